package com.garrilix.show.video.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garrilix.common.bean.ccy.ItemStringBean;
import com.garrilix.show.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The permission rows of the tool flavour: icon, name and the row's state ("已开启" when granted,
 * else the given action text); tapping a row that is off hands its name to the listener.
 */
public class SetToolPermissRecycerView extends RecyclerView {
    public interface OnItemPermissListener {
        void onItemClick(String permissKey);
    }

    private final List<ItemStringBean> items = new ArrayList<>();
    private String actionText = "";
    private OnItemPermissListener listener;

    public SetToolPermissRecycerView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
        setAdapter(new Adapter<ViewHolder>() {
            @NonNull
            @Override
            public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tool_permiss, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
                ItemStringBean item = items.get(position);
                boolean on = "true".equals(item.getPermissStats());
                ((ImageView) holder.itemView.findViewById(R.id.ivPermissIcon)).setImageResource(item.getIconRes());
                ((TextView) holder.itemView.findViewById(R.id.tvPermissName)).setText(item.getTitle());
                TextView state = holder.itemView.findViewById(R.id.tvPermissState);
                state.setText(on ? "已开启" : actionText);
                state.setSelected(on);
                holder.itemView.setOnClickListener(on || listener == null ? null : v -> listener.onItemClick(item.getTitle()));
            }

            @Override
            public int getItemCount() {
                return items.size();
            }
        });
    }

    public void setOnClickItemPermissListen(OnItemPermissListener listener) {
        this.listener = listener;
    }

    public void setData(List<ItemStringBean> data, String actionText) {
        items.clear();
        items.addAll(data);
        this.actionText = actionText;
    }

    public void notifyDataSetChanged() {
        getAdapter().notifyDataSetChanged();
    }
}
