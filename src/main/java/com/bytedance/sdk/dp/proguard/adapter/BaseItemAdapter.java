/*
 * Keeps an ordered list of arbitrary items for a RecyclerView and hands three jobs to the
 * ItemBinder objects registered with an ItemTypeManager: choosing the view type, supplying the
 * holder layout and binding. Each mutating method first tells the optional DataChangeListener,
 * then changes the list, then fires the matching RecyclerView notification. Each holder is built
 * from its binder's layout and gets click and long-click listeners. These pass the current item
 * through the adapter's listener, the overridable hooks, the binder and the holder. Subclasses
 * supply binders through createItemTypes, which the context constructor calls during construction.
 */
package com.bytedance.sdk.dp.proguard.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.dp.proguard.binder.BindingHolder;
import com.bytedance.sdk.dp.proguard.binder.ItemBinder;
import com.bytedance.sdk.dp.proguard.binder.ItemTypeManager;

import java.util.ArrayList;
import java.util.List;

import unnamed.ViewClickCallback;

public abstract class BaseItemAdapter extends RecyclerView.Adapter {
    /**
     * Live backing list; getItems returns it directly, so changes made through that reference skip
     * both the DataChangeListener and the RecyclerView notifications.
     */
    private List<Object> items = new ArrayList<>();
    private ItemTypeManager typeManager;

    private ItemClickListener clickListener;
    private DataChangeListener dataChangeListener;

    protected Context context;

    /**
     * createItemTypes runs here, inside the superclass constructor, before a subclass's own field
     * initializers and constructor body have run.
     */
    public BaseItemAdapter(Context context) {
        this.context = context;
        typeManager = new ItemTypeManager();
        typeManager.registerBinders(createItemTypes());
    }

    protected abstract List<ItemBinder> createItemTypes();

    /**
     * Registers no binders and leaves context null; binders have to be added with setItemTypes
     * before any holder is created, and createHolder passes this null context on to BindingHolder.
     */
    public BaseItemAdapter() {
        typeManager = new ItemTypeManager();
    }

    /**
     * Returning false for a type leaves holders of that type with no click or long-click listener
     * at all.
     */
    protected boolean isItemClickable(int itemType) {
        return true;
    }

    protected void onItemClick(View view, final Object item, BindingHolder holder, int position) {
    }

    protected boolean onItemLongClick(View view, Object item, BindingHolder holder, int position) {
        return false;
    }

    /**
     * Passes the holder's current adapter position, not the position RecyclerView handed to
     * onBindViewHolder.
     */
    private void bindItem(BindingHolder holder, Object item) {
        typeManager.bindItem(holder, item, holder.getAdapterPosition());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return typeManager.getViewType(items.get(position), position);
    }

