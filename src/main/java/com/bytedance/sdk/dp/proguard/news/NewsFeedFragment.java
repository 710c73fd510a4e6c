package com.bytedance.sdk.dp.proguard.news;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.dp.DPWidgetNewsParams;
import com.bytedance.sdk.dp.dpsdk_live.R;
import com.bytedance.sdk.dp.host.core.base.BasePresenter;
import com.bytedance.sdk.dp.host.core.base.BasePresenterFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdModel;
import unnamed.FeedItemModel;

/**
 * One category's news feed (a page of NewsTabFragment): refreshed by the host, the next page loaded
 * when the list is scrolled to its end, rows built by NewsFeedAdapter.
 */
public class NewsFeedFragment extends BasePresenterFragment implements NewsView, NewsFeedAdapter.NewsAdapterListener {
    private final DPWidgetNewsParams params;
    private VisibilityProvider visibilityProvider;
    private String category = "__all__";
    private RecyclerView recyclerView;
    private NewsFeedAdapter adapter;

    /** inTabs: the page is one tab of NewsTabFragment. */
    public NewsFeedFragment(DPWidgetNewsParams params, boolean inTabs) {
        this.params = params;
    }

    public void setVisibilityProvider(VisibilityProvider visibilityProvider) {
        this.visibilityProvider = visibilityProvider;
    }

    @Override
    protected Object getLayoutId() {
        return R.layout.ttdp_frag_news_feed;
    }

    @Override
    protected BasePresenter initPresenter() {
        return new NewsTabPresenter();
    }

    private NewsTabPresenter feedPresenter() {
        return (NewsTabPresenter) presenter;
    }

    @Override
    protected void onInit(@Nullable Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null && args.getString("key_category") != null) {
            category = args.getString("key_category");
        }
    }

    @Override
    protected void onViewCreated(View view) {
        recyclerView = findView(R.id.ttdp_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        AdModel adModel = new AdModel(params.mNewsDrawNativeAdCodeId, 0, params.hashCode());
        adapter = new NewsFeedAdapter(getContext(), this, adModel, params, category);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                if (dy > 0 && !rv.canScrollVertically(1)) {
                    feedPresenter().loadFeed(category, false);
                }
            }
        });
        feedPresenter().loadFeed(category, true);
    }

    @Override
    public void onDataChanged(boolean isRefresh, List data) {
        if (isRefresh) {
            adapter.setItems(new ArrayList<Object>(data));
        } else {
            adapter.addItems(new ArrayList<Object>(data));
        }
    }

    @Override
    public void refresh() {
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
            feedPresenter().loadFeed(category, true);
        }
    }

    @Override
    public void scrollToTop() {
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
    }

    /** The tab page left its host: feed answers still on their way are dropped. */
    public void onTabDetach() {
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    public void onItemAction(FeedItemModel itemModel, long likeCount, long commentCount) {
    }

    @Override
    public boolean isVisible() {
        return isPageVisible() && (visibilityProvider == null || visibilityProvider.isVisible());
    }

    /** A row asks to leave the feed (a dislike reason was picked, or its ad failed to show). */
    @Override
    public void onViewClick(View view, Object tag) {
        adapter.removeItem(tag);
    }

    @Override
    public Activity getActivity() {
        return getHostActivity();
    }
}
