/*
 * Binds the footer row of a video card list and turns pull progress into visual feedback. bindItem
 * finds the text and refresh views, resets them to the load text and subscribes progressListener
 * to the EventBus. An attach-state listener then subscribes and unsubscribes it as the most
 * recently bound footer view enters and leaves the window. Each SwipeProgressEvent sets the
 * refresh view's progress and switches the text between load and refresh wording at 0.5, with a
 * short pulse each time the mark is crossed upward.
 */
package unnamed;

import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

import com.bytedance.sdk.dp.DPSdkConfig;
import com.bytedance.sdk.dp.core.DevInfo;
import com.bytedance.sdk.dp.dpsdk_live.R;
import com.bytedance.sdk.dp.host.core.view.videocard.DPRVideoCardRefreshView;
import com.bytedance.sdk.dp.proguard.binder.BindingHolder;
import com.bytedance.sdk.dp.proguard.binder.ItemBinder;
import com.bytedance.sdk.dp.proguard.bo.SwipeProgressEvent;

class VideoCardFooter extends ItemBinder {

    private TextView titleView;
    private DPRVideoCardRefreshView refreshView;
    /**
     * Records that progress is already at or past 0.5, so the pulse plays once per crossing and
     * not on every event.
     */
    private boolean refreshing;
    /**
     * A value of 1 turns on text enlargement in bindItem when the extra-large font style is
     * active.
     */
    private int layoutType;

    public void setLayoutType(int layoutType) {
        this.layoutType = layoutType;
    }

    @Override
    public Object getLayoutId() {
        return R.layout.ttdp_video_card_item_footer;
    }

    @Override
    public boolean matchesItem(Object item, int position) {
        return item instanceof FooterItem;
    }

    @Override
    public void bindItem(BindingHolder holder, Object item, int position) {
        if (holder == null) {
            return;
        }
        titleView = holder.findView(R.id.ttdp_video_card_footer_text);
        refreshView = holder.findView(R.id.ttdp_video_card_footer_load_view);
        titleView.setText(R.string.ttdp_video_card_load_text);
        refreshing = false;
        if (DevInfo.sArticleDetailListFontStyle == DPSdkConfig.ArticleDetailListTextStyle.FONT_XL) {
            if (layoutType == 1) {
                // getDimension returns pixels, so a size of 20 px becomes 26 px.
                float size = holder.itemView.getContext().getResources().getDimension(R.dimen.ttdp_video_card_load_text_size) * 1.3F;
                holder.setTextSize(R.id.ttdp_video_card_footer_text, size);
            }
        }
        // Unregistering first keeps repeated binds from registering the same listener more than
        // once.
        EventBus.getInstance().unregister(progressListener);
        EventBus.getInstance().register(progressListener);
        // This is set before the attach listener is added, so its callbacks can compare against
        // the newest view.
        boundView = holder.itemView;
        // Removing before adding keeps each view to a single attach listener across rebinds.
        holder.itemView.removeOnAttachStateChangeListener(attachListener);
        holder.itemView.addOnAttachStateChangeListener(attachListener);
    }

    // Only the footer view bound last moves the registration: after a change animation the old
    // view detaches after the new one is bound.
    private View boundView;

    private final View.OnAttachStateChangeListener attachListener = new View.OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(View v) {
            if (v != boundView) return;
            EventBus.getInstance().unregister(progressListener);
            EventBus.getInstance().register(progressListener);
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            if (v != boundView) return;
            EventBus.getInstance().unregister(progressListener);
        }
    };

    private AdEventListener progressListener = new AdEventListener() {
        @Override
        public void onEvent(QueuedTask task) {
            if (task instanceof SwipeProgressEvent) {
                float progress = ((SwipeProgressEvent) task).getProgress();
                // Progress is clamped so the refresh view never goes past full, for example 1.4
                // becomes 1.0.
                if (progress > 1.0F) {
                    progress = 1.0F;
                }
                refreshView.setProgress(progress);
                // Example: 0.3 shows the load text and clears refreshing. 0.6 shows the refresh
                // text and pulses. A following 0.8 updates the text and then returns before the
                // pulse because refreshing is still true.
                if (progress >= 0.5F) {
                    titleView.setText(R.string.ttdp_video_card_refresh_text);
                    if (refreshing) {
                        return;
                    }
                    startPulseAnimation();
                    refreshing = true;
                } else {
                    titleView.setText(R.string.ttdp_video_card_load_text);
                    refreshing = false;
                }
            }
        }
    };

    private void startPulseAnimation() {
        // Scales from 1.0 to 1.1 around the centre of titleView over 200 ms at a linear rate.
        // Without fillAfter, the view snaps back to normal size when the animation ends.
        ScaleAnimation animation = new ScaleAnimation(1F, 1.1F, 1F, 1.1F, titleView.getWidth() / 2F, titleView.getHeight() / 2F);
        animation.setDuration(200L);
        animation.setInterpolator(new LinearInterpolator());
        titleView.startAnimation(animation);
    }
}
