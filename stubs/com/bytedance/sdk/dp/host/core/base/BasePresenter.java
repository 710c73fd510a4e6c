// Stand-in for the content SDK (com.bytedance.sdk.dp, not served): presenter bound to one view.
package com.bytedance.sdk.dp.host.core.base;

public class BasePresenter<V extends BaseView> {
    protected V view;

    public void attachView(V view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
    }
}
