/*
 * Adapts a TTVideoEngine to PlayerBase. Setters pass source, surface, volume, speed and looping to
 * the engine, and engine callbacks become listener calls with negative state codes. start plays at
 * once only after setSurface; before that it hands playTask to FocusHelper. While playing, message
 * 1001 on the inherited handler reports the position every 60 ms and is removed on stop, pause,
 * play error and release. After the play-error state, ignoreEvents mutes most callbacks until a
 * new source, an error or the next render start clears it.
 */
package unnamed;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;
import android.view.Surface;

import com.bytedance.sdk.dp.host.vod.VideoEngineFactory;
import com.bytedance.sdk.dp.utils.InnerManager;
import com.bytedance.sdk.dp.utils.LG;
import com.bytedance.sdk.dp.utils.MediaUtils;
import com.ss.ttm.player.PlaybackParams;
import com.ss.ttvideoengine.SeekCompletionListener;
import com.ss.ttvideoengine.TTVideoEngine;
import com.ss.ttvideoengine.model.VideoModel;

import java.util.Map;

class VideoEnginePlayer extends PlayerBase {

    private TTVideoEngine engine;

    /**
     * start hands playTask to it when no surface is set yet, and setSurface calls notifyReady on
     * it.
     */
    private FocusHelper focusHelper;

    /**
     * True from setSurface until release; it decides whether start plays directly.
     */
    private boolean surfaceReady = false;
    /**
     * Set on playback state 3. While set, most engine callbacks return early; error callbacks
     * still get through.
     */
    private boolean ignoreEvents = false;
    /**
     * One instance is kept so setSpeed can change and re-apply it and getSpeed can read the last
     * speed back.
     */
    private PlaybackParams playbackParams;

    /**
     * Sample aspect ratio (width / height) from onSARChanged; -1 means unknown, and only positive
     * values rescale reported heights.
     */
    private float videoAspectRatio = -1f;

    VideoEnginePlayer(Context context) {
        Context ctx = context == null ? InnerManager.getContext() : context.getApplicationContext();
        focusHelper = new FocusHelper();

        engine = VideoEngineFactory.createEngine();
        // Starts at normal speed so getSpeed has a value before any setSpeed call.
        playbackParams = new PlaybackParams();
        playbackParams.setSpeed(1.0f);
        engine.setPlaybackParams(playbackParams);
    }

