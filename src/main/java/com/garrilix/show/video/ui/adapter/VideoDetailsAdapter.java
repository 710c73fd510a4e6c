/*
 * Feeds a RecyclerView that mixes video rows with native ads from a mediation SDK. getItemViewType
 * looks at the GMNativeAd attached to each item and picks one of five type values.
 * onCreateViewHolder turns those values into four holder layouts, and onBindViewHolder sends each
 * row to its own bind method. A video row starts a cache preload, fills its text and images, and
 * may show a one-time guide overlay. An ad row registers its views with the SDK and reports show
 * and click events through AdEcpmReporter. State shared across rows includes the Activity taken
 * from the last bound holder, a guide counter and the last reported request id.
 */
package com.garrilix.show.video.ui.adapter;

import android.animation.Animator;
import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.binioter.guideview.GuideBuilder;
import com.bumptech.glide.Glide;
import com.bytedance.msdk.adapter.util.UIUtils;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdListener;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeExpressAdListener;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMViewBinder;
import com.garrilix.common.app.AppCommon;
import com.garrilix.common.event.GuideStepEvent;
import com.garrilix.common.event.GuideVisibilityEvent;
import com.garrilix.common.event.SettingType;
import com.garrilix.common.model.callshow.VideoTypeListBean;
import com.garrilix.show.R;
import com.garrilix.show.video.widget.XVideoView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import unnamed.AdEcpmReporter;
import unnamed.AnalyticsTracker;
import unnamed.AppConfig;
import unnamed.ClickThrottle;
import unnamed.DeviceInfoUtil;
import unnamed.GuideHighlightComponent;
import unnamed.GuideSwitchConfig;
import unnamed.GuideTipComponent;
import unnamed.LogUtils;
import unnamed.VideoActionListener;
import unnamed.VideoCacheManager;

