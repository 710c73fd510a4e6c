// Stand-in for the content SDK (com.bytedance.sdk.dp, not served): the full-screen video player page
// (shows the item's title; no video engine here).
package com.bytedance.sdk.dp.host.act;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.bytedance.sdk.dp.IDPAdListener;
import com.bytedance.sdk.dp.IDPDrawListener;
import com.bytedance.sdk.dp.utils.InnerManager;

import java.util.Map;

import unnamed.FeedItemModel;

public class DPDrawPlayActivity extends Activity {
    private static FeedItemModel pending;

    public static void start(FeedItemModel feed, String adCodeId, String nativeAdCodeId, String scene,
                             IDPDrawListener listener, IDPAdListener adListener, int reportTopPadding,
                             Map<String, Object> extra, boolean disableLuckView) {
        pending = feed;
        Context context = InnerManager.getContext();
        context.startActivity(new Intent(context, DPDrawPlayActivity.class)
                .putExtra("scene", scene).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        if (pending != null) {
            title.setText(pending.getShowTitle());
        }
        setContentView(title);
    }
}
