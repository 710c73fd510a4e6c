package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * A main-thread Handler that hands each message to its owner, held weakly so a pending message
 * does not keep a closed screen alive.
 */
public class CallbackHandler extends Handler {

    public interface HandleMessageCallback {
        void handleMsg(Message msg);
    }

    private final WeakReference<HandleMessageCallback> mCallback;

    public CallbackHandler(HandleMessageCallback callback) {
        super(Looper.getMainLooper());
        mCallback = new WeakReference<>(callback);
    }

    @Override
    public void handleMessage(Message msg) {
        HandleMessageCallback callback = mCallback.get();
        if (callback != null) {
            callback.handleMsg(msg);
        }
    }
}
