package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Surface;

import java.util.Map;

/** A video player of the feed: what it plays and what it tells its listener. */
public abstract class PlayerBase {
    protected Listener listener;
    protected final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            PlayerBase.this.handleMessage(msg);
        }
    };

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public abstract void setDataSource(VideoDataSource dataSource);

    public abstract void setDataSourceUrl(String url, Map<String, String> headers);

    public abstract void setSurface(Surface surface);

    public abstract void setVolume(float left, float right);

    public abstract void setSpeed(float speed);

    public abstract void setLooping(boolean looping);

    /** Connects the player's own callbacks; call once after the data source. */
    public abstract void setListeners();

    public abstract void start();

    public abstract void pause();

    public abstract void seekTo(long position);

    public abstract void release();

    public abstract long getDuration();

    public abstract long getCurrentPosition();

    public abstract float getSpeed();

    /** 0 stopped, 1 playing, 2 paused, 3 error. */
    public abstract int getPlaybackState();

    public abstract void handleMessage(Message message);

    public abstract int getLoadedProgress();

    public abstract boolean isPlaying();

    public abstract long getWatchedDuration();

    public interface Listener {
        void onPrepared();

        void onVideoSizeChanged(int width, int height);

        void onError(int code, String msg, Throwable t);

        /** Load states -30..-33 and playback states -40..-43. */
        void onStateChanged(int state, int extra);

        void onCompletion();

        void onRenderStart();

        void onProgress(long position);
    }
}
