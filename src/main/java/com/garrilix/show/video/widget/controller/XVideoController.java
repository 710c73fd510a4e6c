package com.garrilix.show.video.widget.controller;

import android.content.Context;

import androidx.annotation.NonNull;

import com.garrilix.show.video.widget.XVideoView;

import xyz.doikki.videoplayer.controller.BaseVideoController;

/** The shared player's controller: no controls of its own, it drives the current page's cover. */
public class XVideoController extends BaseVideoController {
    private XVideoView cover;

    public XVideoController(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    /** Makes [view] the cover the player shows and hides; [dissociate] keeps it in its own page. */
    public void attachCover(XVideoView view, boolean dissociate) {
        if (cover != null) removeControlComponent(cover);
        cover = view;
        addControlComponent(view, dissociate);
    }
}
