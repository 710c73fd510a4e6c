package com.bytedance.sdk.dp.proguard.interaction;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.sdk.dp.host.HostManager;

import unnamed.AdObject;

/**
 * Shows one interstitial ("insert") ad over the activity of the SDK page in front; onDismiss runs
 * when it closes or cannot be shown.
 */
public class InsertAdController {
    private String jumpUrl;
    private String cardId;
    private AdObject adObject;
    private Runnable onDismiss;

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public void setAdObject(AdObject adObject) {
        this.adObject = adObject;
    }

    public void setOnDismiss(Runnable onDismiss) {
        this.onDismiss = onDismiss;
    }

    public void show() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Activity activity = HostManager.getInstance().getHostActivity();
                if (activity == null || adObject == null) {
                    dismissed();
                    return;
                }
                adObject.showAd(activity, new AdObject.AdEventListener() {
                    @Override
                    public void onAdShow() {
                    }

                    @Override
                    public void onAdClose() {
                        dismissed();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        dismissed();
                    }
                });
            }
        });
    }

    private void dismissed() {
        if (onDismiss != null) {
            onDismiss.run();
        }
    }
}
