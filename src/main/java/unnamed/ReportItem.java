package unnamed;

/**
 * One reason of the report list; type 321 is the reason that takes a text.
 */
public class ReportItem {
    private final int type;
    private final String title;

    public ReportItem(int type, String title) {
        this.type = type;
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }
}
