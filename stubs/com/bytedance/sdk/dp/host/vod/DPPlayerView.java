// Stand-in for the content SDK's player view (com.bytedance.sdk.dp.host.vod, not served): decodes nothing; a clock on
// the main looper runs the video (its length from the url's "duration" query, ms) and reports to the listener.
package com.bytedance.sdk.dp.host.vod;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class DPPlayerView extends FrameLayout {
    private static final long TICK = 500;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private PlayerListener listener;
    private String url;
    private long duration;
    private long position;
    private boolean playing;
    private boolean looping;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!playing) {
                return;
            }
            position = Math.min(duration, position + TICK);
            if (listener != null) {
                listener.onProgressUpdate(position);
            }
            if (position >= duration) {
                if (looping) {
                    position = 0;
                } else {
                    playing = false;
                    if (listener != null) {
                        listener.onVideoComplete();
                    }
                    return;
                }
            }
            handler.postDelayed(this, TICK);
        }
    };

    private final Runnable started = () -> {
        if (listener != null) {
            listener.onVideoStart();
        }
    };

    public DPPlayerView(Context context) {
        this(context, null);
    }

    public DPPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }

    public void setVideoListener(PlayerListener listener) {
        this.listener = listener;
    }

    /** Prepares the video (asynchronously, like a decoder) and starts it once ready. */
    public void setVideo(String url, String key) {
        stop();
        this.url = url;
        String d = url == null ? null : Uri.parse(url).getQueryParameter("duration");
        duration = d == null ? 0 : Long.parseLong(d);
        position = 0;
        handler.post(() -> {
            if (listener != null) {
                if (duration <= 0) {
                    listener.onVideoError(-1, "unplayable: " + url, null);
                    return;
                }
                listener.onVideoReady();
            }
            start();
        });
    }

    private void start() {
        if (playing || url == null || duration <= 0) {
            return;
        }
        playing = true;
        handler.postDelayed(tick, TICK);
        // told when the first frame shows (the looper's next turn): a stop before then drops it
        handler.post(started);
    }

    public boolean isPlaying() {
        return playing;
    }

    public void pause() {
        if (playing) {
            playing = false;
            handler.removeCallbacks(tick);
            if (listener != null) {
                listener.onVideoInfo(-42, 0);
            }
        }
    }

    private void resume() {
        if (!playing && url != null && position < duration) {
            playing = true;
            handler.postDelayed(tick, TICK);
            if (listener != null) {
                listener.onVideoInfo(-41, 0);
            }
        }
    }

    public void togglePlay() {
        if (playing) {
            pause();
        } else {
            resume();
        }
    }

    public void stop() {
        playing = false;
        handler.removeCallbacks(tick);
        handler.removeCallbacks(started);
    }

    public void reset() {
        stop();
        position = 0;
    }

    public void restart() {
        stop();
        position = 0;
        start();
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    /** Takes the cover frame away: the prepared video runs. */
    public void hideFrame() {
        start();
    }

    public void release() {
        stop();
        url = null;
    }
}
