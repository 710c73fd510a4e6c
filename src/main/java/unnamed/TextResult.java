/*
 * Adds one settable text string to a BaseAdapter over ResultItem.
 */
package unnamed;

public class TextResult extends BaseAdapter<ResultItem> {
    private String text;
    public String getText() {
        return text;
    }
    public void setText(String text) {
        this.text = text;
    }
}
