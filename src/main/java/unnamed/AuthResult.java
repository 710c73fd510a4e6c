package unnamed;

import android.text.TextUtils;

import java.util.Map;

/**
 * An Alipay sign-in answer: resultStatus and memo, and in result the fields result_code,
 * auth_code, user_id and alipay_open_id ("k=v&k=v", values optionally in quotes or braces).
 */
public class AuthResult {
    private String resultStatus;
    private String memo;
    private String resultCode;
    private String authCode;
    private String userId;
    private String aliPayOpenId;

    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        if (rawResult == null) return;
        resultStatus = rawResult.get("resultStatus");
        memo = rawResult.get("memo");
        String result = rawResult.get("result");
        if (TextUtils.isEmpty(result)) return;
        for (String pair : result.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) continue;
            String key = pair.substring(0, eq);
            String value = pair.substring(eq + 1);
            if (removeBrackets && value.length() >= 2 && "\"{".indexOf(value.charAt(0)) >= 0) {
                value = value.substring(1, value.length() - 1);
            }
            if ("result_code".equals(key)) resultCode = value;
            else if ("auth_code".equals(key)) authCode = value;
            else if ("user_id".equals(key)) userId = value;
            else if ("alipay_open_id".equals(key)) aliPayOpenId = value;
        }
    }

    public String getResultStatus() { return resultStatus; }

    public String getResultCode() { return resultCode; }

    public String getAuthCode() { return authCode; }

    public String getUserId() { return userId; }

    public String getAliPayOpenId() { return aliPayOpenId; }

    @Override
    public String toString() {
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};authCode={" + authCode + "};resultCode={" + resultCode + "}";
    }
}
