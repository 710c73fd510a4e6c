/*
 * Hosts an externally supplied view inside a list item whose height is capped at half the screen
 * height. On each bind, the model's view is moved into the item's container.
 */
package com.bytedance.sdk.dp.proguard.news;

import android.view.ViewGroup;

import com.bytedance.sdk.dp.dpsdk_live.R;
import com.bytedance.sdk.dp.host.core.view.MaxHeightFrameLayout;
import com.bytedance.sdk.dp.proguard.item.Item;
import com.bytedance.sdk.dp.proguard.item.ItemViewHolder;
import com.bytedance.sdk.dp.utils.InnerManager;
import com.bytedance.sdk.dp.utils.ScreenUtils;

import unnamed.StickModel;

class StickViewHolder extends BaseHolder<StickModel> {

    public StickViewHolder(StickModel data) {
        super(data);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ttdp_news_item_stick_view;
    }

    @Override
    public void bindView(ItemViewHolder holder) {
        MaxHeightFrameLayout frameLayout = holder.findView(R.id.ttdp_container);
        // The cap is applied before the null checks, so even an empty container is limited to half
        // the screen height.
        frameLayout.setMaxHeight(ScreenUtils.getScreenHeight(InnerManager.getContext()) / 2);
        if (data == null || data.view == null) {
            return;
        }
        // A view can have only one parent, so it is detached from any previous container before
        // being added here. Exceptions from detaching or clearing are printed, and addView still
        // runs afterwards.
        try {
            if (data.view.getParent() != null) {
                ((ViewGroup) data.view.getParent()).removeView(data.view);
            }
            frameLayout.removeAllViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
        frameLayout.addView(data.view);
    }
}
