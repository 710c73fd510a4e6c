/*
 * Bottom-anchored full-screen dialog listing episodes, with pull-to-refresh, load-more and
 * drag-down-to-dismiss. setTitle, setEpisodeCount, setItems and setSelectedIndex are read once in
 * initViews, which onCreate calls, so they must be set before the dialog is first shown. User
 * actions go out only through ActionListener, and the caller feeds new pages back through
 * addItems, insertItems, setLoadEnabled and the refresh setters. A footer row appears while
 * loading is disabled.
 */
package com.bytedance.sdk.dp.proguard.drawad;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.dp.dpsdk_live.R;
import com.bytedance.sdk.dp.host.core.view.DPInterceptLinearLayout;
import com.bytedance.sdk.dp.host.core.view.refresh.DPDmtLoadView;
import com.bytedance.sdk.dp.host.core.view.refresh.DPDmtRefreshView;
import com.bytedance.sdk.dp.host.core.view.refresh.DPRefreshLayout;
import com.bytedance.sdk.dp.host.core.view.rv.ScrollListener;
import com.bytedance.sdk.dp.proguard.adapter2.ItemAdapter;
import com.bytedance.sdk.dp.proguard.item.Item;
import com.bytedance.sdk.dp.proguard.item.ItemResolver;
import com.bytedance.sdk.dp.proguard.item.ItemViewHolder;
import com.bytedance.sdk.dp.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

import unnamed.FeedItemModel;

public class DrawMixDialog extends Dialog {

    /**
     * Formatted with title into the header text once, in initViews.
     */
    private int episodeCount;
    private String title;

    private DPInterceptLinearLayout contentLayout;
    private View dialogLayout;
    /**
     * Y of the previous move sample; 0 means no sample, so the first move after a release only
     * records its position.
     */
    private float lastTouchY;

    /**
     * List given by setItems; it is added to the adapter once at creation and also searched by the
     * resolver to mark the selected row.
     */
    private List<Object> items = new ArrayList<>();
    private ItemAdapter adapter;
    private ActionListener listener;
    /**
     * Index in items of the row to highlight and scroll to; -1 means none.
     */
    private int selectedIndex = -1;
    private boolean refreshEnabled = true;
    private boolean loadEnabled = true;
    private RecyclerView recyclerView;
    private DPRefreshLayout refreshLayout;
    /**
     * Marker object: its presence in the adapter shows the footer row, and the resolver maps it to
     * the footer layout.
     */
    private FooterItem footerItem;

    public DrawMixDialog(@NonNull Context context) {
        super(context, R.style.ttdp_draw_share_dialog_style);
    }

    /**
     * True only when pull-to-refresh is off and the list cannot scroll further up. It gates both
     * the drag-to-dismiss in onTouchEvent and the content layout's intercept.
     */
    private boolean isAtTop() {
        // 滑到顶部
        return !refreshEnabled
                && recyclerView.getScrollY() <= 0 && !recyclerView.canScrollVertically(-1);
    }

