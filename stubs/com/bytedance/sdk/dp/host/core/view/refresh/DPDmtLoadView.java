// Stand-in for the content SDK's internals (com.bytedance.sdk.dp.host.core.view.refresh, not served): load-more footer.
package com.bytedance.sdk.dp.host.core.view.refresh;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class DPDmtLoadView extends TextView {
    public DPDmtLoadView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setTextColor(Color.GRAY);
        setText("加载中…");
    }
}
