// Stand-in for the TNC SDK: what the host app hands the SDK.
package com.bytedance.sdk.adtnc.sdk.inter;

import android.content.Context;

public interface ITNCDepend {
    Context getContext();
}
