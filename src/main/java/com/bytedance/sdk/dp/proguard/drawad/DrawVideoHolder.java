package com.bytedance.sdk.dp.proguard.drawad;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bytedance.sdk.dp.dpsdk_live.R;
import com.bytedance.sdk.dp.host.vod.DPPlayerView;
import com.bytedance.sdk.dp.host.vod.PlayerListener;

import unnamed.FeedItemModel;

/**
 * Video page of the draw feed: plays while it is the current page; an album shows its series
 * bar, which opens the episode picker.
 */
class DrawVideoHolder extends AbstractDrawHolder<FeedItemModel> {
    private final DrawAdapter.DrawCallback callback;
    private FeedItemModel item;
    private DPPlayerView playerView;
    private TextView titleView;
    private TextView authorView;
    private TextView mixBar;
    private boolean current;

    private final PlayerListener playerListener = new PlayerListener() {
        @Override
        public void onVideoReady() {
        }

        @Override
        public void onVideoStart() {
            if (!current) {
                playerView.stop();
                return;
            }
            callback.onItemUpdated(item);
            callback.getHostCallback().onStart();
        }

        @Override
        public void onVideoComplete() {
            callback.getHostCallback().onComplete();
            if (current) {
                playerView.restart();
            }
        }

        @Override
        public void onVideoError(int what, String msg, Throwable error) {
            callback.getHostCallback().onPause();
        }

        @Override
        public void onVideoInfo(int what, int extra) {
            if (what == -42) {
                callback.getHostCallback().onPause();
            } else if (what == -41) {
                callback.getHostCallback().onContinue();
            }
        }

        @Override
        public void onVideoBuffering(int what, int extra) {
        }

        @Override
        public void onProgressUpdate(long position) {
        }
    };

    DrawVideoHolder(DrawAdapter.DrawCallback callback) {
        this.callback = callback;
    }

    @Override
    protected Object getLayoutId() {
        return R.layout.ttdp_item_draw_video;
    }

    @Override
    protected void initView(FeedItemModel data, int position, @NonNull View itemView) {
        playerView = itemView.findViewById(R.id.ttdp_draw_item_player);
        titleView = itemView.findViewById(R.id.ttdp_draw_item_title);
        authorView = itemView.findViewById(R.id.ttdp_draw_item_author);
        mixBar = itemView.findViewById(R.id.ttdp_draw_item_mix_bar);
        playerView.setVideoListener(playerListener);
        playerView.setOnClickListener(v -> {
            playerView.togglePlay();
            callback.getHostCallback().onClick();
        });
        mixBar.setOnClickListener(v -> callback.openMix(item));
    }

    @Override
    protected void bindData(boolean rebound, FeedItemModel data, int position, @NonNull View itemView) {
        item = data;
        current = false;
        playerView.reset();
        titleView.setText(data.getShowTitle());
        authorView.setText(data.getExtraInfo() == null ? "" : "@" + data.getExtraInfo().getName());
        mixBar.setVisibility(data.isAlbum() ? View.VISIBLE : View.GONE);
        mixBar.setText(itemView.getResources().getString(R.string.ttdp_draw_mix_bar, data.getShowTitle()));
    }

    /** The page became the current one: its video plays. */
    @Override
    public void onPause() {
        current = true;
        playerView.setVideo(item.getVideoUrl(), "");
    }

    /** The page left the screen. */
    @Override
    public void onDestroy() {
        current = false;
        playerView.stop();
    }

    /** The host paused the feed. */
    @Override
    public void onStart() {
        if (playerView.isPlaying()) {
            playerView.togglePlay();
        }
    }

    /** The host shows the feed again. */
    @Override
    public void onRelease() {
        if (current && !playerView.isPlaying()) {
            playerView.togglePlay();
        }
    }

    @Override
    protected void release() {
        current = false;
        playerView.release();
    }
}
