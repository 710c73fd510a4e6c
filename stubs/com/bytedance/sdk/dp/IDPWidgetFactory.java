// Stand-in for the content SDK (com.bytedance.sdk.dp, not served): the SDK's public widget factory.
package com.bytedance.sdk.dp;

public interface IDPWidgetFactory {

    /** Draw (full-screen vertical video) feed with its ad pages. */
    IDPWidget createDraw(DPWidgetDrawParams params);

    /** Horizontal video-card strip; the element arrives through the callback. */
    void loadVideoCard(DPWidgetVideoCardParams params, Callback callback);

    /** One video card (pop style). */
    void loadVideoSingleCard(DPWidgetVideoSingleCardParams params, Callback callback);

    /** One video card in a news list. */
    void loadVideoSingleCard4News(DPWidgetVideoSingleCardParams params, Callback callback);

    /** Flow ("daoliu") card. */
    void loadSvDaoliuCard(DPWidgetUniversalParams params, Callback callback);

    /** Video banner element. */
    void loadVideoBanner(DPWidgetBannerParams params, Callback callback);

    /** In-app push card. */
    void pushInnerCard(DPWidgetInnerPushParams params, Callback callback);

    /** News feed with category tabs. */
    IDPWidget createNewsTabs(DPWidgetNewsParams params);

    /** A page of the user's home page (DPWidgetUserProfileParam.mPageType). */
    IDPWidget createUserProfile(DPWidgetUserProfileParam params);

    /** Opens one news item from an encrypted payload handed over by the host. */
    void enterNews(DPWidgetNewsParams params, String data, IEnterListener listener);

    interface Callback {
        void onError(int code, String msg);

        void onSuccess(IDPElement element);
    }

    interface IEnterListener {
        void onEnterResult(int code, String msg);
    }
}
