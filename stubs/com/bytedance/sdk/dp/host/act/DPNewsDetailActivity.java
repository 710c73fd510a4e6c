// Stand-in for the content SDK (com.bytedance.sdk.dp, not served): the article detail page (shows the title).
package com.bytedance.sdk.dp.host.act;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.bytedance.sdk.dp.host.core.bunewsdetail.NewsDetailParams;
import com.bytedance.sdk.dp.utils.InnerManager;

public class DPNewsDetailActivity extends Activity {
    private static NewsDetailParams pending;

    public static void start(NewsDetailParams params) {
        pending = params;
        Context context = InnerManager.getContext();
        context.startActivity(new Intent(context, DPNewsDetailActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        if (pending != null && pending.mFeed != null) {
            title.setText(pending.mFeed.getShowTitle());
        }
        setContentView(title);
    }
}
