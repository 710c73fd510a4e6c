// Stand-in for the ad SDK shell (com.ttshell.sdk.api, not served): loads express ads. Nothing real
// is loaded: a load answers on the main looper with the count asked for, or with the error a test set.
package com.ttshell.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ttshell.sdk.api.model.TTObSlot;

import java.util.ArrayList;
import java.util.List;

public class TTObNative {
    /** The next load fails with this code (0: none); set by tests. */
    public static int sNextErrorCode;
    private final Context context;

    public TTObNative(Context context) {
        this.context = context;
    }

    public void loadNativeExpressOb(TTObSlot slot, NativeExpressObListener listener) {
        int error = sNextErrorCode;
        sNextErrorCode = 0;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (error != 0) {
                listener.onError(error, "no ad");
                return;
            }
            List<TTNativeExpressOb> obs = new ArrayList<>();
            for (int i = 0; i < slot.obCount; i++) obs.add(new TTNativeExpressOb(context, slot.codeId, slot.expressWidth, slot.expressHeight));
            listener.onNativeExpressObLoad(obs);
        });
    }

    public interface NativeExpressObListener {
        void onError(int code, String message);

        void onNativeExpressObLoad(List<TTNativeExpressOb> obs);
    }
}
