// Stand-in for NetEase YiDun captcha (com.netease.nis.captcha, not served): its result listener.
package com.netease.nis.captcha;

public interface CaptchaListener {
    void onReady();

    void onValidate(String result, String validate, String msg);

    void onClose(Captcha.CloseType type);

    void onError(int code, String msg);
}