    /**
     * setListeners registers this one object for both engine events and SAR changes, so no
     * callbacks arrive before that call.
     */
    private final EngineListener engineListener = new EngineListener() {
        @Override
        public void onPrepare(TTVideoEngine engine) {
            if (ignoreEvents) {
                return;
            }
            LG.d("TTPlayer", "onPrepare");
        }

        @Override
        public void onPrepared(TTVideoEngine engine) {
            if (ignoreEvents) {
                return;
            }
            LG.d("TTPlayer", "onPrepared");
            // The current video size is reported right after prepare, before any size-change
            // callback.
            if (listener != null) {
                listener.onPrepared();
                listener.onVideoSizeChanged(engine.getVideoWidth(), engine.getVideoHeight());
            }
        }

        @Override
        public void onBufferingUpdate(TTVideoEngine engine, int progress) {
            if (ignoreEvents) {
                return;
            }
            LG.d("TTPlayer", "onBufferingUpdate: " + progress);
        }

        @Override
        public void onVideoStatusException(int status) {
            LG.d("TTPlayer", "onVideoStatusException: " + status);
            // Errors clear the mute so that later callbacks reach the listener again.
            ignoreEvents = false;
            if (listener != null) {
                listener.onError(status, "video status error", null);
            }
        }

        @Override
        public void onLoadStateChanged(TTVideoEngine engine, int state) {
            if (ignoreEvents) {
                return;
            }
            LG.d("TTPlayer", "onLoadStateChanged: " + state);
            // Load states 1, 2 and 3 map to -31, -32 and -33, and any other state maps to -30. For
            // example, state 2 sends onStateChanged(-32, 0).
            int ret = -30;
            if (state == 1) {
                ret = -31;
            } else if (state == 2) {
                ret = -32;
            } else if (state == 3) {
                ret = -33;
            }
            if (listener != null) {
                listener.onStateChanged(ret, 0);
            }
        }

        @Override
        public void onError(com.ss.ttvideoengine.utils.Error error) {
            LG.d("TTPlayer", "onError: " + error.toString());
            ignoreEvents = false;
            if (listener != null) {
                listener.onError(error.code, error.toString(), null);
            }
        }

        @Override
        public void onCompletion(TTVideoEngine engine) {
            if (ignoreEvents) {
                return;
            }
            LG.d("TTPlayer", "onCompletion");
            if (listener != null) {
                listener.onCompletion();
            }
        }

        @Override
        public void onStreamChanged(TTVideoEngine engine, int type) {
            if (ignoreEvents) {
                return;
            }
            LG.d("TTPlayer", "onStreamChanged: " + type);
        }

        @Override
        public void onVideoSizeChanged(TTVideoEngine engine, int width, int height) {
            if (ignoreEvents) {
                return;
            }
            LG.d("TTPlayer", "onVideoSizeChanged: " + width + ", " + height);
            // A known sample ratio rescales the height. For 1280×720 with SAR 4:3 (1.333), the
            // height becomes round(720 / 1.333) = 540.
            if (videoAspectRatio > 0) {
                height = Math.round(height / videoAspectRatio);
                LG.d("TTPlayer", "onVideoSizeChanged2: " + width + ", " + height);
            }
            if (listener != null) {
                listener.onVideoSizeChanged(width, height);
            }
        }

        @Override
        public void onSARChanged(int width, int height) {
            LG.d("TTPlayer", "onSARChanged: " + width + "， " + height);
            try {
                // This is float division, so a zero height gives an infinite ratio and later
                // heights round to 0. 0/0 gives NaN, which the > 0 check ignores.
                videoAspectRatio = (float) width / height;
            } catch (Throwable throwable) {
                videoAspectRatio = -1f;
            }
        }

        @Override
        public void onRenderStart(TTVideoEngine engine) {
            // The first render after a muted period ends the mute and restarts the progress tick,
            // but this render start is not passed to the listener.
            if (ignoreEvents) {
                ignoreEvents = false;
                handler.sendEmptyMessageDelayed(1001, 60);
                return;
            }
            LG.d("TTPlayer", "onRenderStart");
            handler.sendEmptyMessageDelayed(1001, 60);
            if (listener != null) {
                listener.onRenderStart();
            }
        }

        @Override
        public void onPlaybackStateChanged(TTVideoEngine engine, int state) {
            if (ignoreEvents) {
                return;
            }
            LG.d("TTPlayer", "onPlaybackStateChanged: " + state);
            // States 0, 1, 2 and 3 map to -40, -41, -42 and -43. Any other state reports -40 and
            // leaves the tick alone.
            int ret = -40;
            if (state == 0) {
                // stop
                handler.removeMessages(1001);
            } else if (state == 1) {
                ret = -41;
                // playing
                handler.sendEmptyMessageDelayed(1001, 60);
            } else if (state == 2) {
                ret = -42;
                // pause
                handler.removeMessages(1001);
            } else if (state == 3) {
                // The mute takes effect after this point, but -43 is still reported below because
                // the listener call follows.
                ignoreEvents = true;
                ret = -43;
                // play error
                handler.removeMessages(1001);
            }
            if (listener != null) {
                listener.onStateChanged(ret, 0);
            }
        }
    };

    @Override
    public void setDataSource(VideoDataSource dataSource) {
        // Clearing the mute lets callbacks for the new source reach the listener.
        ignoreEvents = false;
        if (engine != null) {
            try {
                // Any failure while building or setting the model is logged rather than thrown.
                VideoModel videoModel = VideoEngineFactory.buildVideoModel(dataSource);
                engine.setVideoModel(videoModel);
            } catch (Throwable e) {
                LG.e("TTPlayer", "setDataSource1", e);
            }
        }
    }

    @Override
    public void setDataSourceUrl(String url, Map<String, String> headers) {
        ignoreEvents = false;
        if (engine != null) {
            // headers must be non-null. The cache key is the "file_hash" header when it is
            // non-empty; otherwise it is derived from the URL.
            String fileHash = headers.get("file_hash");
            String key = TextUtils.isEmpty(fileHash) ? MediaUtils.getFileKey(url) : fileHash;
            engine.setDirectUrlUseDataLoader(url, key);
        }
    }

    @Override
    public void setSurface(Surface surface) {
        // Set before the engine call so that a later start plays at once. FocusHelper is notified
        // in case start already queued playTask.
        surfaceReady = true;
        if (engine != null) {
            engine.setSurface(surface);
        }
        if (focusHelper != null) {
            focusHelper.notifyReady();
        }
    }

