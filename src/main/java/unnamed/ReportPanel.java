package unnamed;

/**
 * The report panel's callbacks.
 */
public class ReportPanel {

    public interface ReportSelectListener {
        /** A reason was picked; isText: it takes a text (type 321). */
        void onSelected(int position, ReportItem item, int previousPosition, boolean isText);
    }
}
