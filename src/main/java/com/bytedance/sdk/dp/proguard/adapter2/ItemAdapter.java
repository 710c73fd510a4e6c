/*
 * Adapts a list of arbitrary data objects to a RecyclerView by turning each object into an Item
 * through an ItemResolver. It keeps two parallel lists, the original objects and their resolved
 * Items, which must stay index-aligned. Objects that resolve to null are dropped before either
 * list is touched. Each mutation updates both lists, tells the optional DataChangeListener before
 * the change, then fires the matching RecyclerView notification, and setItems uses DiffUtil on the
 * Items to emit minimal updates. Each Item's layout id serves as the view type, so holder creation
 * inflates that layout and binding is delegated to the Item through ItemViewHolder.
 */
package com.bytedance.sdk.dp.proguard.adapter2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.dp.proguard.item.Item;
import com.bytedance.sdk.dp.proguard.item.ItemList;
import com.bytedance.sdk.dp.proguard.item.ItemResolver;
import com.bytedance.sdk.dp.proguard.item.ItemViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.ViewClickCallback;

public class ItemAdapter extends RecyclerView.Adapter {

    /**
     * Maps each data object to an Item, or to null to exclude it; used for bulk lists and for
     * single inserts.
     */
    private final ItemResolver resolver;
    /**
     * Original data objects; index i here corresponds to index i in itemList, and click callbacks
     * read the data passed to listeners from this list.
     */
    @NonNull
    private final List<Object> items = new ArrayList<>();
    /**
     * Resolved Items, parallel to items; they supply view types, binding and the diff comparisons.
     */
    private final ItemList itemList;

    private ItemClickListener clickListener;
    private DataChangeListener changeListener;

    public ItemAdapter(@NonNull ItemResolver resolver) {
        this(resolver, null);
    }

