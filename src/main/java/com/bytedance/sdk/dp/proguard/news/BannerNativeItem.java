/*
 * Wraps a native data object as a banner page and exposes its feed. getFeed reads the mFeed field
 * of BaseNativeData by reflection, using this class's class loader. If the reflective read fails,
 * it prints the stack trace and returns null, so callers must handle a null feed.
 */
package com.bytedance.sdk.dp.proguard.news;

import com.bytedance.sdk.dp.host.core.bunative.BaseNativeData;
import com.bytedance.sdk.dp.host.core.view.DPBanner;
import com.bytedance.sdk.dp.utils.Reflector;

import unnamed.FeedItemModel;

public class BannerNativeItem implements DPBanner.BannerItem<FeedItemModel> {
    public BaseNativeData nativeData;

    public BannerNativeItem(BaseNativeData nativeData) {
        this.nativeData = nativeData;
    }

    public FeedItemModel getFeed() {
        try {
            return (FeedItemModel) Reflector.on("com.bytedance.sdk.dp.host.core.bunative.BaseNativeData", true, getClass().getClassLoader())
                    .field("mFeed")
                    .get(nativeData);
        } catch (Reflector.DPReflectedException e) {
            e.printStackTrace();
            return null;
        }
    }
}
