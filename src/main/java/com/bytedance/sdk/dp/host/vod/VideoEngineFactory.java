package com.bytedance.sdk.dp.host.vod;

import com.ss.ttvideoengine.TTVideoEngine;
import com.ss.ttvideoengine.model.VideoModel;

import unnamed.VideoDataSource;

/** Makes the video engine and the engine's model of a feed video. */
public class VideoEngineFactory {
    public static TTVideoEngine createEngine() {
        return new TTVideoEngine();
    }

    public static VideoModel buildVideoModel(VideoDataSource dataSource) {
        return new VideoModel(dataSource.getUrl(), dataSource.getDurationMillis());
    }
}
