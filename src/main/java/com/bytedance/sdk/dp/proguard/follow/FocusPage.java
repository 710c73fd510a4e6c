package com.bytedance.sdk.dp.proguard.follow;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.dp.DPWidgetUserProfileParam;
import com.bytedance.sdk.dp.dpsdk_live.R;
import com.bytedance.sdk.dp.host.core.base.BaseFragment;
import com.bytedance.sdk.dp.host.core.buhomepage.viewmodel.DPHomePageViewModel;
import com.bytedance.sdk.dp.proguard.bo.uec0;

import java.util.Map;

import unnamed.AdEventListener;
import unnamed.CacheItem;
import unnamed.EventBus;
import unnamed.QueuedTask;

/**
 * The "following" page of the user's home page: accounts loaded page by page into FocusAdapter; a
 * follow result (FollowManager's event) repaints the account's row.
 */
public class FocusPage extends BaseFragment {
    private final DPWidgetUserProfileParam param;
    private final Map<String, Object> extras;
    private final DPHomePageViewModel viewModel = new DPHomePageViewModel();
    private FocusAdapter adapter;
    private int nextPage;
    private boolean loading;
    private boolean hasMore = true;

    public FocusPage(DPWidgetUserProfileParam param, Map<String, Object> extras) {
        this.param = param;
        this.extras = extras;
    }

    @Override
    protected Object getLayoutId() {
        return R.layout.ttdp_frag_news_feed;
    }

    @Override
    protected void onInit(@Nullable Bundle savedInstanceState) {
        EventBus.getInstance().register(followListener);
    }

    @Override
    protected void onViewCreated(View view) {
        RecyclerView recyclerView = findView(R.id.ttdp_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new FocusAdapter(viewModel, param, extras);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                if (dy > 0 && !rv.canScrollVertically(1)) {
                    loadMore();
                }
            }
        });
        loadMore();
    }

    private void loadMore() {
        if (loading || !hasMore) {
            return;
        }
        loading = true;
        viewModel.loadFocusList(nextPage, (list, more) -> {
            loading = false;
            nextPage++;
            hasMore = more;
            adapter.setList(list);
        });
    }

    private final AdEventListener followListener = new AdEventListener() {
        @Override
        public void onEvent(QueuedTask task) {
            if (!(task instanceof uec0)) {
                return;
            }
            for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
                CacheItem item = adapter.getItem(i);
                if (item != null && item.getId().equals(((uec0) task).id)) {
                    adapter.update(i);
                }
            }
        }
    };

    @Override
    public void destroy() {
        EventBus.getInstance().unregister(followListener);
    }
}
