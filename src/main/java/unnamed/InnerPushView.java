/*
 * Builds an in-app push card with a video cover, a title line and a watch count, styled from
 * DPWidgetInnerPushParams. create or bind stores the item, params and key, makes a stats reporter
 * and fills the inflated views, leaving the card hidden. show reveals the card and hides it again
 * after mShowDuration. A tap opens the draw-play screen for the item, sends two reports and hides
 * the card. bind must run before show, because show reads pushParams.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bytedance.sdk.dp.DPWidgetInnerPushParams;
import com.bytedance.sdk.dp.dpsdk_live.R;
import com.bytedance.sdk.dp.host.act.DPDrawPlayActivity;
import com.bytedance.sdk.dp.host.core.view.DPRoundImageView;
import com.bytedance.sdk.dp.proguard.image.ImageLoader;
import com.bytedance.sdk.dp.proguard.image.ImageRequest;
import com.bytedance.sdk.dp.utils.InnerManager;

/**
 * 站内push视图，包含封面、title和观看人数。
 */
class InnerPushView extends FrameLayout {
    private DPWidgetInnerPushParams pushParams;
    private FeedItemModel item;
    private String key;
    private CardStatsReporter reporter;

    public InnerPushView(@NonNull Context context) {
        super(context);
        inflate();
    }

    private void inflate() {
        // Inflates with InnerManager's context instead of the constructor's context and attaches
        // the layout to this view.
        inflate(InnerManager.getContext(), R.layout.ttdp_push_view, this);
    }

    private void bindViews() {
        // 背景
        final RelativeLayout pushLayout = (RelativeLayout) findViewById(R.id.ttdp_push_layout);
        // Radii are converted from dp to px and applied, with the colour, to the layout's
        // GradientDrawable. Any failure, such as a background of another type or a null radius
        // array, is swallowed and the layout's own background stays.
        try {
            GradientDrawable bgDrawable = (GradientDrawable) pushLayout.getBackground();
            float[] radii = new float[pushParams.mBackgroundRadius.length];
            for (int i = 0; i < pushParams.mBackgroundRadius.length; i++) {
                radii[i] = com.bytedance.sdk.dp.utils.ScreenUtils.dpToPx(pushParams.mBackgroundRadius[i]);
            }
            bgDrawable.setCornerRadii(radii);
            bgDrawable.setColor(pushParams.mBackgroundColor);
        } catch (Exception e) {

        }
        // 封面图
        final DPRoundImageView cover = (DPRoundImageView) findViewById(R.id.ttdp_push_cover);
        String coverUrl = null;
        // The cover URL comes from the media info first. Only when that is missing or yields null
        // does it fall back to the first segment's URL, and it stays null if neither exists.
        if (item.getMediaInfo() != null) {
            coverUrl = item.getMediaInfo().getUrl();
        }
        if (coverUrl == null && item.getSegments() != null && !item.getSegments().isEmpty()) {
            CoverInfo coverInfo = item.getSegments().get(0);
            coverUrl = coverInfo.getUrl();
        }
        ImageRequest bitmapRequest = ImageLoader.with(InnerManager.getContext())
                .load(coverUrl);
        // Decodes as RGB_565, which uses 2 bytes per pixel instead of 4, and skips the memory
        // cache; the image is center-cropped into the cover.
        bitmapRequest.tag("draw_video");
        bitmapRequest.config(Bitmap.Config.RGB_565);
        bitmapRequest.skipMemoryCache();
        bitmapRequest.centerCrop();
        bitmapRequest.into(cover);
        try {
            // Reads slots 0, 2, 4 and 6 of the eight-value radii array, which are the x radii of
            // top-left, top-right, bottom-right and bottom-left in GradientDrawable's order. A
            // shorter or null array throws, and the cover keeps its default corners.
            cover.setCornerTopLeftRadius((int) pushParams.mImageRadius[0]);
            cover.setCornerTopRightRadius((int) pushParams.mImageRadius[2]);
            cover.setCornerBottomRightRadius((int) pushParams.mImageRadius[4]);
            cover.setCornerBottomLeftRadius((int) pushParams.mImageRadius[6]);
        } catch (Exception e) {
        }

        // 标题
        final TextView title = (TextView) findViewById(R.id.ttdp_push_title);
        LinearLayout.LayoutParams titleLp = (LinearLayout.LayoutParams) title.getLayoutParams();
        title.setLayoutParams(titleLp);

        title.setText(item.getCoverUrl());
        title.setTextSize(pushParams.mTitleTextSize);
        title.setTextColor(pushParams.mTitleTextColor);
        if (pushParams.mTitleTypeface != null) {
            title.setTypeface(pushParams.mTitleTypeface);
        }

        // 观看人数
        final TextView watch = (TextView) findViewById(R.id.ttdp_push_watch_text);
        // The count text gets the fixed suffix "人看过" ("people have watched") and is hidden
        // entirely when mShowWatch is false.
        String watchNum = com.bytedance.sdk.dp.utils.StrUtils.formatCount(item.getViewType(), 2);
        watch.setText(watchNum + "人看过");
        watch.setTextSize(pushParams.mWatchTextSize);
        watch.setTextColor(pushParams.mWatchTextColor);
        if (pushParams.mWatchTypeface != null) {
            watch.setTypeface(pushParams.mWatchTypeface);
        }
        watch.setVisibility(pushParams.mShowWatch ? View.VISIBLE : View.GONE);

        // 推送
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 跳转详情
                DPDrawPlayActivity.start(item,
                        SceneContext.getInstance().getPlayParams(),
                        SceneContext.getInstance().getPlayConfig(),
                        pushParams.mScene,
                        pushParams.mListener,
                        pushParams.mAdListener
                );
                // push点击
                ReportHelper.report("video_inner_push", pushParams.mComponentPosition, pushParams.mScene, item, null);
                // 上报点击
                reportDismiss();
                // 隐藏自己
                clearAnimation();
                setVisibility(GONE);
            }
        });
        // Starts hidden so that the card only appears once show is called.
        setVisibility(GONE);
    }

    public static InnerPushView create(DPWidgetInnerPushParams pushParams, FeedItemModel item, String key) {
        InnerPushView pushView = new InnerPushView(InnerManager.getContext());
        pushView.bind(item, pushParams, key);
        return pushView;
    }

    public void bind(FeedItemModel item, DPWidgetInnerPushParams pushParams, String key) {
        this.item = item;
        this.pushParams = pushParams;
        this.key = key;
        // A new reporter is built on every bind, tied to this key and "inapp_push", so rebinding
        // never reports under the previous key.
        this.reporter = new CardStatsReporter(null, key, "inapp_push", null);
        bindViews();
    }

    public void show() {
        setVisibility(VISIBLE);
        // Hides the card after mShowDuration milliseconds (the unit of postDelayed), whether or
        // not it was tapped.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                clearAnimation();
                setVisibility(GONE);
            }
        }, pushParams.mShowDuration);
    }

    private void reportDismiss() {
        // Null only before bind has run.
        if (reporter != null) {
            reporter.report(pushParams.mScene);
        }
    }
}
