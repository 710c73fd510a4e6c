package com.garrilix.show.video.util;

import android.view.ViewGroup;
import android.view.ViewParent;

import xyz.doikki.videoplayer.player.VideoView;

public class VideoViewHelper {
    /** Takes the shared player out of the page that holds it, so another page can take it. */
    public static void detachFromParent(VideoView videoView) {
        ViewParent parent = videoView.getParent();
        if (parent instanceof ViewGroup) ((ViewGroup) parent).removeView(videoView);
    }
}
