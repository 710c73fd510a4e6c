/*
 * Variant of ShareDialog limited to report, copy_link and privacy_setting, drawn from the shared
 * configuration list, with a retitled dialog.
 */
package com.bytedance.sdk.dp.proguard.share;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bytedance.sdk.dp.dpsdk_live.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdConfig;

public class ReportShareDialog extends ShareDialog {

    public ReportShareDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Runs after super.onCreate, which sets the content view that holds this title.
        TextView titleView = this.findViewById(R.id.ttdp_tv_share_dialog_title);
        titleView.setText(this.getContext().getResources().getString(R.string.ttdp_str_draw_more));
    }

    @Override
    protected List<String> getConfiguredItems() {
        return AdConfig.getInstance().getShareItems();
    }

    @Override
    protected List<String> getAllItems() {
        List<String> all = new ArrayList<>();
        all.add("report");
        all.add("copy_link");
        all.add("privacy_setting");
        return all;
    }

    @Override
    protected List<String> getDefaultItems() {
        // The fallback equals the full allowed set, so an empty configuration shows all three
        // items in this order.
        List<String> defaults = new ArrayList<>();
        defaults.add("report");
        defaults.add("copy_link");
        defaults.add("privacy_setting");
        return defaults;

    }

    /**
     * Returns the base type, so callers reach the report-specific behaviour only through the
     * overrides.
     */
    public static ShareDialog createReportDialog(Context context) {
        return new ReportShareDialog(context);
    }
}
