/*
 * Variant of ShareDialog that reads its items from the extended share configuration rather than
 * the plain share list, and falls back to copy_link alone when that configuration is empty.
 */
package com.bytedance.sdk.dp.proguard.share;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdConfig;

public class ExtendedShareDialog extends ShareDialog {

    public ExtendedShareDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected List<String> getConfiguredItems() {
        return AdConfig.getInstance().getExtendedShareItems();
    }

    @Override
    protected List<String> getAllItems() {
        // The order of this list has no effect on display, since filtering keeps the configured
        // order; it only decides which names are allowed.
        List<String> all = new ArrayList<>();
        all.add("me");
        all.add("report");
        all.add("copy_link");
        all.add("share");
        all.add("dislike");
        all.add("privacy_setting");
        return all;
    }

    @Override
    protected List<String> getDefaultItems() {
        List<String> defaults = new ArrayList<>();
        defaults.add("copy_link");
        return defaults;
    }

    public static ShareDialog createExtendedDialog(Context context) {
        return new ExtendedShareDialog(context);
    }
}
