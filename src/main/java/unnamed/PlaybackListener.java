/*
 * Callback contract for video playback events. It combines the buffer, load-more and refresh-state
 * callbacks with player notifications for size, state, mute, buffering, progress, loading and
 * rendering. Some callbacks identify their source by VideoPlayer and others by ContentView.
 */
package unnamed;

public interface PlaybackListener extends BufferListener, OnLoadMoreListener, RefreshStateListener {

    void onVideoSizeChanged(VideoPlayer player, int width, int height);

    void onPlayerStateChanged(ContentView contentView, boolean isPlaying, float speed, int state, int bufferState, int percent);

    void onMuteChanged(ContentView contentView, boolean isMuted);

    void onBufferingUpdate(ContentView contentView, int position, int duration);

    void onProgressUpdate(ContentView contentView, int position, int duration);

    void onSurfaceSizeChanged(VideoPlayer player, int actualWidth, int actualHeight);

    void onLoadingChanged(VideoPlayer player, boolean isLoading);

    void onRenderStateChanged(VideoPlayer player, boolean isRendering, float progress, int width, int height, int duration);
}
