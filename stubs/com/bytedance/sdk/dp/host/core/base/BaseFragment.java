// Stand-in for the content SDK (com.bytedance.sdk.dp, not served): an SDK page, shown through an androidx
// fragment (getFragment) or a platform fragment (getFragment2) that forwards its lifecycle here.
package com.bytedance.sdk.dp.host.core.base;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public abstract class BaseFragment {
    public Fragment fragment;
    public android.app.Fragment hostFragment;
    protected View rootView;
    private boolean shown;

    protected abstract Object getLayoutId();

    protected void onInit(@Nullable Bundle savedInstanceState) {
    }

    protected void onViewCreated(View view) {
    }

    protected void onResume() {
    }

    protected void onPause() {
    }

    /** The page became visible to the user. */
    protected void onShow() {
    }

    /** The page stopped being visible. */
    protected void onHide() {
    }

    public void destroy() {
    }

    public void onDetach() {
    }

    public void refresh() {
    }

    public void scrollToTop() {
    }

    public void onHiddenChanged(boolean hidden) {
        updateVisibleState();
    }

    public void setUserVisibleHint(boolean isVisibleToUser) {
        updateVisibleState();
    }

    /** Calls onShow/onHide when the page's visibility changed since the last call. */
    public void updateVisibleState() {
        boolean visible = isPageVisible();
        if (visible != shown) {
            shown = visible;
            if (visible) {
                onShow();
            } else {
                onHide();
            }
        }
    }

    public boolean isPageVisible() {
        if (fragment != null) {
            return fragment.isResumed() && !fragment.isHidden() && fragment.getUserVisibleHint()
                    && (fragment.getParentFragment() == null || !fragment.getParentFragment().isHidden());
        }
        return hostFragment != null && hostFragment.isResumed() && !hostFragment.isHidden() && hostFragment.getUserVisibleHint();
    }

    public Fragment getFragment() {
        if (fragment == null) {
            fragment = new PageFragment(this);
        }
        return fragment;
    }

    public android.app.Fragment getFragment2() {
        if (hostFragment == null) {
            hostFragment = new HostPageFragment(this);
        }
        return hostFragment;
    }

    public boolean useChildFragmentManager() {
        return fragment != null;
    }

    public Activity getHostActivity() {
        return fragment != null ? fragment.getActivity() : hostFragment != null ? hostFragment.getActivity() : null;
    }

    public Context getContext() {
        return fragment != null ? fragment.getContext() : hostFragment != null ? hostFragment.getActivity() : null;
    }

    public Resources getResources() {
        return getContext().getResources();
    }

    public Bundle getArguments() {
        return fragment != null ? fragment.getArguments() : hostFragment != null ? hostFragment.getArguments() : null;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findView(int id) {
        return rootView == null ? null : (T) rootView.findViewById(id);
    }

    /** Lays the luck view over the page's top right corner; a null view adds nothing. */
    public void addLuckView(View view) {
        if (view != null && rootView instanceof ViewGroup) {
            ((ViewGroup) rootView).addView(view);
        }
    }

    void create(@Nullable Bundle savedInstanceState) {
        onInit(savedInstanceState);
    }

    View createView(LayoutInflater inflater, ViewGroup container) {
        Object layout = getLayoutId();
        View content = layout instanceof View ? (View) layout : inflater.inflate((Integer) layout, container, false);
        FrameLayout root = new FrameLayout(inflater.getContext());
        root.addView(content);
        rootView = root;
        onViewCreated(root);
        return root;
    }

    public static class PageFragment extends Fragment {
        private BaseFragment page;

        public PageFragment() {
        }

        PageFragment(BaseFragment page) {
            this.page = page;
        }

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            page.create(savedInstanceState);
        }

        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            return page.createView(inflater, container);
        }

        @Override
        public void onResume() {
            super.onResume();
            com.bytedance.sdk.dp.host.HostManager.getInstance().setHostActivity(getActivity());
            page.onResume();
            page.updateVisibleState();
        }

        @Override
        public void onPause() {
            super.onPause();
            page.onPause();
            page.updateVisibleState();
        }

        @Override
        public void onHiddenChanged(boolean hidden) {
            super.onHiddenChanged(hidden);
            page.onHiddenChanged(hidden);
        }

        @Override
        public void setUserVisibleHint(boolean isVisibleToUser) {
            super.setUserVisibleHint(isVisibleToUser);
            if (page != null) {
                page.setUserVisibleHint(isVisibleToUser);
            }
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            page.destroy();
        }

        @Override
        public void onDetach() {
            super.onDetach();
            page.onDetach();
        }
    }

    public static class HostPageFragment extends android.app.Fragment {
        private BaseFragment page;

        public HostPageFragment() {
        }

        HostPageFragment(BaseFragment page) {
            this.page = page;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            page.create(savedInstanceState);
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return page.createView(inflater, container);
        }

        @Override
        public void onResume() {
            super.onResume();
            com.bytedance.sdk.dp.host.HostManager.getInstance().setHostActivity(getActivity());
            page.onResume();
            page.updateVisibleState();
        }

        @Override
        public void onPause() {
            super.onPause();
            page.onPause();
            page.updateVisibleState();
        }

        @Override
        public void onHiddenChanged(boolean hidden) {
            super.onHiddenChanged(hidden);
            page.onHiddenChanged(hidden);
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            page.destroy();
        }

        @Override
        public void onDetach() {
            super.onDetach();
            page.onDetach();
        }
    }
}
