package com.bytedance.sdk.dp.proguard.drawad;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.IDPDrawListener;
import com.bytedance.sdk.dp.IDPWidget;
import com.bytedance.sdk.dp.proguard.bo.ItemReplaceEvent;
import com.bytedance.sdk.dp.proguard.bo.ItemSelectEvent;
import com.bytedance.sdk.dp.proguard.event.DrawAdVisibilityEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AdCacheManager;
import unnamed.AdModel;
import unnamed.AdObject;
import unnamed.ApiCallback;
import unnamed.FeedItemModel;
import unnamed.FollowApi;
import unnamed.RequestBuilder2;
import unnamed.VideoCardResponse;
import unnamed.WidgetFactory;

/**
 * The draw (full-screen vertical video) feed widget: a vertical pager over DrawAdapter's pages.
 * The current page gets onPause() when it becomes current and onDestroy() when it leaves; the
 * whole feed pausing gives the current page onStart(), showing again onRelease().
 */
public class DPDrawFragment extends Fragment implements IDPWidget, DrawFragmentView {
    /** Creates the draw widget for the SDK's factory. */
    public static final WidgetFactory<DPWidgetDrawParams> FACTORY = params -> {
        DPDrawFragment fragment = new DPDrawFragment();
        fragment.params = params;
        return fragment;
    };
    static final int HOST_TYPE_DRAW = 0;

    /** The draw player of a card: the card's videos from index on, no server pages. */
    public static DPDrawFragment newPlayer(List<FeedItemModel> items, int index, DPWidgetDrawParams params) {
        DPDrawFragment fragment = new DPDrawFragment();
        fragment.params = params;
        fragment.presetItems = new ArrayList<>(items);
        fragment.presetIndex = index;
        return fragment;
    }

    static final int MIX_PAGE_SIZE = 5;

    private DPWidgetDrawParams params;
    private List<FeedItemModel> presetItems;
    private int presetIndex;
    private DrawPresenter presenter;
    private DrawAdapter adapter;
    private ViewPager2 pager;
    private int current = -1;
    private boolean hasMore = true;
    private boolean loading;
    private boolean refreshEnabled = true;
    private boolean refreshing;
    private long lastVideoTime;
    private FeedItemModel playingItem;

    /**
     * The feed keeps the content clear of the host's bottom bar: the offset (dp) the host set,
     * never below 0.
     */
    static int getPageSize(int hostType, int bottomOffset) {
        return Math.max(0, bottomOffset);
    }

    private final DrawAdapter.HostCallback hostCallback = new DrawAdapter.HostCallback() {
        @Override
        public void onStart() {
            if (params.mListener != null) {
                params.mListener.onDPVideoPlay(itemMap());
            }
        }

        @Override
        public void onPause() {
            if (params.mListener != null) {
                params.mListener.onDPVideoPause(itemMap());
            }
        }

        @Override
        public void onPausing() {
            onPause();
        }

        @Override
        public void onContinue() {
            if (params.mListener != null) {
                params.mListener.onDPVideoContinue(itemMap());
            }
        }

        @Override
        public void onComplete() {
            if (params.mListener != null) {
                params.mListener.onDPVideoCompletion(itemMap());
            }
        }

        @Override
        public void onClick() {
            if (params.mListener != null) {
                params.mListener.onDPClick(itemMap());
            }
        }
    };

    private final DrawAdapter.DrawCallback drawCallback = new DrawAdapter.DrawCallback() {
        @Override
        public int getPosition() {
            return current;
        }

        @Override
        public void onItemUpdated(FeedItemModel item) {
            playingItem = item;
        }

        @Override
        public void onAdPlayStart() {
            lastVideoTime = System.currentTimeMillis();
        }

        @Override
        public DrawAdapter.HostCallback getHostCallback() {
            return hostCallback;
        }

        @Override
        public void scrollNext(boolean smooth) {
            if (pager != null && current + 1 < getCount()) {
                pager.setCurrentItem(current + 1, smooth);
            }
        }

        @Override
        public void openMix(FeedItemModel album) {
            showMixDialog(album);
        }
    };

    private final AdObject.AdEventListener attachListener = new AdObject.AdEventListener() {
        @Override
        public void onAdShow() {
            if (params.mListener != null) {
                params.mListener.onDPClientShow(itemMap());
            }
        }

        @Override
        public void onAdClose() {
        }

        @Override
        public void onError(int code, String msg) {
        }
    };