    private void updateFooterItem() {
        // Created lazily so the same instance is always used, which lets indexOfItem and
        // removeItem find it.
        if (footerItem == null) {
            footerItem = new FooterItem();
        }
        if (adapter != null) {
            // Footer is shown while loading is disabled and removed once it is enabled; the index
            // check keeps it from being added twice.
            if (!loadEnabled) {
                int pos = adapter.indexOfItem(footerItem);
                if (pos < 0) {
                    adapter.addItem(footerItem);
                }
            } else {
                adapter.removeItem(footerItem);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ttdp_draw_mix_dialog_layout);
        if (getWindow() != null) {
            // Any failure setting the animation is swallowed, so the dialog still opens.
            try {
                getWindow().setWindowAnimations(R.style.ttdp_animation_share_style);
            } catch (Throwable e) {
            }
        }
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        initViews();
    }

    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        // The move delta is applied as negative scroll, so dragging down pulls the layout down.
        if (isAtTop()) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    if (lastTouchY > 0) {
                        float delta = event.getY() - lastTouchY;
                        dialogLayout.scrollBy(0, -(int) delta);
                        // scrollY above 0 would mean dragging up, so it is reset; the sheet can
                        // only move down.
                        if (dialogLayout.getScrollY() > 0) {
                            dialogLayout.scrollTo(0, 0);
                        }
                    }
                    lastTouchY = event.getY();
                    break;
                case MotionEvent.ACTION_UP:
                    lastTouchY = 0;
                    // Dismisses once the drag passes a quarter of the content height: with an 800
                    // high content, threshold -200, a 250 pull gives scrollY -250 and dismisses.
                    // The layout is then snapped back either way.
                    if (dialogLayout.getScrollY() < -contentLayout.getHeight() / 4) {
                        dismiss();
                    }
                    dialogLayout.scrollTo(0, 0);
                    break;
            }
        }
        // The event always reaches the default handling, whether or not it was used for dragging.
        return super.onTouchEvent(event);
    }

    @Override
    public void show() {
        super.show();
        if (getWindow() != null) {
            try {
                // Bottom gravity with match-parent size and zeroed decor padding make the window
                // fill the screen; failures here are ignored.
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.gravity = Gravity.BOTTOM;
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                params.height = WindowManager.LayoutParams.MATCH_PARENT;
                getWindow().getDecorView().setPadding(0, 0, 0, 0);
                getWindow().setAttributes(params);
            } catch (Throwable e) {
            }
        }
    }

    public void setRefreshEnabled(boolean enabled) {
        // Also changes isAtTop, so drag-to-dismiss only works while refresh is off.
        refreshEnabled = enabled;
        if (refreshLayout != null) {
            refreshLayout.setRefreshEnable(enabled);
        }
    }

    public void setRefreshing(boolean refreshing) {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(refreshing);
        }
    }

    public void setLoading(boolean loading) {
        if (refreshLayout != null) {
            refreshLayout.setLoading(loading);
        }
    }

    public void initViews() {
        // Runs from onCreate and reads title, episodeCount, items and selectedIndex as they are at
        // that moment.
        dialogLayout = findViewById(R.id.ttdp_dialog_layout);
        contentLayout = findViewById(R.id.ttdp_content_layout);
        contentLayout.setOnInterceptListener(new DPInterceptLinearLayout.OnInterceptListener() {
            @Override
            public boolean shouldIntercept() {
                return isAtTop();
            }
        });
        findViewById(R.id.ttdp_view_cancel1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.ttdp_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        ((TextView) findViewById(R.id.ttdp_draw_mix_dialog_title)).setText(
                String.format("%s·更新至%d集", title, episodeCount));

        refreshLayout = findViewById(R.id.ttdp_refresh_layout);
        refreshLayout.setRefreshHeight(ScreenUtils.dp(50));
        refreshLayout.setPullToRefreshHeight(ScreenUtils.dp(55));
        refreshLayout.setRefreshOffset(ScreenUtils.dp(22));
        refreshLayout.setRefreshView(new DPDmtRefreshView(getContext()));
        // Refresh and load gestures only forward to the listener; the caller must end them through
        // setRefreshing and setLoading.
        refreshLayout.setOnRefreshListener(new DPRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (listener != null) {
                    listener.onRefresh();
                }
            }
        });

        refreshLayout.setLoadView(new DPDmtLoadView(getContext()));
        refreshLayout.setLoadHeight(ScreenUtils.dp(60));
        refreshLayout.setLoadToRefreshHeight(ScreenUtils.dp(70));
        refreshLayout.setLoadOffset(ScreenUtils.dp(10));
        refreshLayout.setOnLoadListener(new DPRefreshLayout.OnLoadListener() {
            @Override
            public void onLoad() {
                if (listener != null) {
                    listener.onLoadMore();
                }
            }
        });
        refreshLayout.setRefreshEnable(refreshEnabled);
        refreshLayout.setLoadEnable(loadEnabled);

        recyclerView = findViewById(R.id.ttdp_recycler_view);
        recyclerView.setLayoutManager(
                new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        adapter = new ItemAdapter(new ItemResolver() {
            @Nullable
            @Override
            public Item resolve(@Nullable Object data) {
                // Wraps an episode and marks it selected when its position in items equals
                // selectedIndex. indexOf finds the first equal element, so duplicates resolve to
                // the first one.
                if (data instanceof FeedItemModel) {
                    FeedMixItem item = new FeedMixItem((FeedItemModel) data);
                    if (selectedIndex >= 0 && selectedIndex == items.indexOf(data)) {
                        item.setSelected(true);
                    }
                    return item;
                } else if (data instanceof FooterItem) {
                    return new Item<FooterItem>((FooterItem) data) {
                        @Override
                        public int getLayoutId() {
                            return R.layout.ttdp_draw_mix_dialog_footer_item_view;
                        }

                        @Override
                        public void bind(ItemViewHolder viewHolder) {
                        }
                    };
                }
                return null;
            }
        });
        recyclerView.addOnScrollListener(new ScrollListener() {
            @Override
            protected void onScrollToEnd() {
                super.onScrollToEnd();
                // Reaching the end of the list also asks for more, but only while loading is
                // enabled.
                if (loadEnabled && listener != null) {
                    listener.onLoadMore();
                }
            }
        });
        recyclerView.setAdapter(adapter);
        // The list is copied into the adapter only here, so a later setItems does not change what
        // is shown.
        adapter.addItems(items);
        adapter.setItemClickListener(new ItemAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View itemView, Object data, ItemViewHolder holder, int position) {
                // Only episode rows respond; a footer tap neither notifies the listener nor
                // dismisses.
                if (data instanceof FeedItemModel) {
                    if (listener != null) {
                        listener.onItemSelected(position);
                    }
                    dismiss();
                }
            }

            @Override
            public boolean onItemLongClick(View view, Object data, ItemViewHolder viewHolder,
                                           int pos) {
                return false;
            }
        });

        // Scrolls one row above the selection so the row before it stays visible: selectedIndex 5
        // goes to 4, and -1 or 0 goes to 0.
        int scrollTo = Math.max(0, selectedIndex - 1);
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        if (lm != null) {
            lm.scrollToPosition(scrollTo);
        }

        updateFooterItem();
    }

    public void setLoadEnabled(boolean enabled) {
        // Nothing happens unless the value actually changes.
        if (loadEnabled != enabled) {
            loadEnabled = enabled;
            if (refreshLayout != null) {
                refreshLayout.setLoadEnable(enabled);
            }
            updateFooterItem();
        }
    }

    public void addItems(List data) {
        // Null or empty lists are ignored; adapter exists only after onCreate, so this must come
        // after the dialog is created.
        if (data != null && !data.isEmpty()) {
            adapter.addItems(data);
        }
    }

    public void setItems(List data) {
        // Replaces the reference and has no effect on the display once initViews has run.
        this.items = data;
    }

    public void setOnActionListener(ActionListener listener) {
        this.listener = listener;
    }

    public void setEpisodeCount(int episodeCount) {
        this.episodeCount = episodeCount;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void insertItems(int position, List data) {
        // Same rules as addItems, inserting at the given adapter position instead of appending.
        if (data != null && !data.isEmpty()) {
            adapter.insertItems(position, data);
        }
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    /**
     * Receives user actions; onItemSelected gets the adapter position of the tapped episode, just
     * before the dialog dismisses.
     */
    public interface ActionListener {
        void onLoadMore();

        void onItemSelected(int position);

        void onRefresh();
    }

    public static class FooterItem {

    }
}
