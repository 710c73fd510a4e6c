package com.bytedance.sdk.dp.proguard.follow;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.dp.DPWidgetUserProfileParam;
import com.bytedance.sdk.dp.host.core.buhomepage.viewmodel.DPHomePageViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter of one home page list (its page type); setList appends a loaded page.
 */
public abstract class BaseHomePageAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected final DPHomePageViewModel viewModel;
    protected final DPWidgetUserProfileParam.PageType pageType;
    protected final List<T> itemList = new ArrayList<>();

    public BaseHomePageAdapter(DPHomePageViewModel viewModel, DPWidgetUserProfileParam.PageType pageType) {
        this.viewModel = viewModel;
        this.pageType = pageType;
    }

    protected abstract RecyclerView.ViewHolder createItemHolder(@NonNull ViewGroup parent, int viewType);

    protected abstract void bindHolder(@NonNull RecyclerView.ViewHolder holder, int position);

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    public T getItem(int position) {
        return position >= 0 && position < itemList.size() ? itemList.get(position) : null;
    }

    public void setList(List<T> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        int start = itemList.size();
        itemList.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }
}