    private Map<String, Object> itemMap() {
        Map<String, Object> map = new HashMap<>();
        map.put("position", current);
        if (playingItem != null) {
            map.put("group_id", playingItem.getPublishTime());
            map.put("title", playingItem.getShowTitle());
        }
        return map;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (params == null) {
            params = DPWidgetDrawParams.obtain();
        }
        AdModel adModel = params.mDrawAdCodeId == null ? null : new AdModel(params.mDrawAdCodeId, HOST_TYPE_DRAW, params.hashCode());
        AdModel nativeModel = params.mDrawNativeAdCodeId == null ? null : new AdModel(params.mDrawNativeAdCodeId, HOST_TYPE_DRAW, params.hashCode());
        if (params.mAdListener != null) {
            for (AdModel m : new AdModel[]{adModel, nativeModel}) {
                if (m != null) {
                    AdCacheManager.getInstance().adListenerMap.put(m.getSlotId(), params.mAdListener);
                }
            }
        }
        adapter = new DrawAdapter(HOST_TYPE_DRAW, drawCallback, params, adModel, nativeModel, attachListener);
        pager = new ViewPager2(inflater.getContext());
        pager.setOrientation(ViewPager2.ORIENTATION_VERTICAL);
        pager.setAdapter(adapter);
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                selectPage(position);
            }
        });
        presenter = new DrawPresenter(this, params);
        if (presetItems == null) {
            presenter.refresh();
        } else {
            hasMore = false;
            onDataLoaded(0, true, false, presetItems);
        }
        return pager;
    }

    private void selectPage(int position) {
        if (position == current) {
            return;
        }
        current = position;
        adapter.select(position);
        FeedItemModel item = adapter.getItem(position);
        if (item != null && !item.isTypeOneEightSeventy() && !item.isAdCard()) {
            // cards and banners that opened this feed follow the video shown
            new ItemSelectEvent(item).enqueue();
        }
        if (params.mListener != null) {
            params.mListener.onDPPageChange(position);
        }
        if (hasMore && position >= getCount() - 2) {
            presenter.loadMore();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        AbstractDrawHolder<FeedItemModel> holder = adapter == null ? null : adapter.getHolder(current);
        if (holder != null) {
            holder.onStart();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        AbstractDrawHolder<FeedItemModel> holder = adapter == null ? null : adapter.getHolder(current);
        if (holder != null) {
            holder.onRelease();
        }
    }

    /** A hidden feed hides the current ad frame and pauses the page. */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        new DrawAdVisibilityEvent(current, hidden).enqueue();
        AbstractDrawHolder<FeedItemModel> holder = adapter == null ? null : adapter.getHolder(current);
        if (holder != null) {
            if (hidden) {
                holder.onStart();
            } else {
                holder.onRelease();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (pager != null) {
            // recycles every page (releases their ads)
            pager.setAdapter(null);
        }
    }

    /**
     * The episode picker of an album: its episodes page by page from the content server; the
     * picked episode plays in the album's page.
     */
    private void showMixDialog(final FeedItemModel album) {
        final int page = current;
        final List<Object> episodes = new ArrayList<>();
        final DrawMixDialog dialog = new DrawMixDialog(getContext());
        dialog.setTitle(album.getShowTitle());
        dialog.setEpisodeCount(album.getRawJson() == null ? 0 : album.getRawJson().optInt("episode_count"));
        dialog.setItems(episodes);
        dialog.setSelectedIndex(-1);
        final int[] loaded = {0};
        final DrawMixDialog.ActionListener listener = new DrawMixDialog.ActionListener() {
            private boolean loading;

            @Override
            public void onLoadMore() {
                if (loading) {
                    return;
                }
                loading = true;
                FollowApi.getInstance().request(new ApiCallback<VideoCardResponse>() {
                    @Override
                    public void onSuccess(VideoCardResponse data) {
                        loading = false;
                        loaded[0]++;
                        episodes.addAll(data.getVideoCards());
                        dialog.addItems(data.getVideoCards());
                        dialog.setLoadEnabled(data.hasMore());
                        dialog.setLoading(false);
                        dialog.setRefreshing(false);
                    }

                    @Override
                    public void onError(int code, String message, @Nullable VideoCardResponse data) {
                        loading = false;
                        dialog.setLoading(false);
                        dialog.setRefreshing(false);
                    }
                }, RequestBuilder2.create().setType("episodes").setGroupId(album.getPublishTime())
                        .setPage(loaded[0], MIX_PAGE_SIZE), null);
            }

            @Override
            public void onItemSelected(int position) {
                FeedItemModel episode = (FeedItemModel) episodes.get(position);
                new ItemReplaceEvent(adapter.getItem(page), episode).enqueue();
                adapter.replaceItem(page, episode);
            }

            @Override
            public void onRefresh() {
                dialog.setRefreshing(false);
            }
        };
        dialog.setOnActionListener(listener);
        dialog.setRefreshEnabled(false);
        dialog.show();
        listener.onLoadMore();
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    @Override
    public void destroy() {
        if (params != null) {
            AdCacheManager.getInstance().remove(params.hashCode());
        }
    }

    @Override
    public void updateLoadState(boolean hasMore) {
        this.hasMore = hasMore;
    }

    @Override
    public Object getItemAt(int pos) {
        return adapter.getItem(pos);
    }

    @Override
    public void setRefreshEnabled(boolean enable) {
        refreshEnabled = enable;
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }

    @Override
    public void setLoadingState(boolean loading) {
        this.loading = loading;
    }

    @Override
    public int getPlayingIndex() {
        return current;
    }

    @Override
    public void onDataLoaded(int mode, boolean refresh, boolean hasMore, List data) {
        adapter.setItems(data);
        if (!data.isEmpty() && pager != null) {
            if (presetItems != null) {
                pager.setCurrentItem(presetIndex, false);
            }
            pager.post(() -> {
                current = -1;
                selectPage(pager.getCurrentItem());
            });
        }
    }

    @Override
    public void onMoreDataLoaded(int mode, boolean success, boolean hasMore, List data) {
        if (success && data != null) {
            adapter.addItems(data);
        }
    }

    @Override
    public int getCount() {
        return adapter == null ? 0 : adapter.getItemCount();
    }

    @Override
    public int getHostType() {
        return HOST_TYPE_DRAW;
    }

    @Override
    public long getLastVideoTime() {
        return lastVideoTime;
    }
}
