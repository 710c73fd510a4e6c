/*
 * Binds a list of videos to full-page rows and routes taps on each row to a VideoActionListener.
 * Each row shows a thumbnail, title, song line and collect count. onBindViewHolder stores the
 * position, item and listener on the holder and asks VideoCacheManager to cache the video url by
 * position. onViewDetachedFromWindow then removes that url, so cache requests follow which rows
 * are attached. Each holder keeps its own collect flag, which it flips on tap and reports with the
 * item. Other taps become ring, wallpaper or call-show actions, and tapping the video toggles the
 * detail and ring overlays.
 */
package com.garrilix.show.video.tool.adapter;

import android.animation.Animator;
import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.garrilix.common.event.SettingType;
import com.garrilix.common.model.callshow.VideoTypeListBean;
import com.garrilix.show.R;
import com.garrilix.show.video.widget.XVideoView;

import java.util.List;

import unnamed.VideoActionListener;
import unnamed.VideoCacheManager;
import unnamed.ClickThrottle;

public class ToolVideoDetailsAdapter extends RecyclerView.Adapter<ToolVideoDetailsAdapter.ViewHolder> {

    /**
     * The adapter holds the caller's list by reference, so the row count and bound items come from
     * whatever that list holds at bind time.
     */
    private List<VideoTypeListBean.Result.Data.Video> items;
    private VideoActionListener listener;
    /**
     * Overwritten on every bind with the holder's activity, then used as the context for Glide and
     * the cache manager.
     */
    private Activity activity;

    public ToolVideoDetailsAdapter(List<VideoTypeListBean.Result.Data.Video> items, VideoActionListener l) {
        this.items = items;
        this.listener = l;
    }