    /**
     * A null list gives an empty adapter; otherwise objects the resolver rejects are skipped, so
     * getItemCount can be smaller than the input size. No notifications are sent here.
     */
    public ItemAdapter(@NonNull ItemResolver resolver, @Nullable List<Object> items) {
        this.resolver = resolver;
        ItemsPair resolvedItems = splitItems(items);
        this.items.addAll(resolvedItems.objects);
        this.itemList = new ItemList(resolvedItems.items);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is the Item's layout resource id, which createItemHolder inflates
        // directly.
        return itemList.getAt(position).getLayoutId();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindHolder((ItemViewHolder) holder, position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        // Partial rebind path: non-empty payloads make the holder call Item.bindWithPayloads
        // instead of Item.bind.
        bindItem((ItemViewHolder) holder, position, payloads);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        // Every holder comes from createItemHolder, so the cast holds.
        ItemViewHolder itemHolder = (ItemViewHolder) holder;
        recycleHolder(itemHolder);
    }

    /**
     * 移除 item data
     */
    public void removeItem(Object item) {
        // Lookup uses equals on the original objects, so the first equal object is removed; an
        // absent object gives -1 and nothing changes.
        int index = indexOfItem(item);
        if (index >= 0 && index < items.size()) {
            // The listener hears of the removal before the lists change, so it can still read the
            // old contents.
            if (changeListener != null) {
                changeListener.onRemoved(index, 1);
            }
            items.remove(index);
            itemList.removeAt(index);
            notifyItemRemoved(index);
        }
    }

    /**
     * 回收 holder
     */
    public void recycleHolder(@NonNull ItemViewHolder holder) {
        // Runs the base hook, then lets the holder report to the Item it last bound.
        super.onViewRecycled(holder);
        holder.recycle();
    }

    /**
     * 替换数据
     */
    public void setItems(List<Object> items) {
        // Three cases: an empty adapter simply appends the new list as one inserted range, an
        // empty new list clears everything, and otherwise DiffUtil compares old and new Items.
        // With the default Item comparisons, old [A] and new [B] of the same Item class and layout
        // but different data references count as the same item with changed content, so position 0
        // gets a change notification rather than a removal and an insertion.
        final ItemsPair pair = splitItems(items);
        if (this.items.isEmpty()) {
            addItems(pair.objects);
        } else {
            if (pair.objects.isEmpty()) {
                clearItems();
            } else {
                DiffUtil.DiffResult result = DiffUtil.calculateDiff(new DiffUtil.Callback() {
                    @Override
                    public int getOldListSize() {
                        return itemList.size();
                    }

                    @Override
                    public int getNewListSize() {
                        return pair.items.size();
                    }

                    @Override
                    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                        Item oldItem = itemList.getAt(oldItemPosition);
                        Item newItem = pair.items.get(newItemPosition);
                        return oldItem != null && newItem != null && oldItem.isSameItem(newItem);
                    }

                    @Override
                    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                        Item oldItem = itemList.getAt(oldItemPosition);
                        Item newItem = pair.items.get(newItemPosition);
                        return oldItem != null && newItem != null && oldItem.isSameContent(newItem);
                    }
                });
                // The lists are swapped only after the diff is computed, because the callback
                // reads the old itemList; updates are dispatched after the swap so rebinding sees
                // the new data. This branch does not call the DataChangeListener.
                this.items.clear();
                this.items.addAll(pair.objects);
                this.itemList.clear();
                this.itemList.addAll(pair.items);
                result.dispatchUpdatesTo(this);
            }
        }
    }

    /**
     * 绑定 holder
     */
    public void bindHolder(@NonNull ItemViewHolder holder, int position) {
        // Full bind: an empty payload list makes the holder call Item.bind.
        bindItem(holder, position, Collections.emptyList());
    }

    /**
     * 绑定 item
     */
    public void bindItem(@NonNull ItemViewHolder holder, int position, @NonNull List<Object> payloads) {
        Item item = itemList.getAt(position);
        if (item == null) {
            return;
        }
        // Listeners are reattached on every bind so they capture the Item now shown in this
        // holder.
        setClickListeners(holder, item, position);
        holder.bind(item, position, payloads);
    }

    /**
     * 清空项目
     */
    public void clearItems() {
        // The size is captured before clearing so the listener and the range notification cover
        // every removed row; an empty adapter reports a zero-length range.
        final int size = items.size();
        if (changeListener != null) {
            changeListener.onRemoved(0, size);
        }
        items.clear();
        itemList.clear();
        notifyItemRangeRemoved(0, size);
    }

    /**
     * 获取项目索引
     */
    public int indexOfItem(Object item) {
        return items.indexOf(item);
    }

    /**
     * 插入项目
     */
    public void insertItem(int index, Object item) {
        // An index equal to the size means append; a bad index, a null object or an unresolvable
        // object is ignored with no notification.
        if (index < 0 || index > items.size() || item == null) {
            return;
        }
        Item resolveItem = resolver.resolve(item);
        if (resolveItem == null) {
            return;
        }
        if (changeListener != null) {
            changeListener.onInserted(index, 1);
        }
        items.add(index, item);
        itemList.addAt(index, resolveItem);
        notifyItemInserted(index);
    }

    /**
     * 插入项目列表，返回插入成功的个数
     */
    public int insertItems(int index, List<Object> items) {
        // Returns -1 for a bad index, 0 for null or empty input, otherwise the count of objects
        // that resolved. For example, inserting [x, y, z] at 0 where y resolves to null adds two
        // rows and returns 2.
        if (index < 0 || index > this.items.size()) {
            return -1;
        }
        if (items == null || items.isEmpty()) {
            return 0;
        }
        ItemsPair pair = splitItems(items);
        if (changeListener != null) {
            changeListener.onInserted(index, pair.items.size());
        }
        this.items.addAll(index, pair.objects);
        this.itemList.addAllAt(index, pair.items);
        notifyItemRangeInserted(index, pair.items.size());
        return pair.objects.size();
    }

    /**
     * 末尾添加项目
     */
    public void addItem(Object item) {
        insertItem(items.size(), item);
    }

    /**
     * 末尾添加多个项目
     */
    public int addItems(List<Object> items) {
        return insertItems(this.items.size(), items);
    }

    /**
     * 设置点击事件的监听器
     */
    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.clickListener = itemClickListener;
    }

    /**
     * 复制已解析的项目列表，不包括原始数据
     */
    public List<? extends Item> copyItemList() {
        // A new list, so callers can reorder or trim it without affecting the adapter; the Item
        // objects themselves are shared.
        return new ArrayList<>(itemList.getAll());
    }

    /**
     * 创建项目的 ViewHolder
     */
    @NonNull
    public ItemViewHolder createItemHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is a layout id from getItemViewType. Only the first current Item with that
        // layout gets onViewInflated, and only when a new holder is created, not when a holder is
        // reused.
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        List<? extends Item> itemList = this.itemList.getAll();
        for (Item item : itemList) {
            if (item.getLayoutId() == viewType) {
                item.onViewInflated(view);
                break;
            }
        }
        return new ItemViewHolder(view);
    }

    /**
     * 设置数据改变的监听器
     */
    public void setChangeListener(DataChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    /**
     * 已解析的项目点击事件
     */
    protected void onItemClicked(View view, Object data, ItemViewHolder holder, int position) {

    }

    /**
     * 已解析的项目长按事件
     */
    protected boolean onItemLongClicked(View view, Object data, ItemViewHolder holder, int position) {
        // Returning true here stops the Item's own onLongClick from running.
        return false;
    }

    public Object getItem(int position) {
        if (position >= 0 && position < this.items.size()) {
            return this.items.get(position);
        }
        return null;
    }

    @NonNull
    public List<Object> getItems() {
        // Returns the backing list itself; changing it directly skips itemList and the
        // notifications, so the two lists would no longer line up by index.
        return items;
    }

    /**
     * Produces two equal-length lists in input order, keeping each object whose resolution is
     * non-null; null input gives two empty lists.
     */
    private ItemsPair splitItems(List<Object> items) {
        if (items == null) {
            return new ItemsPair(new ArrayList<>(), new ArrayList<>());
        }
        List<Object> resolveOriginalItems = new ArrayList<>();
        List<Item> resolveItems = new ArrayList<>();
        for (Object o : items) {
            Item item = resolver.resolve(o);
            if (item != null) {
                resolveOriginalItems.add(o);
                resolveItems.add(item);
            }
        }
        return new ItemsPair(resolveOriginalItems, resolveItems);
    }

    protected void setClickListeners(ItemViewHolder viewHolder, final Item<?> item, int position) {
        if (viewHolder == null) {
            return;
        }
        viewHolder.itemView.setOnClickListener(new ViewClickCallback() {
            @Override
            public void onViewClick(View v) {
                // The position is read at click time because the bound position can be stale after
                // inserts or removals; NO_POSITION (-1) during a pending layout fails the range
                // check and the click is ignored.
                int pos = viewHolder.getAdapterPosition();
                if (pos >= items.size() || pos < 0) {
                    return;
                }
                Object data = items.get(pos);
                if (clickListener != null) {
                    clickListener.onItemClick(v, data, viewHolder, pos);
                }
                // All three handlers run in order: the external listener, the subclass hook, then
                // the Item captured at bind time.
                onItemClicked(v, data, viewHolder, pos);
                item.onClick(viewHolder, pos);
            }
        });
        viewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int pos = viewHolder.getAdapterPosition();
                if (pos >= items.size() || pos < 0) {
                    return false;
                }
                Object data = items.get(pos);
                boolean handled = false;
                if (clickListener != null) {
                    handled = clickListener.onItemLongClick(v, data, viewHolder, pos);
                }
                // Short-circuit chain: the subclass hook runs only if the external listener did
                // not handle the press, and the Item's handler only if neither did.
                handled = handled || onItemLongClicked(v, data, viewHolder, pos);
                if (!handled) {
                    handled = item.onLongClick(viewHolder, pos);
                }
                return handled;
            }
        });
    }

    /**
     * 已解析的项目原始列表和对应的列表
     */
    private static class ItemsPair {
        /**
         * objects[i] is the data that resolved to items[i]; both lists have the same length.
         */
        @NonNull
        List<Object> objects;
        @NonNull
        List<? extends Item> items;

        public ItemsPair(@NonNull List<Object> objects, @NonNull List<? extends Item> items) {
            this.objects = objects;
            this.items = items;
        }
    }

    /**
     * Returning true from onItemLongClick keeps the subclass hook and the Item from handling that
     * long press.
     */
    public interface ItemClickListener {
        void onItemClick(View view, Object data, ItemViewHolder holder, int position);

        boolean onItemLongClick(View view, Object data, ItemViewHolder holder, int position);
    }

    /**
     * Called before each insertion or removal made by the insert, add, remove and clear methods,
     * with the position and count about to change.
     */
    public interface DataChangeListener {
        void onInserted(int position, int count);

        void onRemoved(int position, int count);
    }

}
