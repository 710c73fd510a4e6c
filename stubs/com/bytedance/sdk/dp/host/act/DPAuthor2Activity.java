// Stand-in for the content SDK (com.bytedance.sdk.dp, not served): an author's page (shows the name).
package com.bytedance.sdk.dp.host.act;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.bytedance.sdk.dp.proguard.report.ReportParams;
import com.bytedance.sdk.dp.utils.InnerManager;

import java.util.Map;

import unnamed.CacheItem;

public class DPAuthor2Activity extends Activity {

    public static void launch(Object owner, CacheItem author, String scene, String subScene,
                              ReportParams report, Map<String, Object> extra) {
        Context context = InnerManager.getContext();
        context.startActivity(new Intent(context, DPAuthor2Activity.class)
                .putExtra("user_id", author.getId()).putExtra("name", author.getName())
                .putExtra("scene", scene).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView name = new TextView(this);
        name.setText(getIntent().getStringExtra("name"));
        setContentView(name);
    }
}