public class VideoDetailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used as the log tag for every LogUtils call in this adapter.
     */
    private String tag = "VideoDetailsAdapter";

    /**
     * The list passed in by the caller is held as given; getItemViewType and every bind method
     * index into it by adapter position, so it must stay in step with the notify calls the owner
     * makes.
     */
    private List<VideoTypeListBean.Result.Data.Video> dataList;
    /**
     * Handed to each video ViewHolder at bind time, so row clicks reach the owner without the
     * holder keeping a reference to the adapter.
     */
    private VideoActionListener callback;
    /**
     * Shared by all ads in the list, not kept per ad; reportAdShow uses it to drop repeat show
     * reports for one platform id.
     */
    private String lastRequestId;
    /**
     * Created lazily on the first report and reused after that.
     */
    private AdEcpmReporter reporter;
    /**
     * Reassigned on every bind from the holder's context; Glide loads and the guide overlay both
     * read it, so neither may run before the first onBindViewHolder.
     */
    private Activity activity;
    /**
     * Starts at 0 and is only ever incremented, so at most one guide overlay is queued for the
     * life of this adapter.
     */
    private int guideStep ;

    public VideoDetailsAdapter(List<VideoTypeListBean.Result.Data.Video> dataList, VideoActionListener callback) {
        this.dataList = dataList;
        this.callback = callback;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty rather than failing.
        return dataList != null ? dataList.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Rows with no attached ad fall through to type 0, the video row; the numeric ad modes are
        // only mapped here, not interpreted.
        VideoTypeListBean.Result.Data.Video data = dataList.get(position);
        if (data != null && data.getNativeAd() != null) {
            GMNativeAd ad = (GMNativeAd) data.getNativeAd();
            // Express ads draw their own view, so they get their own type (6) no matter what the
            // image mode is. For a self-drawn ad, mode 5 gives 4, mode 16 gives 5, mode 15 gives
            // 7, and any other mode also gives 5.
            if (ad.isExpressAd()) {
                return 6;
            } else {
                int imageMode = ad.getAdImageMode();
                if (imageMode == 5) {
                    return 4;
                } else if (imageMode == 16) {
                    return 5;
                } else if (imageMode == 15) {
                    return 7;
                } else {
                    return 5;
                }
            }
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Captured here so that helpers without a holder parameter (Glide loads, screen width, the
        // guide) have a context to use.
        activity = (Activity) holder.itemView.getContext();
        // The type is worked out again from the data instead of read from the holder, so it
        // matches what onCreateViewHolder saw only if the list has not changed in between.
        int type = getItemViewType(position);
        // Types 4 and 7 share one layout and holder, so they also share one bind path.
        if (type == 4 || type == 7) {
            bindLargeVideoAd(holder, position);
        } else if (type == 5) {
            bindVerticalPicAd(holder, position);
        } else if (type == 6) {
            bindExpressAd(holder, position);
        } else {
            bindVideoItem(holder, position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any type value not listed below, including 0, inflates the video row layout; the type
        // checks here must match the routing in onBindViewHolder.
        if (viewType == 4 || viewType == 7)
            return new LargeVideoAdViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_ad_large_video, parent, false));
        if (viewType == 5)
            return new VerticalPicAdViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_ad_vertical_pic, parent, false));
        if (viewType == 6)
            return new ExpressAdViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_ad_expressad, parent, false));
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_details, parent, false));
    }

    /**
     * Cancels the preload for a video row when it leaves the window. It uses the data stored at
     * bind time to find the URL.
     */
    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        if (holder instanceof ViewHolder) {
            VideoTypeListBean.Result.Data.Video data = ((ViewHolder) holder).data;
            // Keyed by the same URL that bindVideoItem passes to cache, so the preload started at
            // bind time is the one removed here.
            VideoCacheManager.getInstance(holder.itemView.getContext()).removeCache(data.getUrl());
        }
    }

    private void bindVideoItem(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;
            // These three fields are what the holder's onClick reads; they are reassigned on every
            // bind because recycled holders keep values from their previous row.
            viewHolder.index = position;
            viewHolder.listener = callback;
            final VideoTypeListBean.Result.Data.Video data = dataList.get(position);
            viewHolder.data = data;
            // index, listener and data are assigned before this check, so clicks still act on this
            // row. When the URL is empty, no preload starts.
            if (!TextUtils.isEmpty(data.getUrl())) {
                // The position is passed along with the URL so the cache manager can tell rows
                // apart.
                VideoCacheManager.getInstance(activity).cache(data.getUrl(), position);
            }
            // The black placeholder fills the thumbnail while Glide loads, so a recycled holder
            // never briefly shows the previous row's image.
            Glide.with(activity).load(data.getPvurl()).placeholder(android.R.color.black).into(viewHolder.thumbView);
            viewHolder.titleTextView.setText(data.getNm());
            // The stored count is shown with a fixed "w" suffix appended; the text is not updated
            // when the user toggles collect.
            viewHolder.collectButton.setText(data.getStore_num() + "w");
            // Only the exact string "1" counts as collected; null or any other value shows the
            // default icon.
            viewHolder.collected = TextUtils.equals(data.is_store(), "1");
            viewHolder.collectButton.setCompoundDrawablesWithIntrinsicBounds(0, viewHolder.collected ? R.mipmap.details_icon_collect_select : R.mipmap.details_icon_collect_default, 0, 0);
            if (data.getSong() != null) {
                // The song name and singer are joined with a full-width colon; a row without a
                // song clears the text so a recycled holder does not keep old author text.
                viewHolder.authorView.setText(data.getSong().getName() + "：" + data.getSong().getSinger());
            } else {
                viewHolder.authorView.setText("");
            }

            // guideStep is checked and incremented here, before the overlay runs. Only the first
            // guide-flagged row bound by this adapter queues the overlay, even if that overlay
            // later returns early.
            if (guideStep == 0 && data.isGuide()) {
                guideStep ++;
                // Posting defers the overlay until after the current bind pass, so the target view
                // is attached when GuideBuilder measures it.
                viewHolder.setVideoView.post(() -> showGuideOverlay(viewHolder));
            }
        }
    }
    
    private void showGuideOverlay(ViewHolder holder) {
        showGuide(holder);
    }

    private void bindLargeVideoAd(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof LargeVideoAdViewHolder) {
            VideoTypeListBean.Result.Data.Video data = dataList.get(position);
            // Every ad path first reads the ad from the same item that getItemViewType inspected;
            // a missing ad leaves the holder unbound.
            GMNativeAd ad = (GMNativeAd) data.getNativeAd();
            if (ad == null) return;
            try {
                // Binding errors from the SDK are caught and logged so that one bad ad does not
                // break scrolling.
                AdViewHolder adHolder = (LargeVideoAdViewHolder) holder;
                // Stored so the holder knows which list row it was last bound to.
                adHolder.position = position;
                bindNativeAd(ad, adHolder);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void bindVerticalPicAd(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof VerticalPicAdViewHolder) {
            VideoTypeListBean.Result.Data.Video data = dataList.get(position);
            final GMNativeAd ad = (GMNativeAd) data.getNativeAd();
            if (ad == null) return;
            VerticalPicAdViewHolder adHolder = (VerticalPicAdViewHolder) holder;
            adHolder.position = position;
            bindNativeAd(ad, adHolder);
            // The main image is loaded only for this layout; the large-video layout gets its media
            // through the SDK's media view id in the view binder.
            LogUtils.log(tag, "ad.getImageUrl()==" + ad.getImageUrl());
            if (ad.getImageUrl() != null) {
                Glide.with(activity).load(ad.getImageUrl()).into(adHolder.imageView);
            }
        }
    }

    private void bindExpressAd(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ExpressAdViewHolder) {
            final VideoTypeListBean.Result.Data.Video data = dataList.get(position);
            final GMNativeAd ad = (GMNativeAd) data.getNativeAd();
            if (ad == null) return;
            final ExpressAdViewHolder expressHolder = (ExpressAdViewHolder) holder;
            // The listener is set again on every bind, and it captures this holder, so render
            // callbacks always place the view into the holder that was bound last.
            ad.setNativeAdListener(new GMNativeExpressAdListener() {
                @Override
                public void onRenderSuccess(final float width, final float height) {
                    // Render may finish after the holder has been recycled or cleared, so the
                    // container is checked before it is used.
                    if (expressHolder.expressContainer == null) return;
                    View expressView = ad.getExpressView();
                    int w, h;
                    // The pair (-1, -2) is treated as a request for match-parent width and
                    // wrap-content height. Any other size is scaled to the screen width with the
                    // same aspect ratio; for example, with a screen width of 1080, width 640 and
                    // height 360, h = (int)(1080 * 360 / 640) = 607.
                    if (width == -1 && height == -2) {
                        w = FrameLayout.LayoutParams.MATCH_PARENT;
                        h = FrameLayout.LayoutParams.WRAP_CONTENT;
                    } else {
                        w = UIUtils.getScreenWidth(activity);
                        h = (int) (w * height / width);
                    }
                    if (expressView != null) {
                        // A view can have only one parent, so the express view is detached from
                        // any container it was in before being added here.
                        removeFromParent(expressView);
                        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(w, h);
                        FrameLayout expressContainer = expressHolder.expressContainer;
                        if (expressContainer != null) {
                            // Clears whatever an earlier ad left in the recycled container before
                            // adding the new view.
                            expressContainer.removeAllViews();
                            expressHolder.expressContainer.addView(expressView, layoutParams);
                        }
                    }
                }

                @Override
                public void onRenderFail(View view, String msg, int errorCode) {
                }

                @Override
                public void onAdClick() {
                    reportAdClick(ad);
                }

                @Override
                public void onAdShow() {
                    reportAdShow(ad);
                }
            });
            try {
                // render() starts the SDK render; the result arrives later in onRenderSuccess or
                // onRenderFail.
                ad.render();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void removeFromParent(View view) {
        // Detaches the view from its parent when that parent is a ViewGroup; a null view or a
        // non-ViewGroup parent is left as it is.
        if (view != null) {
            ViewParent parent = view.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(view);
            }
        }
    }

    private void showGuide(ViewHolder viewHolder) {
        // The persistent flag makes the overlay a one-time event: once it is stored true, later
        // calls return here without building a guide.
        boolean isShow = AppConfig.INSTANCE.getBoolean("KEY_CALL_SHOW_SET_GUIDE_1", false);
        if (isShow || activity == null || viewHolder.setVideoView == null) {
            return;
        }

        // Read once and captured by the listener, so the choices made in onDismiss match the
        // component chosen below even if the config changes while the overlay is open.
        int guideSwitch =  GuideSwitchConfig.instance.getGuide_switch();

        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(viewHolder.setVideoView);
        // GuideBuilder alpha for the dimmed mask; 275 rounds the highlighted target's corners by
        // 25dp converted to pixels.
        builder.setAlpha(180);
        builder.setHighTargetCorner(DeviceInfoUtil.dpToPx(activity, 25.0F));

        builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {

            @Override
            public void onMaskClick() {

            }

            @Override
            public void onShown() {
                // Tells other screens that the overlay is visible, so they can react while it
                // covers the page.
                EventBus.getDefault().post(new GuideVisibilityEvent(true));

            }

            @Override
            public void onDismiss() {
                LogUtils.log("HomeGuide", "onDismiss 引导1关闭 Guide_switch==" + guideSwitch);
                // With switch 0, closing the overlay clicks the set button for the user.
                // guideActive is raised first so that onClick marks the data as coming from the
                // guide. If ClickThrottle rejects that click, the flag stays raised until the next
                // accepted tap on a set button. With switch 1, closing skips ahead by tracking an
                // event and posting step 2. Any other value only posts the visibility change.
                if (guideSwitch == 0){
                    viewHolder.guideActive = true;
                    viewHolder.setVideoView.performClick();
                }else  if (guideSwitch == 1){
                    AnalyticsTracker.getInstance().trackEvent(AppCommon.instance, "hhld_B_skip_guide");
                    EventBus.getDefault().post(new GuideStepEvent(2));
                }
                EventBus.getDefault().post(new GuideVisibilityEvent(false));
            }

            @Override
            public void onTargetClick() {

            }
        });

        // Switch 1 pairs with the tip component, and every other value with the highlight
        // component.
        if (guideSwitch == 1){
            builder.addComponent(new GuideTipComponent());
        }else {
            builder.addComponent(new GuideHighlightComponent());
        }

        com.binioter.guideview.Guide guideDialog = builder.createGuide();
        // The flag is written before show, so even if the app closes while the overlay is open,
        // the overlay is not shown again.
        AppConfig.INSTANCE.putBoolean("KEY_CALL_SHOW_SET_GUIDE_1", true);
        guideDialog.show(activity);
    }

    private void bindNativeAd(final GMNativeAd ad, final AdViewHolder holder) {
        final GMNativeAd finalAd = ad;
        // The dislike control is always hidden in this list.
        holder.dislikeView.setVisibility(View.GONE);
        // Re-registered on every bind so show and click reports go to the ad now in this holder,
        // not to one that was bound earlier.
        ad.setNativeAdListener(new GMNativeAdListener() {
            @Override
            public void onAdClick() {
                LogUtils.log(tag, "自渲染广告被点击");
                reportAdClick(finalAd);
            }

            @Override
            public void onAdShow() {
                LogUtils.log(tag, "自渲染广告展示");
                reportAdShow(finalAd);
            }
        });

        List<View> clickViewList = new ArrayList<>();
        // Taps on the whole row and on source, title, description and icon count as ad clicks; the
        // creative button is passed separately as the call-to-action view.
        clickViewList.add(holder.itemView);
        clickViewList.add(holder.sourceView);
        clickViewList.add(holder.titleView);
        clickViewList.add(holder.descriptionView);
        clickViewList.add(holder.iconView);
        List<View> creativeViewList = new ArrayList<>();
        creativeViewList.add(holder.creativeButton);
        // Assumes the row's root is a ViewGroup; the binder's ids tell the SDK where the title,
        // media and logo views sit inside it.
        ad.registerView((ViewGroup) holder.itemView, clickViewList, creativeViewList, holder.viewBinder);
        holder.titleView.setText(ad.getTitle());
        holder.descriptionView.setText(ad.getDescription());
        // An empty source falls back to a fixed label so the row never shows a blank source.
        holder.sourceView.setText(TextUtils.isEmpty(ad.getSource()) ? "广告来源" : ad.getSource());
        if (ad.getIconUrl() != null) {
            Glide.with(activity).load(ad.getIconUrl()).into(holder.iconView);
        }
        TextView creativeBtn = holder.creativeButton;
        int interactionType = finalAd.getInteractionType();
        // Interaction types 2 and 3 share one fallback label and type 4 has another; either way
        // the ad's own action text is preferred when present. Type 5 always uses its fixed label.
        // Any other type hides the button and logs it.
        if (interactionType == 2 || interactionType == 3) {
            creativeBtn.setVisibility(View.VISIBLE);
            creativeBtn.setText(TextUtils.isEmpty(finalAd.getActionText()) ? "查看详情" : finalAd.getActionText());
        } else if (interactionType == 4) {
            creativeBtn.setVisibility(View.VISIBLE);
            creativeBtn.setText(TextUtils.isEmpty(finalAd.getActionText()) ? "立即下载" : finalAd.getActionText());
        } else if (interactionType == 5) {
            creativeBtn.setVisibility(View.VISIBLE);
            creativeBtn.setText("立即拨打");
        } else {
            creativeBtn.setVisibility(View.GONE);
            LogUtils.log(tag, "交互类型异常");
        }
    }


    /**
     * Shared fields for the self-drawn ad holders, filled in by each subclass constructor.
     * ExpressAdViewHolder leaves them null because it never goes through bindNativeAd.
     */
    public abstract static class AdViewHolder extends RecyclerView.ViewHolder {
        public AdViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        /**
         * Set by the bind methods to the adapter position of the row last bound into this holder.
         */
        public int position;
        TextView titleView;
        TextView descriptionView;
        ImageView dislikeView;
        ImageView iconView;
        TextView sourceView;
        TextView creativeButton;
        GMViewBinder viewBinder;
    }

    private static class LargeVideoAdViewHolder extends AdViewHolder {
        public LargeVideoAdViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_listitem_ad_title);
            descriptionView = itemView.findViewById(R.id.tv_listitem_ad_desc);
            sourceView = itemView.findViewById(R.id.tv_listitem_ad_source);
            FrameLayout videoView = itemView.findViewById(R.id.iv_listitem_video);
            iconView = itemView.findViewById(R.id.iv_listitem_icon);
            dislikeView = itemView.findViewById(R.id.iv_listitem_dislike);
            creativeButton = itemView.findViewById(R.id.btn_listitem_creative);
            RelativeLayout logoLayout = itemView.findViewById(R.id.tt_ad_logo);
            // The ids given to the builder must match the views found above in the same layout,
            // because registerView uses this binder to find them.
            viewBinder = new GMViewBinder.Builder(R.layout.listitem_ad_large_video)
                    .titleId(R.id.tv_listitem_ad_title)
                    .sourceId(R.id.tv_listitem_ad_source)
                    .descriptionTextId(R.id.tv_listitem_ad_desc)
                    .mediaViewIdId(R.id.iv_listitem_video)
                    .callToActionId(R.id.btn_listitem_creative)
                    .logoLayoutId(R.id.tt_ad_logo)
                    .iconImageId(R.id.iv_listitem_icon)
                    .build();
            // Stores the holder on its view so code that only has the view can get back to it.
            itemView.setTag(this);
        }
    }

    private static class VerticalPicAdViewHolder extends AdViewHolder {
        ImageView imageView;

        public VerticalPicAdViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_listitem_ad_title);
            sourceView = itemView.findViewById(R.id.tv_listitem_ad_source);
            descriptionView = itemView.findViewById(R.id.tv_listitem_ad_desc);
            imageView = itemView.findViewById(R.id.iv_listitem_image);
            iconView = itemView.findViewById(R.id.iv_listitem_icon);
            dislikeView = itemView.findViewById(R.id.iv_listitem_dislike);
            creativeButton = itemView.findViewById(R.id.btn_listitem_creative);
            RelativeLayout logoLayout = itemView.findViewById(R.id.tt_ad_logo);
            viewBinder = new GMViewBinder.Builder(R.layout.listitem_ad_vertical_pic)
                    .titleId(R.id.tv_listitem_ad_title)
                    .descriptionTextId(R.id.tv_listitem_ad_desc)
                    .mainImageId(R.id.iv_listitem_image)
                    .iconImageId(R.id.iv_listitem_icon)
                    .callToActionId(R.id.btn_listitem_creative)
                    .sourceId(R.id.tv_listitem_ad_source)
                    .logoLayoutId(R.id.tt_ad_logo)
                    .build();
            itemView.setTag(this);
        }
    }

    /**
     * The whole item view is used as the container for the SDK's rendered express view.
     */
    private static class ExpressAdViewHolder extends AdViewHolder {
        FrameLayout expressContainer;

        public ExpressAdViewHolder(@NonNull View itemView) {
            super(itemView);
            expressContainer = (FrameLayout) itemView;
            itemView.setTag(this);
        }
    }

    /**
     * Video row holder. It keeps the row's data, listener and collect state set at bind time, and
     * handles every button on the row through one onClick.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public int index;
        /**
         * Local toggle state: set from the data on bind and flipped on each accepted collect tap.
         */
        private boolean collected = false;
        public XVideoView videoView;
        public ImageView thumbView;
        public FrameLayout container;
        private FrameLayout detailsLayout;
        public TextView titleTextView;
        private TextView authorView;
        private TextView setVideoView;
        private TextView wallpaperButton;
        private TextView ringButton;
        private TextView collectButton;
        private FrameLayout perLayout;
        private ImageView ringOnView;
        private TextView setPreView;
        private Animation shakeAnimation;
        private final Activity activity;
        private VideoActionListener listener;
        private LottieAnimationView collectAnimView;
        /**
         * Set only by the guide's dismiss path; onClick copies it onto the data for one set action
         * and then clears it.
         */
        private boolean guideActive;
        /**
         * Assigned in bindVideoItem; onClick and onViewDetachedFromWindow read it, so both depend
         * on the holder having been bound.
         */
        private VideoTypeListBean.Result.Data.Video data;

        ViewHolder(View itemView) {
            super(itemView);
            // The item view's context must be an Activity, or this cast fails.
            activity = (Activity) itemView.getContext();
            videoView = itemView.findViewById(R.id.tiktok_View);
            // The thumbnail is looked up inside the video view, not inside the item root.
            thumbView = videoView.findViewById(R.id.iv_thumb);
            container = itemView.findViewById(R.id.container);
            detailsLayout = itemView.findViewById(R.id.detailsLay);
            titleTextView = itemView.findViewById(R.id.videoTitleTv);
            authorView = itemView.findViewById(R.id.videoAuthorTv);
            setVideoView = itemView.findViewById(R.id.videoSetTv);
            wallpaperButton = itemView.findViewById(R.id.setWallpaperTv);
            ringButton = itemView.findViewById(R.id.setRingTv);
            collectButton = itemView.findViewById(R.id.setCollectTv);
            perLayout = itemView.findViewById(R.id.perLay);
            ImageView ringOffView = itemView.findViewById(R.id.ringOffIv);
            ringOnView = itemView.findViewById(R.id.ringOnIv);
            setPreView = itemView.findViewById(R.id.videoSetPreTv);
            collectAnimView = itemView.findViewById(R.id.collectLav);
            itemView.setTag(this);
            setVideoView.setOnClickListener(this);
            collectButton.setOnClickListener(this);
            ringButton.setOnClickListener(this);
            wallpaperButton.setOnClickListener(this);
            setPreView.setOnClickListener(this);
            videoView.setOnClickListener(this);
            if (shakeAnimation == null) {
                // Moves the ring icon up to 60 pixels vertically. CycleInterpolator(1) runs one
                // full sine wave per 500 ms, so each pass goes 0, -60, 0, +60 and back to 0. A
                // repeat count of -1 repeats it until clearAnimation is called.
                shakeAnimation = new TranslateAnimation(0, 0, 0, -60);
                shakeAnimation.setInterpolator(new CycleInterpolator(1));
                shakeAnimation.setRepeatCount(-1);
                shakeAnimation.setDuration(500);
            }
        }

        private void playCollectAnimation() {
            if (collectAnimView != null) {
                collectAnimView.setVisibility(View.VISIBLE);
                collectAnimView.playAnimation();
                // A new listener is added on every play; onAnimationEnd removes all of them, so
                // listeners do not pile up across plays that run to the end.
                collectAnimView.addAnimatorListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Views are touched only while the Activity is still alive, because the
                        // animation can end after the screen has been closed.
                        if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
                            if (collectAnimView != null) {
                                collectAnimView.removeAllAnimatorListeners();
                                collectAnimView.setVisibility(View.GONE);
                            }
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }
                });
            }
        }

        @Override
        public void onClick(View v) {
            // 添加防抖动
            if (!ClickThrottle.enableClick()) {
                return;
            }
            int id = v.getId();
            if (id == R.id.setCollectTv) {
                // The new state is shown right away and sent to the listener; the animation plays
                // only when the row becomes collected.
                collected = !collected;
                collectButton.setCompoundDrawablesWithIntrinsicBounds(0, collected ? R.mipmap.details_icon_collect_select : R.mipmap.details_icon_collect_default, 0, 0);
                if (collected) {
                    playCollectAnimation();
                }

                if (listener != null) {
                    listener.onCollectChanged(collected, data);
                }
            } else if (id == R.id.setRingTv) {
                if (listener != null) {
                    listener.onAction(SettingType.RING, data);
                }
            } else if (id == R.id.setWallpaperTv) {
                if (listener != null) {
                    listener.onAction(SettingType.WALLPAPER, data);
                }
            } else if (id == R.id.videoSetPreTv || id == R.id.videoSetTv) {
                if (listener != null) {
                    // The guide marker is set on the data before the listener sees it and is
                    // cleared afterwards, so only this one action is tagged. A null listener
                    // leaves guideActive as it was.
                    data.setGuide(guideActive);
                    listener.onAction(SettingType.CALL_SHOW, data);
                    guideActive = false;
                }
            } else if (id == R.id.tiktok_View) {
                if (detailsLayout != null) {
                    // Tapping the video hides or shows the detail layout and the per-layout
                    // separately; each one flips its own visibility.
                    detailsLayout.setVisibility(detailsLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                }

                if (perLayout != null) {
                    perLayout.setVisibility(perLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                    // The ring icon shakes only while the per-layout is visible; hiding the layout
                    // stops the animation so it does not run behind a hidden view.
                    if (perLayout.getVisibility() == View.VISIBLE) {
                        if (ringOnView != null) {
                            ringOnView.startAnimation(shakeAnimation);
                        }
                    } else {
                        if (ringOnView != null) {
                            ringOnView.clearAnimation();
                        }
                    }
                }
            }
        }
    }


    /**
     * Public entry for ad reports. It creates the reporter on first use and adds a fixed page
     * label to every report.
     */
    public void reportAdEvent(String ritid, String advertiser, String abTest, String event, String ecpm,String requestId) {
       if (reporter == null) {
            reporter = new AdEcpmReporter();
      }

     reporter.report(ritid, advertiser, abTest,event, ecpm,"来电秀详情界面", requestId);
    }

    private void reportAdClick(GMNativeAd ad){
        if(ad == null)return ;
        // Ads without show eCPM info are not reported; the request id and pre-eCPM sent below both
        // come from this object.
        GMAdEcpmInfo showEcpm = ad.getShowEcpm();
        if(showEcpm == null)return ;

        // Each known platform id maps to its own advertiser label; a click from any id other than
        // 1, 3, 6 or 7 reports nothing. Clicks always send event "2".
        if (ad.getAdNetworkPlatformId() == 1) {
            reportAdEvent(ad.getAdNetworkRitId(), "穿山甲", "信息流",
                    "2", showEcpm.getPreEcpm(),showEcpm.getRequestId());
        }
        if (ad.getAdNetworkPlatformId() == 3){
                reportAdEvent(ad.getAdNetworkRitId(), "广点通", "信息流",
                        "2", showEcpm.getPreEcpm(),showEcpm.getRequestId());
        }
        if (ad.getAdNetworkPlatformId() == 7){
            reportAdEvent(ad.getAdNetworkRitId(), "快手", "信息流",
                    "2", showEcpm.getPreEcpm(),showEcpm.getRequestId());
        }
        if (ad.getAdNetworkPlatformId() == 6){
            reportAdEvent(ad.getAdNetworkRitId(), "百度", "信息流",
                    "2", showEcpm.getPreEcpm(),showEcpm.getRequestId());
        }
    }

    private void reportAdShow(GMNativeAd ad){
        if(ad == null)return ;
        GMAdEcpmInfo showEcpm = ad.getShowEcpm();
        if(showEcpm == null)return ;


        LogUtils.logInfo(tag, "onRewardedAdShow ad RequestId = " + lastRequestId);
        // Shows send event "1". Only platform id 1 is de-duplicated: a report goes out when no id
        // is stored or the stored id differs from this ad's id. For example, starting empty, ids
        // a, a, b report a and then b and skip the second a. Because lastRequestId is shared,
        // showing another ad in between also lets a repeat through.
        if (ad.getAdNetworkPlatformId() == 1) {
            if (TextUtils.isEmpty(lastRequestId)
                    || (!TextUtils.isEmpty(lastRequestId) && !lastRequestId.equals(showEcpm.getRequestId()))) {
                LogUtils.logInfo(tag, "onRewardedAdShow new RequestId = " + showEcpm.getRequestId());
                lastRequestId = showEcpm.getRequestId();
                reportAdEvent(ad.getAdNetworkRitId(), "穿山甲", "信息流",
                        "1", showEcpm.getPreEcpm(),showEcpm.getRequestId());

            }
        }
        // Platform ids 3, 7 and 6 report every show with no de-duplication, and any other id
        // reports nothing.
        if (ad.getAdNetworkPlatformId() == 3){

                reportAdEvent(ad.getAdNetworkRitId(), "广点通", "信息流",
                        "1", showEcpm.getPreEcpm(),showEcpm.getRequestId());

        }
        if (ad.getAdNetworkPlatformId() == 7){
            reportAdEvent(ad.getAdNetworkRitId(), "快手", "信息流",
                    "1", showEcpm.getPreEcpm(),showEcpm.getRequestId());
        }
        if (ad.getAdNetworkPlatformId() == 6){
            reportAdEvent(ad.getAdNetworkRitId(), "百度", "信息流",
                    "1", showEcpm.getPreEcpm(),showEcpm.getRequestId());
        }



    }
}
