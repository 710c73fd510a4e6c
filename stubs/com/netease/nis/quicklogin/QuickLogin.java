// Stand-in for NetEase one-click phone login (com.netease.nis.quicklogin, not served): there is no
// carrier. Each onePass answers "cancelled" unless a test has set the next token.
package com.netease.nis.quicklogin;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class QuickLogin {
    private static final QuickLogin INSTANCE = new QuickLogin();
    private static String nextToken;

    public interface TokenListener {
        void onGetTokenSuccess(String token, String accessCode);

        void onCancelGetToken();
    }

    public static QuickLogin getInstance(Context context, String businessId) {
        return INSTANCE;
    }

    /** The token the next sign-in answers with (null: the user cancels). */
    public static synchronized void setNextToken(String token) {
        nextToken = token;
    }

    public void onePass(TokenListener listener) {
        String token;
        synchronized (QuickLogin.class) {
            token = nextToken;
            nextToken = null;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (token == null) listener.onCancelGetToken();
            else listener.onGetTokenSuccess(token, "access-" + token);
        });
    }
}
