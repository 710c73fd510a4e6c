// Stand-in for the content SDK (com.bytedance.sdk.dp, not served): the user's role in a watch-together room.
package com.bytedance.sdk.dp;

public enum DPRole {
    NONE, HOST, USER
}
