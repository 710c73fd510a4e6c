package unnamed;

import android.app.Activity;

import com.garrilix.common.app.BindEventKt;
import com.netease.nis.quicklogin.QuickLogin;

/**
 * One-click phone check (the carrier's number sign-in) for withdrawals that need a verified phone.
 * authConfig(activity, true) and checkEnvAvailable start it; a token marks the phone verified
 * (IS_SUCCESS_PHONE) and posts bindEvent.mLoginAuth, which resumes the withdrawal.
 */
public class OneClickAuthHelper {
    private static final OneClickAuthHelper INSTANCE = new OneClickAuthHelper();

    public static OneClickAuthHelper getInstance() {
        return INSTANCE;
    }

    /** Sets the sign-in up for [activity]; with [start] it signs in at once. */
    public void authConfig(Activity activity, boolean start) {
        if (start) checkEnvAvailable(activity);
    }

    public void checkEnvAvailable(Activity activity) {
        QuickLogin.getInstance(activity, "withdraw").onePass(new QuickLogin.TokenListener() {
            @Override
            public void onGetTokenSuccess(String token, String accessCode) {
                AppConfig.instance.putBoolean("IS_SUCCESS_PHONE", true);
                BindEventKt.getBindEvent().getMLoginAuth().setValue(true);
            }

            @Override
            public void onCancelGetToken() {
                ToastUtils.showShort("已取消手机号验证");
            }
        });
    }
}
