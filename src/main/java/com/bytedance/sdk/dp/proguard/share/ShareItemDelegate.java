/*
 * Binds one share item name to a row. It maps the name to an icon and a title resource, and sets a
 * click listener that reports the name to the current ItemSelectListener.
 */
package com.bytedance.sdk.dp.proguard.share;

import android.view.View;

import com.bytedance.sdk.dp.dpsdk_live.R;
import com.bytedance.sdk.dp.proguard.binder.BindingHolder;
import com.bytedance.sdk.dp.proguard.binder.ItemBinder;

public class ShareItemDelegate extends ItemBinder {

    private ShareItemAdapter.ItemSelectListener itemListener;

    @Override
    public Object getLayoutId() {
        return R.layout.ttdp_item_share_dialog;
    }

    /**
     * Every name that any of the share dialogs allows has a case here; other names give -1, and a
     * null name throws, as any String switch does.
     */
    public int getIconRes(String type) {
        switch (type) {
            case "me":
                return R.drawable.ttdp_share_mine;
            case "report":
                return R.drawable.ttdp_share_report;
            case "copy_link":
                return R.drawable.ttdp_share_copylink;
            case "dislike":
                return R.drawable.ttdp_share_dislike;
            case "privacy_setting":
                return R.drawable.ttdp_share_privacy_setting;
            case "share":
                return R.drawable.ttdp_share_to_others;
            case "block":
            case "unblock":
                // Block and unblock share one icon and differ only by their title.
                return R.drawable.ttdp_block_icon_white;
            default:
                return -1;
        }
    }

    /**
     * Returns -1 for unrecognised names, the same as getIconRes.
     */
    public int getTitleRes(String type) {
        switch (type) {
            case "me":
                return R.string.ttdp_str_mine;
            case "report":
                return R.string.ttdp_str_report;
            case "copy_link":
                return R.string.ttdp_str_copylink;
            case "dislike":
                return R.string.ttdp_dislike_index_dislike_text;
            case "privacy_setting":
                return R.string.ttdp_str_privacy_setting;
            case "share":
                return R.string.ttdp_str_share_tag1;
            case "block":
                return R.string.ttdp_block_author;
            case "unblock":
                return R.string.ttdp_unblock_author;
            default:
                return -1;
        }
    }

    @Override
    public boolean matchesItem(Object item, int position) {
        // Accepts any String, so this binder serves every row the share dialogs add.
        return item instanceof String;
    }

    @Override
    public void bindItem(BindingHolder holder, Object item, int position) {
        String type = (String) item;
        holder.setImageResource(R.id.ttdp_iv_icon, getIconRes(type));
        holder.setText(R.id.ttdp_tv_title, getTitleRes(type));
        // The listener goes on the view with id ttdp_ll_channel rather than on the holder's item
        // view, and it reads itemListener at click time, so a listener set after binding is still
        // used.
        holder.setOnClickListener(R.id.ttdp_ll_channel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemListener != null) {
                    itemListener.onItemSelected(type);
                }
            }
        });
    }

    /**
     * With a null listener, clicks have no effect.
     */
    public void setItemListener(ShareItemAdapter.ItemSelectListener itemListener) {
        this.itemListener = itemListener;
    }
}
