// Stand-in for the GroMore ad mediation SDK (com.bytedance.msdk, not served): SDK start-up and the
// loads of every ad of this stand-in. Nothing real is loaded; a test may make loads fail.
package com.bytedance.msdk.api.v2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.msdk.api.AdError;

public class GMMediationAdSdk {
    private static GMAdConfig config;
    private static int initCount;
    private static AdError loadError;

    public static void initialize(Context context, GMAdConfig adConfig) {
        config = adConfig;
        initCount++;
    }

    public static boolean configLoadSuccess() {
        return config != null;
    }

    public static GMAdConfig getConfig() {
        return config;
    }

    public static int getInitCount() {
        return initCount;
    }

    /** Makes every later load fail with this error (null: loads succeed again). */
    public static void setLoadError(AdError error) {
        loadError = error;
    }

    /** Answers a load on the main looper: the error set by a test, else success. */
    public static void load(LoadCallback callback) {
        AdError error = loadError;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (error != null) callback.onFail(error);
            else callback.onLoaded();
        });
    }

    public interface LoadCallback {
        void onLoaded();

        void onFail(AdError error);
    }
}
