/*
 * Renders one feed item as a tappable card in one of two layouts and forwards taps and attach
 * events to the host. create builds the view on InnerManager's context and calls setData, which
 * stores mode, item, params and source and then binds: mode 1 inflates the news layout, any other
 * mode the default one, and a reporter is made once. Both binders show a clickable placeholder
 * when the item is null; otherwise they load the cover, apply the hide flags from params and
 * install a click listener that opens the player, reports and notifies params.mListener.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bytedance.sdk.dp.DPWidgetVideoSingleCardParams;
import com.bytedance.sdk.dp.dpsdk_live.R;
import com.bytedance.sdk.dp.host.act.DPDrawPlayActivity;
import com.bytedance.sdk.dp.host.core.view.DPRoundImageView;
import com.bytedance.sdk.dp.proguard.image.ImageLoader;
import com.bytedance.sdk.dp.proguard.image.ImageRequest;
import com.bytedance.sdk.dp.utils.InnerManager;
import com.bytedance.sdk.dp.utils.LG;
import com.bytedance.sdk.dp.utils.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

/**
 * desc   : 单列视频视图
 */
class SingleCardView extends FrameLayout {

    /**
     * The item being shown; null makes both binders show only the placeholder.
     */
    private FeedItemModel cardData;// 数据
    private @NonNull
    DPWidgetVideoSingleCardParams
            params;// 参数
    private String source;// 来源
    /**
     * 1 picks the news layout and any other value the default layout; 0 also picks the pop event
     * tags.
     */
    private int mode = 0;// 视图类型

    /**
     * Built once by initReporter and kept across later setData calls, so its source and tag come
     * from the first call.
     */
    private CardStatsReporter reporter;// 上报器

    public SingleCardView(@NonNull Context context) {
        super(context);
    }

    /**
     * 创建单列卡片视图对象
     *
     * @param params 视频单列卡片参数
     * @param data   视频数据
     * @param mode   视图类型
     * @param source 上报来源
     * @return 单列卡片视图对象
     */
    public static SingleCardView create(DPWidgetVideoSingleCardParams params, FeedItemModel data, int mode, String source) {
        // The view always uses InnerManager's context rather than one from the caller.
        SingleCardView singleCardView =
                new SingleCardView(InnerManager.getContext());
        singleCardView.setData(mode, data, params, source);
        return singleCardView;
    }

