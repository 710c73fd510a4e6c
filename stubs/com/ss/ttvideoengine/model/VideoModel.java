// Stand-in for the video engine (com.ss.ttvideoengine, not served): a video to play, its url and length.
package com.ss.ttvideoengine.model;

public class VideoModel {
    public final String url;
    public final long durationMs;

    public VideoModel(String url, long durationMs) {
        this.url = url;
        this.durationMs = durationMs;
    }
}