    @Override
    public int getItemCount() {
        // A null list shows zero rows instead of failing.
        return items != null ? items.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Position, listener and item are stored on the holder so that onClick and the detach
        // callback can work without going back to the adapter.
        holder.position = position;
        activity = holder.activity;
        holder.listener = this.listener;
        VideoTypeListBean.Result.Data.Video item = items.get(position);
        holder.item = item;

        // Items with no url are not cached. Thumbnail, texts and collect state are still set for
        // them.
        if (!TextUtils.isEmpty(item.getUrl())) {
            VideoCacheManager.getInstance(activity).cache(item.getUrl(), position);
        }

        // A black placeholder fills the thumbnail until the image at pvurl loads.
        Glide.with(activity).load(item.getPvurl()).placeholder(android.R.color.black).into(holder.thumbView);
        holder.titleView.setText(item.getNm());
        // The store count is shown with a "w" suffix, so a count of 12 appears as "12w".
        holder.collectView.setText(item.getStore_num() + "w");
        // The item counts as collected only when is_store equals "1". Any other value, including
        // null, gives not collected, because TextUtils.equals accepts nulls.
        holder.isCollected = TextUtils.equals(item.is_store(), "1");
        // The collect icon is the top compound drawable, drawn above the count text.
        holder.collectView.setCompoundDrawablesWithIntrinsicBounds(0, holder.isCollected ? R.mipmap.details_icon_collect_select : R.mipmap.details_icon_collect_default, 0, 0);

        // The song line reads "name：singer". It is cleared when song is null.
        if (item.getSong() != null) {
            holder.authorView.setText(item.getSong().getName() + "：" + item.getSong().getSinger());
        } else {
            holder.authorView.setText("");
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Uses the item saved at bind time.
        VideoTypeListBean.Result.Data.Video item = holder.item;
        // This undoes the cache request that onBindViewHolder made for this row's url.
        VideoCacheManager.getInstance(holder.itemView.getContext()).removeCache(item.getUrl());
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tool_item_video_details, parent, false);
        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private boolean isCollected = false;
        /**
         * This comes from casting the row view's context, so rows must be inflated from an
         * Activity context or the constructor throws ClassCastException.
         */
        private final Activity activity;
        public XVideoView videoView;
        public ImageView thumbView;
        public FrameLayout container;
        private FrameLayout detailsLayout;
        public TextView titleView;
        private TextView authorView;
        private TextView setView;
        private TextView wallpaperView;
        private TextView ringView;
        private TextView collectView;
        private Animation shakeAnimation;
        private FrameLayout perLayout;
        private ImageView ringOnIcon;
        private TextView setPreView;
        private LottieAnimationView collectAnim;

        private VideoActionListener listener;
        public int position;
        private VideoTypeListBean.Result.Data.Video item;

        ViewHolder(View view) {
            super(view);
            activity = (Activity) view.getContext();
            videoView = (XVideoView) view.findViewById(R.id.tiktok_View);
            thumbView = videoView.findViewById(R.id.iv_thumb);
            container = view.findViewById(R.id.container);
            detailsLayout = view.findViewById(R.id.detailsLay);
            titleView = view.findViewById(R.id.videoTitleTv);
            authorView = view.findViewById(R.id.videoAuthorTv);
            setView = view.findViewById(R.id.videoSetTv);
            wallpaperView = view.findViewById(R.id.setWallpaperTv);
            ringView = view.findViewById(R.id.setRingTv);
            collectView = view.findViewById(R.id.setCollectTv);
            perLayout = view.findViewById(R.id.perLay);
            ImageView ringOffIcon = view.findViewById(R.id.ringOffIv);
            ringOnIcon = view.findViewById(R.id.ringOnIv);
            setPreView = view.findViewById(R.id.videoSetPreTv);
            collectAnim = view.findViewById(R.id.collectLav);
            view.setTag(this);
            setView.setOnClickListener(this);
            collectView.setOnClickListener(this);
            ringView.setOnClickListener(this);
            wallpaperView.setOnClickListener(this);
            setPreView.setOnClickListener(this);
            videoView.setOnClickListener(this);
            if (shakeAnimation == null) {
                // CycleInterpolator(1) runs one sine period over the translation to -60 on Y. Each
                // 500 ms cycle therefore moves the icon 0 → -60 → 0 → +60 → 0, and a repeat count
                // of -1 loops it until it is cleared.
                shakeAnimation = new TranslateAnimation(0, 0, 0, -60);
                shakeAnimation.setInterpolator(new CycleInterpolator(1));
                shakeAnimation.setRepeatCount(-1);
                shakeAnimation.setDuration(500);
            }
            view.setTag(this);
        }

        /**
         * 点击收藏动画
         */
        private void playCollectAnimation() {
            if (collectAnim != null) {
                collectAnim.setVisibility(View.VISIBLE);
                collectAnim.playAnimation();
                // A new listener is added on every play. onAnimationEnd removes all listeners, so
                // they do not pile up across repeated taps.
                collectAnim.addAnimatorListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // The view is hidden and the listeners are dropped only while the host
                        // activity is still alive.
                        if (activity != null && !activity.isDestroyed() && !activity.isFinishing() && collectAnim != null) {
                            collectAnim.removeAllAnimatorListeners();
                            collectAnim.setVisibility(View.GONE);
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
            // All taps on the row go through ClickThrottle, so a tap it rejects does nothing at
            // all.
            if (!ClickThrottle.enableClick()) return;

            if (v.getId() == R.id.setCollectTv) {
                // Only the holder's flag and icon change here, not the item. A later rebind reads
                // is_store again unless the listener updates the item.
                isCollected = !isCollected;
                collectView.setCompoundDrawablesWithIntrinsicBounds(0, isCollected ? R.mipmap.details_icon_collect_select : R.mipmap.details_icon_collect_default, 0, 0);
                // The collect animation plays only when turning collect on; un-collecting just
                // swaps the icon.
                if (isCollected) {
                    playCollectAnimation();
                }
                if (listener != null) {
                    listener.onCollectChanged(isCollected, item);
                }
            } else if (v.getId() == R.id.setRingTv) {
                if (listener != null) {
                    listener.onAction(SettingType.RING, item);
                }
            } else if (v.getId() == R.id.setWallpaperTv) {
                if (listener != null) {
                    listener.onAction(SettingType.WALLPAPER, item);
                }
            } else if (v.getId() == R.id.videoSetPreTv || v.getId() == R.id.videoSetTv) {
                if (listener != null) {
                    listener.onAction(SettingType.CALL_SHOW, item);
                }
            } else if (v.getId() == R.id.tiktok_View) {
                // Each overlay flips from its own current visibility, so the two stay in step only
                // if they start in the same state.
                if (detailsLayout != null) {
                    detailsLayout.setVisibility((detailsLayout.getVisibility() == View.VISIBLE) ? View.GONE : View.VISIBLE);
                }
                if (perLayout != null) {
                    perLayout.setVisibility((perLayout.getVisibility() == View.VISIBLE) ? View.GONE : View.VISIBLE);
                    // The ring icon shakes while the permission panel is visible and stops as soon
                    // as the panel is hidden.
                    if (perLayout.getVisibility() == View.VISIBLE) {
                        if (ringOnIcon != null) {
                            ringOnIcon.startAnimation(shakeAnimation);
                        }
                    } else {
                        if (ringOnIcon != null) {
                            ringOnIcon.clearAnimation();
                        }
                    }
                }
            }
        }
    }
}
