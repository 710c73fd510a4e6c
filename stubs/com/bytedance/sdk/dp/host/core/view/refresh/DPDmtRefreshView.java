// Stand-in for the content SDK's internals (com.bytedance.sdk.dp.host.core.view.refresh, not served): refresh header.
package com.bytedance.sdk.dp.host.core.view.refresh;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class DPDmtRefreshView extends TextView {
    public DPDmtRefreshView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setTextColor(Color.GRAY);
        setText("刷新中…");
    }
}
