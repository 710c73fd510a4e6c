package com.garrilix.show.video.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import com.garrilix.common.bean.ccy.ItemStringBean;

import java.util.List;

/** The permission rows of the other flavour's page (the granted ones); the same rows as the tool page's. */
public class SetPermissRecycerView extends SetToolPermissRecycerView {
    public interface OnClickItemPermissListener {
        void onPermissItemClick(String title);

        void onPermissItemChanged(String title);
    }

    public SetPermissRecycerView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnClickItemPermissListen(OnClickItemPermissListener listener) {
        setOnClickItemPermissListen(listener::onPermissItemClick);
    }

    public void setPermissList(List<ItemStringBean> data, String actionText) {
        setData(data, actionText);
    }

    public void notifyListChanged() {
        notifyDataSetChanged();
    }
}
