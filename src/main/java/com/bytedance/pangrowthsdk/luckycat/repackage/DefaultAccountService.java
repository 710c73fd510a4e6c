package com.bytedance.pangrowthsdk.luckycat.repackage;

import android.content.Context;
import android.content.Intent;

import com.bytedance.pangrowthsdk.luckycat.api.basic.login.IAccountService;
import com.bytedance.pangrowthsdk.luckycat.api.basic.login.IRedLoginCallback;
import com.bytedance.pangrowthsdk.luckycat.api.mode.PangrowthLoginType;

import java.util.HashMap;
import java.util.Map;

public class DefaultAccountService implements IAccountService {
    /**
     * Tag used for this class's log output.
     */
    private static final String tag = "\u0ab2";

    @Override
    public boolean handleMicroGameActivityLoginResult(int requestCode, int resultCode, Intent data) {
        // No login handling here, so every call returns false.
        return false;
    }

    @Override
    public boolean login(Context context, PangrowthLoginType loginType, HashMap<String, Object> extras) {
        return false;
    }

    @Override
    public void login(final Context context, Map<String, String> extraInfo, final IRedLoginCallback callback) {
        // Only logs a warning. The callback is never invoked, so a caller waiting on it gets no
        // result.
        LogUtil.w(tag, "IAccountService \u9ed8\u8ba4\u7a7a\u5b9e\u73b0 startLoginActivity()");
    }
}
