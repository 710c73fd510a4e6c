/*
 * Mutable holder of width, height, title and subtitle; the width and height setters return this so
 * calls chain, e.g. new ItemLayoutParams().setWidth(100).setHeight(50), while title and subtitle
 * have no setter here and read null.
 */
package unnamed;

public class ItemLayoutParams {
    private int width;
    private int height;
    private String title;
    private String subtitle;

    public int getWidth() {
        return width;
    }

    public ItemLayoutParams setWidth(int width) {
        this.width = width;
        return this;
    }

    public int getHeight() {
        return height;
    }

    public ItemLayoutParams setHeight(int height) {
        this.height = height;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

}
