// Stand-in for the content SDK's internals (com.bytedance.sdk.dp.host.core.view.dislike, not served): the dislike
// popup's content: one "not interested" button.
package com.bytedance.sdk.dp.host.core.view.dislike;

import android.content.Context;
import android.graphics.Color;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class DPDislikeRelativeLayout extends RelativeLayout {
    final TextView button;

    public DPDislikeRelativeLayout(Context context) {
        super(context);
        setBackgroundColor(Color.WHITE);
        button = new TextView(context);
        button.setTextColor(Color.rgb(22, 24, 35));
        button.setPadding(32, 24, 32, 24);
        button.setText("不感兴趣");
        addView(button);
    }

    public interface Callback {
        void call();
    }
}
