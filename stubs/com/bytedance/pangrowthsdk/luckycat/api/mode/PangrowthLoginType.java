// Stand-in for the Pangrowth LuckyCat SDK: kinds of login the SDK asks the host for.
package com.bytedance.pangrowthsdk.luckycat.api.mode;

public enum PangrowthLoginType {
    LOGIN, BIND_PHONE
}
