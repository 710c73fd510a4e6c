// Stand-in for the video engine (com.ss.ttvideoengine, not served): a player with no decoder. Its
// clock runs on the main looper: play, pause, seek, speed, looping and the end of the video are
// real; nothing is drawn. States: 0 stopped, 1 playing, 2 paused, 3 error.
package com.ss.ttvideoengine;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;

import com.ss.ttm.player.PlaybackParams;
import com.ss.ttvideoengine.model.VideoModel;
import com.ss.ttvideoengine.utils.Error;

public class TTVideoEngine {
    private static final long TICK = 100;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private VideoModel model;
    private Surface surface;
    private PlaybackParams params = new PlaybackParams();
    private VideoEngineListener listener;
    private SARChangeListener sarListener;
    private boolean looping, prepared;
    private int state;
    private long position, watched, lastUptime;
    private float volumeLeft, volumeRight;
    private final Runnable tick = this::onTick;

    public void setVideoModel(VideoModel videoModel) {
        model = videoModel;
        reset();
    }

    /** A url whose length is not known: it plays until paused. */
    public void setDirectUrlUseDataLoader(String url, String cacheKey) {
        model = new VideoModel(url, 0);
        reset();
    }

    private void reset() {
        handler.removeCallbacks(tick);
        prepared = false;
        state = 0;
        position = 0;
    }

    public void setSurface(Surface surface) { this.surface = surface; }

    public float getMaxVolume() { return 15f; }

    public void setVolume(float left, float right) {
        volumeLeft = left;
        volumeRight = right;
    }

    public void setPlaybackParams(PlaybackParams playbackParams) {
        advance();
        params = playbackParams;
    }

    public void setLooping(boolean looping) { this.looping = looping; }

    public void setListener(VideoEngineListener listener) { this.listener = listener; }

    public void setSARChangeListener(SARChangeListener listener) { sarListener = listener; }

    public void play() {
        if (state == 1) return;
        if (model == null || model.url == null || model.url.isEmpty()) {
            state = 3;
            if (listener != null) listener.onError(new Error(-499988, "no source"));
            return;
        }
        boolean first = !prepared;
        if (first && listener != null) {
            listener.onPrepare(this);
            listener.onLoadStateChanged(this, 1);
        }
        prepared = true;
        if (first && listener != null) listener.onPrepared(this);
        lastUptime = SystemClock.uptimeMillis();
        state = 1;
        if (listener != null) {
            listener.onPlaybackStateChanged(this, 1);
            if (first) listener.onRenderStart(this);
        }
        handler.postDelayed(tick, TICK);
    }

    public void pause() {
        if (state != 1) return;
        advance();
        handler.removeCallbacks(tick);
        state = 2;
        if (listener != null) listener.onPlaybackStateChanged(this, 2);
    }

    public void seekTo(int msec, SeekCompletionListener done) {
        advance();
        long duration = getDuration();
        position = Math.max(0, duration > 0 ? Math.min(msec, duration) : msec);
        if (done != null) done.onCompletion(true);
    }

    public void releaseAsync() {
        handler.removeCallbacks(tick);
        state = 0;
        listener = null;
        sarListener = null;
        surface = null;
    }

    private void advance() {
        long now = SystemClock.uptimeMillis();
        if (state == 1) {
            long played = (long) ((now - lastUptime) * params.getSpeed());
            position += played;
            watched += played;
        }
        lastUptime = now;
    }

    private void onTick() {
        advance();
        long duration = getDuration();
        if (duration > 0 && position >= duration) {
            if (looping) {
                position %= duration;
            } else {
                position = duration;
                state = 0;
                if (listener != null) {
                    listener.onPlaybackStateChanged(this, 0);
                    listener.onCompletion(this);
                }
                return;
            }
        }
        handler.postDelayed(tick, TICK);
    }

    public int getPlaybackState() { return state; }

    public int getDuration() { return model == null ? 0 : (int) model.durationMs; }

    public int getCurrentPlaybackTime() {
        advance();
        return (int) position;
    }

    /** Percent loaded: all of it once prepared. */
    public int getLoadedProgress() { return prepared ? 100 : 0; }

    public int getWatchedDuration() {
        advance();
        return (int) watched;
    }

    public int getVideoWidth() { return 0; }

    public int getVideoHeight() { return 0; }

    public interface VideoEngineListener {
        void onPrepare(TTVideoEngine engine);

        void onPrepared(TTVideoEngine engine);

        void onBufferingUpdate(TTVideoEngine engine, int progress);

        void onVideoStatusException(int status);

        void onLoadStateChanged(TTVideoEngine engine, int state);

        void onError(Error error);

        void onCompletion(TTVideoEngine engine);

        void onStreamChanged(TTVideoEngine engine, int type);

        void onVideoSizeChanged(TTVideoEngine engine, int width, int height);

        void onRenderStart(TTVideoEngine engine);

        void onPlaybackStateChanged(TTVideoEngine engine, int state);
    }

    public interface SARChangeListener {
        void onSARChanged(int width, int height);
    }
}
