package com.bytedance.sdk.dp.proguard.binder;

import java.util.ArrayList;
import java.util.List;

/**
 * Binders by view type: the view type of a row is 1 + the index of the first binder that matches it
 * (-1 when none does).
 */
public class ItemTypeManager {
    private final List<ItemBinder> binders = new ArrayList<>();

    public void registerBinders(List<ItemBinder> list) {
        if (list != null) {
            binders.addAll(list);
        }
    }

    public int getViewType(Object item, int position) {
        for (int i = 0; i < binders.size(); i++) {
            if (binders.get(i).matchesItem(item, position)) {
                return i + 1;
            }
        }
        return -1;
    }

    public ItemBinder getBinder(int viewType) {
        return binders.get(viewType - 1);
    }

    public void bindItem(BindingHolder holder, Object item, int position) {
        int type = getViewType(item, position);
        if (type > 0) {
            getBinder(type).bindItem(holder, item, position);
        }
    }
}