    @Override
    public void setVolume(float left, float right) {
        if (engine != null) {
            // Volumes are fractions of the engine maximum; for example, 0.5 with a maximum of 15
            // becomes 7.5.
            float max = engine.getMaxVolume();
            engine.setVolume(left * max, right * max);
        }
    }

    @Override
    public void setSpeed(float speed) {
        if (engine != null) {
            playbackParams.setSpeed(speed);
            engine.setPlaybackParams(playbackParams);
        }
    }

    @Override
    public void setLooping(boolean looping) {
        if (engine != null) {
            engine.setLooping(looping);
        }
    }

    @Override
    public void setListeners() {
        if (engine != null) {
            engine.setListener(engineListener);
            engine.setSARChangeListener(engineListener);
        }
    }

    @Override
    public void start() {
        // Without a surface, any earlier focus request is abandoned before playTask is queued
        // again.
        if (surfaceReady) {
            playTask.run();
        } else {
            if (focusHelper != null) {
                focusHelper.abandonFocus();
                focusHelper.requestFocus(playTask);
            }
        }
    }

    private Runnable playTask = new Runnable() {
        @Override
        public void run() {
            // The tick is scheduled before play(), and a failure from play() is logged and stops
            // the tick again.
            handler.sendEmptyMessageDelayed(1001, 60);
            if (engine != null) {
                try {
                    engine.play();
                } catch (Throwable e) {
                    handler.removeMessages(1001);
                    LG.e("TTPlayer", "play", e);
                }
            }
        }
    };

    @Override
    public void pause() {
        // The tick stops in every case, but the engine is paused only when it reports state 1; any
        // failure is ignored.
        handler.removeMessages(1001);
        if (engine != null && engine.getPlaybackState() == 1) {
            try {
                engine.pause();
            } catch (Throwable e) {
            }
        }
    }

    @Override
    public void seekTo(long position) {
        if (engine != null) {
            // intValue keeps the low 32 bits, so positions beyond Integer.MAX_VALUE wrap. The seek
            // result is ignored.
            engine.seekTo(Long.valueOf(position).intValue(), new SeekCompletionListener() {
                @Override
                public void onCompletion(boolean success) {
                }
            });
        }
    }

    @Override
    public void release() {
        // Clearing surfaceReady sends a later start back through FocusHelper.
        surfaceReady = false;
        if (focusHelper != null) {
            focusHelper.abandonFocus();
        }
        // This removes every pending message and runnable on the handler, not only 1001.
        handler.removeCallbacksAndMessages(null);
        if (engine != null) {
            try {
                // The engine is released in the background, and any exception is swallowed.
                engine.releaseAsync();
            } catch (Throwable e) {
            }
        }
    }

    @Override
    public long getDuration() {
        if (engine != null) {
            return engine.getDuration();
        }
        return 0;
    }

    @Override
    public long getCurrentPosition() {
        if (engine != null) {
            return engine.getCurrentPlaybackTime();
        }
        return 0;
    }

    @Override
    public float getSpeed() {
        return playbackParams.getSpeed();
    }

    @Override
    public int getPlaybackState() {
        if (engine != null) {
            // Engine states 1, 2 and 3 pass through, and anything else is 0; isPlaying relies on
            // 1.
            int state = engine.getPlaybackState();
            if (state == 1) {
                return 1;
            } else if (state == 2) {
                return 2;
            } else if (state == 3) {
                return 3;
            }
        }
        return 0;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            // 1001 reports the playback position every 60 ms
            case 1001:
                if (listener != null) {
                    listener.onProgress(getCurrentPosition());
                }
                // Removing pending 1001 before re-posting merges ticks queued by playTask,
                // onRenderStart and state 1 into one 60 ms chain.
                handler.removeMessages(1001);
                handler.sendEmptyMessageDelayed(1001, 60);
                break;
            default: {
            }
            break;
        }
    }

    @Override
    public int getLoadedProgress() {
        if (engine != null) {
            return engine.getLoadedProgress();
        }
        return 0;
    }

    @Override
    public boolean isPlaying() {
        return getPlaybackState() == 1;
    }

    @Override
    public long getWatchedDuration() {
        if (engine != null) {
            return engine.getWatchedDuration();
        }
        return 0;
    }
}
