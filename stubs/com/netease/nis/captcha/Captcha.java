// Stand-in for NetEase YiDun captcha (com.netease.nis.captcha, not served): shows no puzzle. Each
// validate() answers "closed by the user" unless a test has set the next validate string.
package com.netease.nis.captcha;

import android.os.Handler;
import android.os.Looper;

public class Captcha {
    public enum CloseType { USER_CLOSE, VERIFY_SUCCESS_CLOSE, TIP_CLOSE }

    private static final Captcha INSTANCE = new Captcha();
    private static String nextValidate;
    private CaptchaConfiguration configuration;

    public static Captcha getInstance() {
        return INSTANCE;
    }

    /** The validate string the next puzzle is solved with (null: the user closes it). */
    public static synchronized void setNextValidate(String validate) {
        nextValidate = validate;
    }

    public Captcha init(CaptchaConfiguration configuration) {
        this.configuration = configuration;
        return this;
    }

    public void validate() {
        CaptchaListener listener = configuration == null ? null : configuration.listener;
        if (listener == null) return;
        String validate;
        synchronized (Captcha.class) {
            validate = nextValidate;
            nextValidate = null;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onReady();
            if (validate == null) {
                listener.onClose(CloseType.USER_CLOSE);
            } else {
                listener.onValidate("true", validate, "");
                listener.onClose(CloseType.VERIFY_SUCCESS_CLOSE);
            }
        });
    }
}
