/*
 * Adapter for the share row whose only binder is a ShareItemDelegate, which matches every String
 * item; the selection listener given to the constructor is handed to that delegate.
 */
package com.bytedance.sdk.dp.proguard.share;

import android.content.Context;

import com.bytedance.sdk.dp.proguard.adapter.BaseItemAdapter;
import com.bytedance.sdk.dp.proguard.binder.ItemBinder;

import java.util.ArrayList;
import java.util.List;

public class ShareItemAdapter extends BaseItemAdapter {

    public interface ItemSelectListener {
        void onItemSelected(String type);
    }

    private ShareItemDelegate itemDelegate;

    public ShareItemAdapter(Context context, ItemSelectListener listener) {
        super(context);

        // the delegate has already been created by createItemTypes() in the super constructor
        if (itemDelegate != null) {
            itemDelegate.setItemListener(listener);
        }
    }

    @Override
    protected List<ItemBinder> createItemTypes() {
        List<ItemBinder> itemTypes = new ArrayList<>();
        // The field has no initializer, so the delegate created here during the super constructor
        // is not reset afterwards, and the constructor can still use it.
        if (itemDelegate == null) {
            itemDelegate = new ShareItemDelegate();
        }
        itemTypes.add(itemDelegate);
        return itemTypes;
    }
}
