// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk, not served): a draw-feed video ad. Its view is a plain
// placeholder; like the SDK's, it holds an EmptyView whose presence on screen reports the show and runs the ad's
// video (a clock on the main looper, no decoding): on screen (its page shown) = plays, off screen or detached = paused.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

public class TTDrawFeedAd {
    private static final long TICK = 500;
    private final Context context;
    private final String title;
    private final String description;
    private final String source;
    private final String buttonText;
    private final String iconUrl;
    private final int videoDuration;
    private final String customVideoUrl;
    private final Map<String, Object> mediaExtra;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private FrameLayout adView;
    private VideoAdListener videoListener;
    private AdInteractionListener interactionListener;
    private boolean shown;
    private boolean started;
    private boolean playing;
    private long position;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!playing) {
                return;
            }
            long total = videoDuration * 1000L;
            position = Math.min(total, position + TICK);
            // posted before the listener is told: a pause from the listener removes it
            handler.postDelayed(this, TICK);
            if (videoListener != null) {
                videoListener.onProgressUpdate(position, total);
            }
            if (position >= total) {
                // the ad video loops: it runs on from its start (the host reports the new run)
                position = 0;
                if (videoListener != null) {
                    videoListener.onVideoAdComplete();
                }
            }
        }
    };

    public TTDrawFeedAd(Context context, String title, String description, String source, String buttonText,
                        String iconUrl, int videoDurationSec, String customVideoUrl, Map<String, Object> mediaExtra) {
        this.context = context;
        this.title = title;
        this.description = description;
        this.source = source;
        this.buttonText = buttonText;
        this.iconUrl = iconUrl;
        this.videoDuration = videoDurationSec;
        this.customVideoUrl = customVideoUrl;
        this.mediaExtra = mediaExtra;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getSource() {
        return source;
    }

    public String getButtonText() {
        return buttonText;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    /** Seconds. */
    public double getVideoDuration() {
        return videoDuration;
    }

    public Map<String, Object> getMediaExtraInfo() {
        return mediaExtra;
    }

    public View getAdView() {
        if (adView == null) {
            adView = new FrameLayout(context);
            adView.setBackgroundColor(Color.rgb(40, 40, 60));
            TextView label = new TextView(context);
            label.setTextColor(Color.WHITE);
            label.setText(title);
            adView.addView(label, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
            adView.addView(new EmptyView(context), new FrameLayout.LayoutParams(0, 0));
        }
        return adView;
    }

    public void setVideoAdListener(VideoAdListener listener) {
        this.videoListener = listener;
    }

    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews,
                                           AdInteractionListener listener) {
        this.interactionListener = listener;
        if (clickViews != null) {
            for (View v : clickViews) {
                if (v != null) {
                    v.setOnClickListener(view -> listener.onAdClicked(view, this));
                }
            }
        }
        if (creativeViews != null) {
            for (View v : creativeViews) {
                if (v != null) {
                    v.setOnClickListener(view -> listener.onAdCreativeClick(view, this));
                }
            }
        }
    }

    /** The ad's own video for a host player, or null when the ad plays only in its view. */
    public CustomizeVideo getCustomVideo() {
        if (customVideoUrl == null) {
            return null;
        }
        return new CustomizeVideo() {
            @Override
            public String getVideoUrl() {
                return customVideoUrl;
            }

            @Override
            public void report(String event, long position) {
                Log.d("TTDrawFeedAd", "custom video " + event + " at " + position);
            }
        };
    }

    public void destroy() {
        pause();
        videoListener = null;
        interactionListener = null;
    }

    private void play() {
        if (playing) {
            return;
        }
        playing = true;
        handler.postDelayed(tick, TICK);
        if (videoListener != null) {
            if (started) {
                videoListener.onVideoAdContinuePlay();
            } else {
                videoListener.onVideoAdStartPlay();
            }
        }
        started = true;
    }

    private void pause() {
        if (!playing) {
            return;
        }
        playing = false;
        handler.removeCallbacks(tick);
        if (videoListener != null) {
            videoListener.onVideoAdPaused();
        }
    }

    /** Sits in the ad view: on screen it reports the show (once) and runs the video. */
    private class EmptyView extends View implements ViewTreeObserver.OnPreDrawListener {
        EmptyView(Context context) {
            super(context);
        }

        @Override
        protected void onAttachedToWindow() {
            super.onAttachedToWindow();
            if (!shown && interactionListener != null) {
                shown = true;
                interactionListener.onAdShow(TTDrawFeedAd.this);
            }
            getViewTreeObserver().addOnPreDrawListener(this);
        }

        /** Each frame: the video runs while the ad view is on screen (a page laid out off screen waits). */
        @Override
        public boolean onPreDraw() {
            if (((View) getParent()).getGlobalVisibleRect(new Rect())) {
                play();
            } else {
                pause();
            }
            return true;
        }

        @Override
        protected void onDetachedFromWindow() {
            super.onDetachedFromWindow();
            getViewTreeObserver().removeOnPreDrawListener(this);
            pause();
        }
    }

    public interface VideoAdListener {
        void onVideoLoad();

        void onVideoError(int errorCode, int extraCode);

        void onVideoAdStartPlay();

        void onVideoAdPaused();

        void onVideoAdContinuePlay();

        void onProgressUpdate(long current, long duration);

        void onVideoAdComplete();
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, TTDrawFeedAd ad);

        void onAdCreativeClick(View view, TTDrawFeedAd ad);

        void onAdShow(TTDrawFeedAd ad);
    }

    /** Video events the host player reports back (start, pause, continue, finish, break, error). */
    public interface CustomizeVideo {
        String getVideoUrl();

        void report(String event, long position);
    }
}
