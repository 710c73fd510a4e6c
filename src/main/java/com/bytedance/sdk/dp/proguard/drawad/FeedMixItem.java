package com.bytedance.sdk.dp.proguard.drawad;

import android.graphics.Color;
import android.widget.TextView;

import com.bytedance.sdk.dp.dpsdk_live.R;
import com.bytedance.sdk.dp.proguard.item.Item;
import com.bytedance.sdk.dp.proguard.item.ItemViewHolder;

import unnamed.FeedItemModel;

/**
 * One episode row of the episode picker; the playing episode is marked.
 */
class FeedMixItem extends Item<FeedItemModel> {
    private boolean selected;

    FeedMixItem(FeedItemModel data) {
        super(data);
    }

    void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public int getLayoutId() {
        return R.layout.ttdp_draw_mix_item;
    }

    @Override
    public void bind(ItemViewHolder holder) {
        TextView title = holder.findView(R.id.ttdp_draw_mix_item_title);
        title.setText(data.getShowTitle());
        title.setTextColor(selected ? Color.parseColor("#FE2C55") : Color.parseColor("#161823"));
    }
}
