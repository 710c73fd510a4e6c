/*
 * Shows a horizontal strip of video cards that opens a full-screen player when a card or the title
 * is tapped or the strip is pulled past its end. create stores the data and builds everything in
 * order: first the layout, adapter and listeners, then a header and footer around the card list,
 * then the stats reporter. The cards list and the adapter's items are filled from the same list,
 * so a position found in one is applied to the other. Swipe progress is shared by the over-scroll
 * and scroll-end listeners and published as SwipeProgressEvent; bus events are received only while
 * the view is attached.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.dp.DPSdkConfig;
import com.bytedance.sdk.dp.DPWidgetVideoCardParams;
import com.bytedance.sdk.dp.core.DevInfo;
import com.bytedance.sdk.dp.dpsdk_live.R;
import com.bytedance.sdk.dp.host.act.DPDrawPlayActivity;
import com.bytedance.sdk.dp.host.core.view.DPOverScrollLayout;
import com.bytedance.sdk.dp.host.core.view.dislike.DPDislikePopup;
import com.bytedance.sdk.dp.host.core.view.dislike.DPDislikeRelativeLayout;
import com.bytedance.sdk.dp.host.core.view.rv.DPHorizontalRecyclerView;
import com.bytedance.sdk.dp.host.core.view.rv.DPItemDecoration;
import com.bytedance.sdk.dp.host.core.view.rv.HorizontalScrollListener;
import com.bytedance.sdk.dp.proguard.adapter.BaseItemAdapter;
import com.bytedance.sdk.dp.proguard.binder.BindingHolder;
import com.bytedance.sdk.dp.proguard.bo.ItemInsertEvent;
import com.bytedance.sdk.dp.proguard.bo.ItemReplaceEvent;
import com.bytedance.sdk.dp.proguard.bo.ItemSelectEvent;
import com.bytedance.sdk.dp.proguard.bo.SwipeProgressEvent;
import com.bytedance.sdk.dp.utils.InnerManager;
import com.bytedance.sdk.dp.utils.LG;
import com.bytedance.sdk.dp.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class VideoCardView extends FrameLayout {

    private String tag;
    private CardStatsReporter eventTracker;
    private RelativeLayout titleLayout;
    private TextView titleView;
    private ImageView dislikeButton;
    private DPOverScrollLayout overScrollLayout;
    private DPHorizontalRecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    /**
     * This is the same list object the caller passed to create; addEdgeItems puts a header at 0
     * and a footer at the end, so its positions match the adapter's.
     */
    private List cards;
    /**
     * It is only checked for emptiness, in collectPlayList.
     */
    private List feedItems;
    /**
     * Holds the last normalised pull, which is 1 at the full pull distance and can exceed it; 0.5
     * or more on release opens the player. Both scroll listeners write it, and it is reset to 0
     * after opening.
     */
    private float swipeProgress;
    private int currentIndex;
    private CardAdapter adapter;
    private int cardStyle;
    private AdModel adModel;
    private DPWidgetVideoCardParams params;
    @Nullable
    private ExposureHelper exposureHelper;
    private ExposureHelper.ExposureListener exposureListener;

    /**
     * Registered in onAttachedToWindow. Selection scrolls the strip to the chosen card;
     * replacement and insertion are forwarded to their handlers.
     */
    private AdEventListener eventListener = new AdEventListener() {
        @Override
        public void onEvent(QueuedTask ev) {
            if (ev instanceof ItemSelectEvent) {
                FeedItemModel card = ((ItemSelectEvent) ev).getItem();
                // A card that is not in this strip leaves currentIndex unchanged, but the strip
                // still scrolls.
                if (cards.indexOf(card) != -1) {
                    currentIndex = cards.indexOf(card);
                }
                if (layoutManager != null) {
                    // Example with six entries (header, four cards, footer): positions 1 to 3
                    // scroll to the item offset. Position 4 or later counts as the end, so
                    // currentIndex becomes 5 and the last item is pinned one second later with
                    // progress 0.
                    if (currentIndex < cards.size() - 2) {
                        layoutManager.scrollToPositionWithOffset(currentIndex, (int) getResources().getDimension(R.dimen.ttdp_video_card_item_offset));
                    } else {
                        currentIndex = cards.size() - 1;
                        scrollToEndDelayed(1000, 0);
                    }
                }
            } else if (ev instanceof ItemReplaceEvent) {
                onReplaceEvent((ItemReplaceEvent) ev);
            } else if (ev instanceof ItemInsertEvent) {
                insertCard((ItemInsertEvent) ev);
            }
        }
    };

    /**
     * Removes the item from the adapter and from cards at the same index. It then posts an empty
     * replace event, which onReplaceEvent turns into a placeholder when no content is left.
     */
    private CardAdapter.ItemRemoveListener itemRemoveListener = new CardAdapter.ItemRemoveListener() {
        @Override
        public void onItemRemove(View view, int index) {
            if (view == null || adapter == null || cards == null || cards.isEmpty()) {
                return;
            }
            adapter.removeItem(index);
            cards.remove(index);
            EventBus.getInstance().post(new ItemReplaceEvent(null, null));
        }
    };

    /**
     * Any change in the adapter's data stops exposure tracking. The adapter's DataChangeListener
     * set in initViews restarts it after inserts and removals.
     */
    private RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            if (exposureHelper != null) {
                exposureHelper.stop();
            }
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            if (exposureHelper != null) {
                exposureHelper.stop();
            }
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            if (exposureHelper != null) {
                exposureHelper.stop();
            }
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            if (exposureHelper != null) {
                exposureHelper.stop();
            }
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, @Nullable Object payload) {
            if (exposureHelper != null) {
                exposureHelper.stop();
            }
        }
    };

    /**
     * Only calls the superclass; views are built by setData through create, so a view made with
     * this constructor alone stays empty.
     */
    public VideoCardView(@NonNull Context context) {
        super(context);
    }

    /**
     * params, cardStyle, adModel, tag and exposureListener must be set first, since the adapter
     * and the exposure helper are built from them.
     */
    private void initViews() {
        // The extra-large font layout is used only with card style 1.
        if (DevInfo.sArticleDetailListFontStyle == DPSdkConfig.ArticleDetailListTextStyle.FONT_XL && cardStyle == 1) {
            View.inflate(InnerManager.getContext(), R.layout.ttdp_video_card_view_xl_font, this);
        } else {
            View.inflate(InnerManager.getContext(), R.layout.ttdp_video_card_view, this);
        }
        overScrollLayout = (DPOverScrollLayout) findViewById(R.id.ttdp_scroll_layout);
        recyclerView = (DPHorizontalRecyclerView) findViewById(R.id.ttdp_video_card_rv);
        // The exposure helper exists only when a listener was given; otherwise startExposure and
        // stopExposure do nothing.
        if (exposureListener != null) {
            exposureHelper = new ExposureHelper();
            exposureHelper.setDelay(1000);
            exposureHelper.bind(recyclerView, exposureListener);
        }
        titleView = (TextView) findViewById(R.id.ttdp_video_card_title_tv);
        dislikeButton = (ImageView) findViewById(R.id.ttdp_video_card_dislike);
        titleLayout = (RelativeLayout) findViewById(R.id.ttdp_video_card_title_layout);
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        adapter = new CardAdapter(getContext(), params, adModel, itemRemoveListener, recyclerView, cardStyle, tag);
        adapter.setDataChangeListener(new BaseItemAdapter.DataChangeListener() {
            @Override
            public void onItemsInserted(int startPosition, int insertItemCount) {
                if (exposureHelper != null) {
                    exposureHelper.start();
                }
            }

            @Override
            public void onItemsRemoved(int positionStart, int itemCount) {
                if (exposureHelper != null) {
                    exposureHelper.start();
                }
            }

            @Override
            public void onDataCleared() {

            }
        });
        if (params != null && params.mIsHideTitle) {
            titleLayout.setVisibility(GONE);
        }
        // setCompoundDrawables draws with the drawable's own bounds, so they are set to 16 dp
        // square first.
        Drawable drawable = getResources().getDrawable(R.drawable.ttdp_more_left);
        drawable.setBounds(0, 0, ScreenUtils.dpToPx(16.0F), ScreenUtils.dpToPx(16.0F));
        titleView.setCompoundDrawables(null, null, drawable, null);
        DPItemDecoration itemDecoration = new DPItemDecoration(0);
        itemDecoration.setColor(getResources().getColor(R.color.ttdp_transparent_color));
        itemDecoration.setWidth((int) getResources().getDimension(R.dimen.ttdp_video_card_item_divider_width));
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setAdapter(adapter);
        // The custom height applies only to style 3 and is given in dp; the cast requires the
        // list's parent in the layout to be a LinearLayout.
        if (cardStyle == 3 && params.mCardHeight > 0) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
            layoutParams.height = ScreenUtils.dpToPx(params.mCardHeight);
            recyclerView.setLayoutParams(layoutParams);
        }
        overScrollLayout.setScrollListener(new DPOverScrollLayout.ScrollListener() {
            @Override
            public void onOverScroll(int dy, boolean ended) {
                // Positive dy is ignored; only a pull in the negative direction counts.
                if (dy > 0) {
                    return;
                }
                // Progress reaches 1 when the pull equals ScreenUtils.dpToPx(40.0F). Half of that distance
                // gives 0.5, the threshold for opening the player on release.
                float progress = Math.abs(dy) / (float) ScreenUtils.dpToPx(40.0F);
                swipeProgress = progress;
                // While the drag continues, each update is published and nothing else happens.
                if (!ended) {
                    SwipeProgressEvent controller = SwipeProgressEvent.obtain();
                    controller.setProgress(progress);
                    controller.enqueue();
                    return;
                }
                // Released past half of the threshold: open the player
                if (swipeProgress < 0.5f || !ended) {
                    return;
                }
                // Opens the player with the list ending at the last card and start index 16. One
                // second later, progress 0 is published.
                openDrawPlay(collectPlayList(null), 16);
                swipeProgress = 0;
                if (params != null && params.mListener != null) {
                    params.mListener.onDPLSwipeEnter();
                }
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        SwipeProgressEvent controller = SwipeProgressEvent.obtain();
                        controller.setProgress(0);
                        controller.enqueue();
                    }
                }, 1000);
            }
        });
        recyclerView.addOnScrollListener(new HorizontalScrollListener() {
            @Override
            protected void onScrollEnd(int dx, boolean right) {
                super.onScrollEnd(dx, right);
                // Distance left between the scroll position and the strip's end margin, normalised
                // below by ScreenUtils.dpToPx(65.0F).
                float progress = ScreenUtils.getScreenWidth(getContext()) - dx - ScreenUtils.dpToPx(20.0F);
                // A rightward end publishes no progress and keeps swipeProgress from the last
                // leftward end. Below 0.5, the strip is snapped back to its end at once.
                if (right) {
                    if (swipeProgress < 0.5f) {
                        scrollToEndDelayed(0, 0);
                    }
                    progress = 0;
                } else {
                    progress = progress / (float) ScreenUtils.dpToPx(65.0F);
                    swipeProgress = progress;
                    SwipeProgressEvent controller = SwipeProgressEvent.obtain();
                    controller.setProgress(progress);
                    controller.enqueue();
                }
                // The player opens only on a rightward end with a stored progress of 0.5 or more.
                // The later scroll then receives progress, which is 0 on this path.
                if (swipeProgress < 0.5f || !right) {
                    return;
                }
                openDrawPlay(collectPlayList(null), 16);
                swipeProgress = 0;
                if (params != null && params.mListener != null) {
                    params.mListener.onDPLSwipeEnter();
                }
                scrollToEndDelayed(1000, progress);
            }

            @Override
            protected void onSnap(boolean right, int pos) {
                super.onSnap(right, pos);
                int index = pos;
                // Example with itemCount 8: a rightward snap at pos 5 gives 5 + 2 = 7 = itemCount
                // − 1, so the last item is pinned. A leftward snap at pos 5 or 6 pins it too,
                // while pos 3 animates item 4 to the card offset.
                int itemCount = layoutManager.getItemCount();
                // Close to the end the last item is pinned instead of animating to the next page
                if (right) {
                    if (index + 2 == itemCount - 1) {
                        layoutManager.scrollToPositionWithOffset(itemCount - 1, ScreenUtils.getScreenWidth(
                                InnerManager.getContext()) - ScreenUtils.dpToPx(20.0F));
                    } else {
                        animateScrollTo(index, (int) getResources().getDimension(R.dimen.ttdp_video_card_item_offset));
                    }
                } else {
                    if (index + 1 == itemCount - 1) {
                        layoutManager.scrollToPositionWithOffset(itemCount - 1, ScreenUtils.getScreenWidth(
                                InnerManager.getContext()) - ScreenUtils.dpToPx(20.0F));
                    } else if (index + 1 == itemCount - 2) {
                        layoutManager.scrollToPositionWithOffset(itemCount - 1, ScreenUtils.getScreenWidth(
                                InnerManager.getContext()) - ScreenUtils.dpToPx(20.0F));
                    } else {
                        animateScrollTo(index + 1, (int) getResources().getDimension(
                                R.dimen.ttdp_video_card_item_offset));
                    }
                }
            }
        });
        adapter.setClickListener(new BaseItemAdapter.ItemClickListener() {
            @Override
            public void onItemClicked(View view, Object object, BindingHolder holder, int index) {
                if (holder == null) {
                    return;
                }
                if (object instanceof FeedItemModel) {
                    FeedItemModel card = (FeedItemModel) object;
                    // index − 1 skips the header at position 0, and the start index is capped at
                    // 15, while the title and swipe paths pass 16. currentIndex is looked up in
                    // cards, which also holds the header.
                    openDrawPlay(collectPlayList(card), Math.min(index - 1, 15));
                    currentIndex = cards.indexOf(card);
                    if (params != null && params.mListener != null) {
                        Map<String, Object> ext = new HashMap<>();
                        ext.put("group_id", card.getPublishTime());
                        params.mListener.onDPItemClick(ext);
                    }
                } else if (object instanceof EmptyItem) {
                    // Tapping the empty placeholder opens the player with no list.
                    openDrawPlay(null, Math.min(index - 1, 15));
                }
            }

            @Override
            public boolean onItemLongClicked(View view, Object object, BindingHolder holder, int pos) {
                return false;
            }
        });
        titleLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                openDrawPlay(collectPlayList(null), 16);
            }
        });
        dislikeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dislike popup needs a host activity and a dislike listener; without either,
                // the tap does nothing.
                if (params == null || params.mActivity == null || params.mDislikeListener == null) {
                    return;
                }
                DPDislikePopup.getInstance().show(params.mActivity, v, new DPDislikeRelativeLayout.Callback() {
                    @Override
                    public void call() {
                        // On confirmation, the listener receives the localised dislike text rather
                        // than an item.
                        params.mDislikeListener.onSelected(getResources().getString(
                                R.string.ttdp_dislike_index_dislike_text));
                    }
                });
            }
        });
    }

    /**
     * Acts only when the strip holds no cards or ads. A placeholder at position 1 is replaced by
     * the new card, which goes right after the header in both the adapter and cards. This relies
     * on the header and footer from addEdgeItems being present so that position 1 exists.
     */
    private void insertCard(ItemInsertEvent ev) {
        FeedItemModel card = ev.getItem();
        if (card == null || !isCardListEmpty()) {
            return;
        }
        if (adapter.getItems().get(1) instanceof EmptyItem) {
            adapter.removeItem(1);
        }
        adapter.insert(1, card);
        cards.add(1, card);
    }

    /**
     * Stores the lists without copying, then builds everything through setUp; the fields must be
     * set first because initViews reads them.
     */
    private void setData(List feeds, List cardList, DPWidgetVideoCardParams params, int cardStyle, AdModel adModel,
                         String tag, ExposureHelper.ExposureListener exposureListener) {
        this.feedItems = feeds;
        this.cards = cardList;
        this.adModel = adModel;
        this.params = params;
        this.cardStyle = cardStyle;
        this.tag = tag;
        this.exposureListener = exposureListener;
        setUp();
    }

    /**
     * Builds the list the player receives, running from the chosen card (or the last content card
     * when none is given) to the end of the playable cards. Returns null when either list is empty
     * or no content card exists.
     */
    private List<FeedItemModel> collectPlayList(FeedItemModel selectCard) {
        if (cards == null || cards.isEmpty() || feedItems == null || feedItems.isEmpty()) {
            return null;
        }
        FeedItemModel card = selectCard;
        if (card == null) {
            List<FeedItemModel> feeds = new ArrayList<>();
            for (Object item : cards) {
                if (item instanceof FeedItemModel) {
                    feeds.add((FeedItemModel) item);
                }
            }
            if (feeds.isEmpty()) {
                return null;
            }
            card = feeds.get(feeds.size() - 1);
        }
        // In single mode, the player gets only the chosen card, even if it is an ad card.
        if (FeedConfig.isSingleMode(3)) {
            List<FeedItemModel> singleMode = new ArrayList<>();
            singleMode.add(card);
            return singleMode;
        }
        // Ad cards are dropped unless the config allows them; the header, footer and placeholders
        // never pass the type check.
        List<FeedItemModel> playableCards = new ArrayList<>();
        for (Object item : cards) {
            if (item instanceof FeedItemModel) {
                if (FeedConfig.allowAdCards(3)) {
                    playableCards.add((FeedItemModel) item);
                } else {
                    FeedItemModel feedCard = (FeedItemModel) item;
                    if (!feedCard.isAdCard()) {
                        playableCards.add(feedCard);
                    }
                }
            }
        }
        int index = playableCards.indexOf(card);
        if (index < 0) {
            // The chosen card was left out (an ad card): the list runs from the first kept card
            // after it, or from the last kept card when none follows.
            index = 0;
            for (Object item : cards) {
                if (item == card) break;
                if (playableCards.contains(item)) index++;
            }
            index = Math.min(index, Math.max(playableCards.size() - 1, 0));
        }
        // Example: cards [header, A, adX, B, footer] with ads excluded gives [A, B]. Choosing adX
        // counts one kept card before it, so the result is [B]. The sublist is a view of the
        // freshly built list, so later changes to cards do not reach it.
        return playableCards.subList(index, playableCards.size());
    }

    /**
     * After delay ms, publishes finalProgress and then pins the last item at an offset of the
     * screen width minus 20 dp, the same end position used by the snap logic.
     */
    private void scrollToEndDelayed(long delay, float finalProgress) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                SwipeProgressEvent controller = SwipeProgressEvent.obtain();
                controller.setProgress(finalProgress);
                controller.enqueue();
                layoutManager.scrollToPositionWithOffset(layoutManager.getItemCount() - 1,
                        ScreenUtils.getScreenWidth(InnerManager.getContext()) - ScreenUtils.dpToPx(20.0F));
            }
        }, delay);
    }

    /**
     * Reports the open to the stats reporter and launches the player with the list, the start
     * index, and the widget's ad, listener and layout settings. It then reports the card open with
     * the first list item, or null. It needs params and the tracker from setUp.
     */
    private void openDrawPlay(List<FeedItemModel> list, int index) {
        eventTracker.report(params.mScene);
        DPDrawPlayActivity.start(list, params.mVideoCardInnerAdCodeId, params.mVideoCardInnerNativeAdCodeId,
                index, params.mScene, params.mListener, params.mAdListener,
                params.mReportTopPadding, cardStyle, params.mDisableLuckView);
        ReportHelper.reportCardOpen(tag, params.mComponentPosition, params.mScene,
                list == null || list.isEmpty() ? null : list.get(0), null);
    }

    /**
     * Wraps the caller's list in place with a header and footer, then loads the adapter from it.
     * An empty list leaves the adapter without edge items. setUp calls it once; every further call
     * would add another header and footer.
     */
    private void addEdgeItems() {
        if (cards == null || cards.isEmpty()) {
            return;
        }
        adapter.clearItems();
        cards.add(0, new HeaderItem());
        cards.add(new FooterItem());
        adapter.appendItems(cards);
    }

    /**
     * Only feed cards and ad items count as content; the header, footer and placeholder do not.
     */
    private boolean isCardListEmpty() {
        for (Object item : adapter.getItems()) {
            if (item instanceof FeedItemModel || item instanceof AdItem) {
                return false;
            }
        }
        return true;
    }

    /**
     * The view is fully built and filled here, before it is attached to any window.
     */
    public static VideoCardView create(Context context, DPWidgetVideoCardParams params, List<Object> feeds,
                                       List<Object> cards, int cardStyle, AdModel adModel,
                                       String tag, ExposureHelper.ExposureListener exposureListener) {
        VideoCardView videoCardView = new VideoCardView(context);
        videoCardView.setData(feeds, cards, params, cardStyle, adModel, tag, exposureListener);
        return videoCardView;
    }

    /**
     * A null old card means a removal already happened, so only the placeholder check runs.
     * Otherwise, the old card is found in the adapter by equal getPublishTime rather than by
     * identity, and the same position is replaced in cards. A null new card is followed by an
     * adapter-only placeholder when no content remains.
     */
    private void onReplaceEvent(ItemReplaceEvent event) {
        FeedItemModel oldCard = event.getOldItem();
        FeedItemModel newCard = event.getNewItem();
        if (oldCard == null) {
            if (isCardListEmpty()) {
                adapter.insert(1, new EmptyItem());
            }
            return;
        }
        if (adapter == null || adapter.getItems() == null) {
            return;
        }
        int index = -1;
        List<Object> items = adapter.getItems();
        for (int i = 0; i < items.size(); i++) {
            Object object = items.get(i);
            if (object instanceof FeedItemModel) {
                FeedItemModel card = (FeedItemModel) object;
                if (card.getPublishTime() == oldCard.getPublishTime()) {
                    index = i;
                    break;
                }
            }
        }
        if (index < 0) {
            return;
        }
        adapter.removeItem(index);
        cards.remove(index);
        if (newCard != null) {
            adapter.insert(index, newCard);
            cards.add(index, newCard);
        } else {
            if (isCardListEmpty()) {
                adapter.insert(1, new EmptyItem());
            }
        }
    }

    /**
     * The reporter is created once. Styles 1 and 4, and any style outside 1 to 4, keep the first
     * label; styles 2 and 3 get their own.
     */
    private void initTracker() {
        if (eventTracker == null) {
            String from = "cross_card_1_4";
            if (cardStyle == 1 || cardStyle == 4) {
                from = "cross_card_1_4";
            } else if (cardStyle == 2) {
                from = "cross_card_2_4";
            } else if (cardStyle == 3) {
                from = "cross_card_custom";
            }
            eventTracker = new CardStatsReporter(null, tag, from, null);
        }
    }

    private void setUp() {
        initViews();
        addEdgeItems();
        initTracker();
    }

    /**
     * Slides the item from its current on-screen x to finalLeft over 200 ms by repositioning it on
     * each frame. Does nothing if the item is not laid out.
     */
    private void animateScrollTo(int index, int finalLeft) {
        if (layoutManager == null) {
            return;
        }
        View targetChild = layoutManager.findViewByPosition(index);
        if (targetChild == null) {
            return;
        }
        int[] location = new int[2];
        targetChild.getLocationOnScreen(location);
        ValueAnimator animator = ValueAnimator.ofInt(location[0], finalLeft);
        animator.setDuration(200);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int left = (int) animation.getAnimatedValue();
                layoutManager.scrollToPositionWithOffset(index, left);
            }
        });
        animator.start();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        LG.d("onAttachedToWindow");
        EventBus.getInstance().register(eventListener);
        if (params != null && params.mListener != null) {
            params.mListener.onDPClientShow(null);
        }
        if (adapter != null) {
            adapter.registerAdapterDataObserver(dataObserver);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        LG.d("onDetachedFromWindow");
        EventBus.getInstance().unregister(eventListener);
        if (adapter != null) {
            adapter.unregisterAdapterDataObserver(dataObserver);
        }
    }

    /**
     * Does nothing when the view was created without an exposure listener.
     */
    public void startExposure() {
        if (exposureHelper != null) {
            exposureHelper.start();
        }
    }

    public void stopExposure() {
        if (exposureHelper != null) {
            exposureHelper.stop();
        }
    }
}