    /**
     * 加载视图
     */
    private void bindDefaultView() {
        // Clearing first keeps a second bind from stacking a new layout over the old one; inflate
        // with this as root attaches the result.
        this.removeAllViews();
        inflate(InnerManager.getContext(), R.layout.ttdp_video_single_card_view, this);

        // 根据视频数据是否存在，显示占位视图还是显示布局
        FrameLayout empty = (FrameLayout) findViewById(R.id.ttdp_video_single_card_empty_view);
        FrameLayout content = (FrameLayout) findViewById(R.id.ttdp_video_single_card_content_container);
        // With no item only the placeholder is shown and tapped; its click opens the player with a
        // null item, and the method returns before any content view is looked up.
        if (cardData == null) {// 占位布局是可以点击的
            empty.setVisibility(VISIBLE);
            content.setVisibility(GONE);
            empty.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    openVideo();
                }
            });
            return;
        } else {
            empty.setVisibility(GONE);
            content.setVisibility(VISIBLE);
        }

        // 内容视图设置
        ImageView cover = (ImageView) findViewById(R.id.ttdp_video_single_card_iv);
        TextView title = (TextView) findViewById(R.id.ttdp_video_single_card_tv);
        RelativeLayout titleBg = (RelativeLayout) findViewById(R.id.ttdp_video_single_card_tv_bg);
        ImageView play = (ImageView) findViewById(R.id.ttdp_video_single_card_play);

        FeedItemModel data = cardData;
        if (data == null) {
            return;
        }

        // 加载封面
        String imageUrl = null;
        if (data.getMediaInfo() != null) {
            imageUrl = data.getMediaInfo().getUrl();
        }
        // Cover URL order: the media info URL, else the first segment's URL; with neither, null is
        // passed to load.
        if (imageUrl == null && data.getSegments() != null && !data.getSegments().isEmpty()) {
            CoverInfo coverInfo = data.getSegments().get(0);
            imageUrl = coverInfo.getUrl();
        }
        ImageRequest imageRequest = ImageLoader.with(InnerManager.getContext())
                .load(imageUrl);
        imageRequest.tag("draw_video");
        // RGB_565 takes two bytes per pixel and has no alpha, and the memory cache is skipped for
        // these covers.
        imageRequest.config(Bitmap.Config.RGB_565);
        imageRequest.skipMemoryCache();
        imageRequest.centerCrop();
        imageRequest.into(cover);

        // 视图细节设置
        if (params != null && params.mIsHidePlay) {
            // Hide flags only hide views; the title text below is still set.
            play.setVisibility(GONE);
        }
        if (params != null && params.mIsHideTitle) {
            title.setVisibility(GONE);
            titleBg.setVisibility(GONE);
        }

        title.setText(data.getCoverUrl());

        // 设置点击监听
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                openVideo();
                // A content tap opens the player (which also sends a ReportHelper event), then
                // reports the scene through the reporter, then hands the listener a map whose
                // group_id is the item's publish time.
                if (SingleCardView.this.reporter != null) {
                    SingleCardView.this.reporter.report(params.mScene);
                }
                if (params != null && params.mListener != null) {
                    Map<String, Object> data = new HashMap<>();
                    data.put("group_id", cardData.getPublishTime());
                    params.mListener.onDPClick(data);
                }
            }
        });
    }

    /**
     * 加载具体的视图
     */
    private void bindView() {
        // Only 1 selects the news layout; 0, 2 or any other value falls to the default layout.
        if (mode == 1) {
            bindNewsView();
        } else {
            bindDefaultView();
        }
    }

    /**
     * 加载样式 1 的视图
     */
    private void bindNewsView() {
        removeAllViews();
        inflate(InnerManager.getContext(), R.layout.ttdp_video_single_card_news_view, this);

        // 根据视频数据是否存在，显示占位视图还是显示布局
        FrameLayout empty = (FrameLayout) findViewById(R.id.ttdp_video_single_card_empty_view);
        LinearLayout content = (LinearLayout) findViewById(R.id.ttdp_video_single_card_content_container);
        if (cardData == null) {// 占位布局是可以点击的
            empty.setVisibility(VISIBLE);
            content.setVisibility(GONE);
            empty.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    openVideo();
                }
            });
            return;
        } else {
            empty.setVisibility(GONE);
            content.setVisibility(VISIBLE);
        }

        // 内容视图设置
        DPRoundImageView cover = (DPRoundImageView) findViewById(R.id.ttdp_video_single_card_news_cover);
        ImageView play = (ImageView) findViewById(R.id.ttdp_video_single_card_news_play);
        TextView title = (TextView) findViewById(R.id.ttdp_video_single_card_news_title);
        TextView duration = (TextView) findViewById(R.id.ttdp_video_single_card_news_duration);
        TextView other = (TextView) findViewById(R.id.ttdp_video_single_card_news_other);

        FeedItemModel data = cardData;
        if (data == null) {
            return;
        }

        // 加载封面
        String imageUrl = null;
        if (data.getMediaInfo() != null) {
            imageUrl = data.getMediaInfo().getUrl();
        }
        if (imageUrl == null && data.getSegments() != null && !data.getSegments().isEmpty()) {
            CoverInfo coverInfo = data.getSegments().get(0);
            imageUrl = coverInfo.getUrl();
        }
        ImageRequest imageRequest = ImageLoader.with(InnerManager.getContext())
                .load(imageUrl);
        imageRequest.tag("draw_video");
        imageRequest.config(Bitmap.Config.RGB_565);
        imageRequest.skipMemoryCache();
        // AdConfig decides the crop both on the image request and on the view's scale type, so the
        // two match: centre-crop unless centre-inside is on.
        if (!AdConfig.getInstance().isCenterInside()) {
            imageRequest.centerCrop();
            cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        } else {
            imageRequest.centerInside();
            cover.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        }
        imageRequest.into(cover);
        // Corner radius also comes from AdConfig, not from params.
        cover.setCornerRadius(AdConfig.getInstance().getCornerRadius());

        // 视图细节设置
        if (params != null && params.mIsHidePlay) {
            play.setVisibility(GONE);
        }
        if (params != null && params.mIsHideTitle) {
            title.setVisibility(GONE);
        }

        title.setText(data.getCoverUrl());
        duration.setText(TimeUtils.formatDuration(data.getDuration()));
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        StringBuilder otherInfo = new StringBuilder();
        // The bottom line is label, optional extra-info name, count and comment word; e.g. name
        // Foo and sort order 12 give "小视频 Foo 12评论 ", and an empty or missing name drops that
        // part.
        otherInfo.append("小视频").append(" ");
        if (data.getExtraInfo() != null && !TextUtils.isEmpty(data.getExtraInfo().getName())) {
            otherInfo.append(data.getExtraInfo().getName()).append(" ");
        }
        otherInfo.append(data.getSortOrder())
                .append("评论 ");
        // Hiding only affects visibility; the text is still set on the hidden view.
        if (params != null && params.mIsHideBottomInfo) {
            other.setVisibility(GONE);
        }
        other.setText(otherInfo.toString());

        // 设置点击监听
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                openVideo();
                if (SingleCardView.this.reporter != null) {
                    SingleCardView.this.reporter.report(params.mScene);
                }
                if (params != null && params.mListener != null) {
                    Map<String, Object> data = new HashMap<>();
                    data.put("group_id", cardData.getPublishTime());
                    params.mListener.onDPClick(data);
                }
            }
        });
    }

    /**
     * 打开视频详情页面
     */
    private void openVideo() {
        // Both mode branches start DPDrawPlayActivity with the same arguments; params must be
        // non-null here or the field reads throw.
        if (mode == 0) {
            DPDrawPlayActivity.start(
                    cardData,
                    params.mVideoCardInnerAdCodeId,
                    params.mVideoCardInnerNativeAdCodeId, params.mScene, params.mListener,
                    params.mAdListener, params.mReportTopPadding, params.mDisableLuckView
            );
        } else {
            DPDrawPlayActivity.start(
                    cardData,
                    params.mVideoCardInnerAdCodeId,
                    params.mVideoCardInnerNativeAdCodeId, params.mScene, params.mListener,
                    params.mAdListener, params.mReportTopPadding, params.mDisableLuckView
            );
        }

        // Every open, placeholder taps included, sends the card event after starting the player.
        reportCardEvent();
    }

    /**
     * 点击卡片的时候进行统计上报
     */
    private void reportCardEvent() {
        // Mode 0 reports as video_pop; mode 1 or any other value as video_single_card.
        String eventTag = (mode == 0) ? "video_pop" : "video_single_card";

        ReportHelper.report(
                eventTag,
                this.params.mComponentPosition,
                this.params.mScene,
                this.cardData,
                null);
    }

    /**
     * 设置数据
     *
     * @param mode   视频类型
     * @param data   视频数据
     * @param params 视频参数
     */
    public void setData(int mode, FeedItemModel data,
                        @NonNull DPWidgetVideoSingleCardParams params, String source) {
        // Fields are set before setupView because the binders, openVideo and initReporter read
        // them; calling setData again rebinds in place and replaces the click listener.
        this.mode = mode;
        this.cardData = data;
        this.params = params;
        this.source = source;
        setupView();
    }

    /**
     * 视频视图进行加载并显示
     */
    private void setupView() {
        bindView();
        initReporter();
    }

    /**
     * 初始化上报
     */
    private void initReporter() {
        // Only the first call builds a reporter; later calls keep it even if mode or source
        // changed.
        if (reporter == null) {
            String reporterTag = "inflow_single_card";
            // Tag by mode: 1 gives inflow_single_card; 0 or any other value, such as 2, gives
            // pop_single_card.
            if (mode == 0) {
                reporterTag = "pop_single_card";
            } else if (mode != 1) {
                reporterTag = "pop_single_card";
            }

            reporter = new CardStatsReporter(
                    null,
                    source,
                    reporterTag,
                    null
            );
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        LG.d("onAttachedToWindow");

        // Runs on each attach, so a card detached and attached again notifies onDPClientShow
        // again; with no item or no listener nothing is sent.
        if (params != null && params.mListener != null && cardData != null) {
            Map<String, Object> data = new HashMap<>();
            data.put("group_id", cardData.getPublishTime());
            params.mListener.onDPClientShow(data);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Detach only logs; the reporter and listener stay referenced.
        super.onDetachedFromWindow();
        LG.d("onDetachedFromWindow");
    }


}
