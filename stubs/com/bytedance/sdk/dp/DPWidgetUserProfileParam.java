// Stand-in for the content SDK (com.bytedance.sdk.dp, not served): parameters of the user profile (home page) widget.
package com.bytedance.sdk.dp;

public class DPWidgetUserProfileParam extends DPWidgetParam {
    public String mScene = "";
    /** Width of a row in dp; 0: the screen width. */
    public int mWidth;
    public PageType mPageType = PageType.USER_FOCUS_PAGE;

    public enum PageType {
        USER_FOCUS_PAGE
    }
}
