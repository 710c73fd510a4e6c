package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * An okhttp callback that turns the response into a value on the network thread (parseResponse)
 * and reports progress, the value or the failure on the main thread.
 */
public abstract class SimpleRequestCallback<T> implements Callback {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public abstract T parseResponse(Response response) throws Throwable;

    public abstract void onSuccess(T result);

    public abstract void onError(String error);

    /** progress 0..1 of total bytes; called by the response handler, delivered on the main thread. */
    public void onProgress(float progress, long total) {
    }

    public void postProgress(float progress, long total) {
        MAIN.post(() -> onProgress(progress, total));
    }

    @Override
    public void onFailure(Call call, IOException e) {
        MAIN.post(() -> onError(String.valueOf(e.getMessage())));
    }

    @Override
    public void onResponse(Call call, Response response) {
        if (!response.isSuccessful()) {
            response.close();
            MAIN.post(() -> onError("HTTP " + response.code()));
            return;
        }
        try {
            T result = parseResponse(response);
            MAIN.post(() -> onSuccess(result));
        } catch (Throwable e) {
            response.close();
            MAIN.post(() -> onError(String.valueOf(e.getMessage())));
        }
    }
}
