// Stand-in for the Pangrowth LuckyCat SDK: result of a host login.
package com.bytedance.pangrowthsdk.luckycat.api.basic.login;

public interface IRedLoginCallback {
    void onSuccess();

    void onFail(int code, String msg);
}
