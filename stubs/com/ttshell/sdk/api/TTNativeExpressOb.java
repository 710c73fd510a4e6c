// Stand-in for the ad SDK shell (com.ttshell.sdk.api, not served): one loaded express ad, the Pangle
// express ad under the shell's name. Nothing real is shown: its view is an empty one whose tap opens
// the bound dislike (shown, then cancelled), its dislike dialog reports shown then cancelled, its
// interaction listener hears it rendered at the accepted size and shown, and its video reports loaded,
// started and completed once a listener is set.
package com.ttshell.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.HashMap;
import java.util.Map;

public class TTNativeExpressOb implements TTNativeExpressAd {
    private final Context context;
    private final String codeId;
    private final float width, height;
    private final Map<String, Object> extra = new HashMap<>();
    private View view;
    private TTAdDislike.DislikeInteractionCallback dislike;

    public TTNativeExpressOb(Context context, String codeId, float width, float height) {
        this.context = context;
        this.codeId = codeId;
        this.width = width;
        this.height = height;
    }

    public String getCodeId() {
        return codeId;
    }

    public View getExpressObView() {
        if (view == null) {
            view = new View(context);
            view.setOnClickListener(v -> showDislike(dislike));
        }
        return view;
    }

    @Override
    public View getExpressAdView() {
        return getExpressObView();
    }

    @Override
    public String getSource() {
        return null;
    }

    @Override
    public Map<String, Object> getMediaExtraInfo() {
        return extra;
    }

    @Override
    public void setSlideIntervalTime(int intervalTime) {
        // one ad, no carousel: nothing slides
    }

    @Override
    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        dislike = callback;
    }

    @Override
    public TTAdDislike getDislikeDialog(Activity activity) {
        return new TTAdDislike() {
            private DislikeInteractionCallback callback;

            @Override
            public void showDislikeDialog() {
                showDislike(callback);
            }

            @Override
            public void setDislikeInteractionCallback(DislikeInteractionCallback c) {
                callback = c;
            }
        };
    }

    private static void showDislike(TTAdDislike.DislikeInteractionCallback c) {
        if (c == null) return;
        c.onShow();
        c.onCancel();
    }

    @Override
    public void setVideoAdListener(ExpressVideoAdListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onVideoLoad();
            listener.onVideoAdStartPlay();
            listener.onVideoAdComplete();
        });
    }

    @Override
    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onRenderSuccess(getExpressObView(), width, height);
            listener.onAdShow(getExpressObView(), 3);
        });
    }

    @Override
    public void destroy() {
        view = null;
    }
}
