package unnamed;

/**
 * Callback for button clicks, identified by an integer id.
 */
public interface ButtonClickListener {
    /**
     * Button click callback.
     */
    void onButtonClick(int buttonId);
}
