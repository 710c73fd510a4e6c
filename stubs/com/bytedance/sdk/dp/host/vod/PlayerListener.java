// Stand-in for the content SDK's player (com.bytedance.sdk.dp.host.vod, not served): player events.
package com.bytedance.sdk.dp.host.vod;

public interface PlayerListener {
    void onVideoReady();

    void onVideoStart();

    void onVideoComplete();

    void onVideoError(int what, String msg, Throwable error);

    /** -42: playback stalled (paused by the player), -41: playback goes on again. */
    void onVideoInfo(int what, int extra);

    void onVideoBuffering(int what, int extra);

    void onProgressUpdate(long position);
}
