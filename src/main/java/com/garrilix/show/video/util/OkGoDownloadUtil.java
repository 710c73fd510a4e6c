package com.garrilix.show.video.util;

import android.os.Handler;
import android.os.Looper;

import com.vector.update_app.HttpManager;

import java.io.File;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import unnamed.FileDownloadCallback;

/**
 * Downloads a URL to dir/fileName off the main thread; every callback runs on the main thread.
 */
public class OkGoDownloadUtil {

    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public void download(String url, String dir, String fileName, HttpManager.FileCallback callback) {
        MAIN.post(callback::onBefore);
        Request request;
        try {
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException e) {
            MAIN.post(() -> callback.onError(String.valueOf(e.getMessage())));
            return;
        }
        CLIENT.newCall(request).enqueue(new FileDownloadCallback(dir, fileName) {
            @Override
            public void onProgress(float progress, long total) {
                callback.onProgress(progress, total);
            }

            @Override
            public void onSuccess(File file) {
                callback.onResponse(file);
            }

            @Override
            public void onError(String error) {
                callback.onError(error);
            }
        });
    }
}
