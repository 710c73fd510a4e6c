/*
 * Variant of ShareDialog that offers only block, unblock and privacy_setting, picked from the same
 * configured share list as the base dialog; when that list is empty it falls back to
 * privacy_setting alone. It also retitles the dialog.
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

public class BlockShareDialog extends ShareDialog {

    public BlockShareDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The title view exists only after super.onCreate has set the content view, so this line
        // must follow that call.
        TextView titleView = this.findViewById(R.id.ttdp_tv_share_dialog_title);
        titleView.setText(this.getContext().getResources().getString(R.string.ttdp_str_draw_more));
    }

    /**
     * Like the base setters, this edits selectedItems, which initViews copies into the adapter
     * during onCreate, so it only takes effect if called before the dialog is first created.
     */
    public void setBlockEnabled(boolean enabled) {
        if (!enabled && selectedItems != null) {
            selectedItems.remove("block");
        }
    }

    @Override
    protected List<String> getConfiguredItems() {
        return AdConfig.getInstance().getShareItems();
    }

    @Override
    protected List<String> getAllItems() {
        List<String> all = new ArrayList<>();
        all.add("block");
        all.add("unblock");
        all.add("privacy_setting");
        return all;
    }

    public void setUnblockEnabled(boolean enabled) {
        if (!enabled && selectedItems != null) {
            selectedItems.remove("unblock");
        }
    }

    @Override
    protected List<String> getDefaultItems() {
        List<String> defaults = new ArrayList<>();
        defaults.add("privacy_setting");
        return defaults;
    }

    public static BlockShareDialog createBlockDialog(Context context) {
        return new BlockShareDialog(context);
    }
}