    /**
     * The listener is told before the list changes, so it still sees the old contents; the
     * position must be in 0..size, or List.add throws after the listener has already fired.
     */
    public void insert(int position, Object item) {
        if (dataChangeListener != null) {
            dataChangeListener.onItemsInserted(position, 1);
        }
        items.add(position, item);
        notifyItemInserted(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((BindingHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    /**
     * Notifies the listener, removes the item, then marks every item after it as changed so they
     * rebind with their new positions; with 5 items, removing position 2 leaves 4 and rebinds
     * range (2, 2), while removing position 4 leaves size 4 and skips the range update.
     */
    public void removeItem(int position) {
        if (dataChangeListener != null) {
            dataChangeListener.onItemsRemoved(position, 1);
        }
        items.remove(position);

        notifyItemRemoved(position);
        if (position != items.size()) {
            notifyItemRangeChanged(position, items.size() - position);
        }
    }

    /**
     * Out-of-range positions, including -1, give null instead of an exception.
     */
    public Object getItem(int position) {
        if (position < 0 || position >= items.size()) {
            return null;
        }
        return items.get(position);
    }

    public void setClickListener(ItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @NonNull
    public BindingHolder createHolder(@NonNull ViewGroup parent, int type) {
        // A type of -1 is looked up as type 1.
        if (type == -1) {
            type = 1;
        }

        BindingHolder holder;
        // A binder's layout is either a ready View, wrapped as is, or else is treated as an
        // Integer layout resource and inflated into parent.
        Object layoutId = typeManager.getBinder(type).getLayoutId();
        if (layoutId instanceof View) {
            holder = BindingHolder.createFromView(context, (View) layoutId);
        } else {
            holder = BindingHolder.createFromLayout(context, parent, (Integer) layoutId);
        }

        bindClickListeners(parent, holder, type);
        return holder;
    }

    public void setDataChangeListener(DataChangeListener dataChangeListener) {
        this.dataChangeListener = dataChangeListener;
    }

    public void setItemTypes(List<ItemBinder> binderList) {
        typeManager.registerBinders(binderList);
    }

    /**
     * Null or empty input changes nothing and fires nothing.
     */
    public void appendItems(List<Object> source) {
        if (source == null || source.size() == 0) {
            return;
        }

        if (dataChangeListener != null) {
            dataChangeListener.onItemsInserted(items.size(), source.size());
        }
        items.addAll(source);
        // The start index is the old size: with 3 items and 2 appended, the size becomes 5 and the
        // range inserted is (3, 2).
        notifyItemRangeInserted(items.size() - source.size(), source.size());
    }

    protected void bindClickListeners(ViewGroup parent, BindingHolder holder, int type) {
        if (!isItemClickable(type) || holder == null) {
            return;
        }
        final ItemBinder binder = typeManager.getBinder(type);
        holder.getItemView().setOnClickListener(new ViewClickCallback() {
            @Override
            public void onViewClick(View view) {
                // The position is read at click time and checked against the list, because the
                // holder may be unbound (a negative position) or the list may have shrunk since
                // binding.
                int position = holder.getAdapterPosition();
                if (position >= items.size() || position < 0) {
                    return;
                }
                // Every handler runs, in this order: the adapter's listener, the onItemClick hook,
                // the binder, then the holder's own dispatch.
                Object item = items.get(position);
                if (clickListener != null) {
                    clickListener.onItemClicked(view, item, holder, position);
                }
                onItemClick(view, item, holder, position);
                binder.onClick(holder, item, position);
                holder.dispatchClick(position, item);
            }
        });
        holder.getItemView().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                int position = holder.getAdapterPosition();
                if (position >= items.size() || position < 0) {
                    return false;
                }

                Object item = items.get(position);
                // the first handler that consumes the long click stops the rest
                boolean consume = false;
                if (clickListener != null) {
                    if (clickListener.onItemLongClicked(view, item, holder, position)) {

                        consume = true;
                    }
                }
                if (!consume && !onItemLongClick(view, item, holder, position)) {
                    consume = false;
                } else {
                    consume = true;
                }

                if (!consume && !binder.onLongClick(holder, item, position)) {
                    consume = false;
                } else {
                    consume = true;
                }
                // The result tells Android whether the long click was consumed; it is false only
                // when all four handlers declined it.
                if (consume || holder.dispatchLongClick(position, item)) {
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * The listener hears onDataCleared before the list is emptied, then the whole data set is
     * marked changed.
     */
    public void clearItems() {
        if (dataChangeListener != null) {
            dataChangeListener.onDataCleared();
        }

        items.clear();
        notifyDataSetChanged();
    }

    @NonNull
    public List<Object> getItems() {
        return items;
    }

    /**
     * Looks the item up in the list, so the position must be inside the list or get throws.
     */
    public void bindViewHolder(@NonNull BindingHolder holder, int position) {
        bindItem(holder, items.get(position));
    }

    /**
     * Each callback fires before the list is mutated and carries the position and count of the
     * affected items.
     */
    public interface DataChangeListener {

        void onDataCleared();

        void onItemsInserted(int pos, int itemCount);

        void onItemsRemoved(int pos, int itemCount);
    }

    /**
     * onItemLongClicked returns true to consume the long click; the index passed is the holder's
     * adapter position at the time of the event.
     */
    public interface ItemClickListener {
        public void onItemClicked(View view, Object item, BindingHolder holder, int index);

        public boolean onItemLongClicked(View view, Object item, BindingHolder holder, int index);
    }
}
