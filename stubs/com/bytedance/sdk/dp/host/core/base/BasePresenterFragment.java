// Stand-in for the content SDK (com.bytedance.sdk.dp, not served): page with a presenter, attached to it as its view.
package com.bytedance.sdk.dp.host.core.base;

import android.os.Bundle;

import androidx.annotation.Nullable;

public abstract class BasePresenterFragment extends BaseFragment {
    protected BasePresenter presenter;

    protected abstract BasePresenter initPresenter();

    @Override
    @SuppressWarnings("unchecked")
    void create(@Nullable Bundle savedInstanceState) {
        presenter = initPresenter();
        if (presenter != null && this instanceof BaseView) {
            presenter.attachView((BaseView) this);
        }
        super.create(savedInstanceState);
    }

    @Override
    public void destroy() {
        super.destroy();
        if (presenter != null) {
            presenter.detachView();
        }
    }
}
