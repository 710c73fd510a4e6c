package unnamed;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

/**
 * Values from getItemViewType are the viewType values later passed to createViewHolder.
 */
public interface ViewHolderAdapter<VH extends ViewHolder> {

    /**
     * 返回不同类型的 item view，实现多种不同类型的 item
     * @param position item 的位置
     * @return item view 的类型
     */
    int getItemViewType(int position);

    /**
     * 根据 ViewType 来创建 ViewHolder
     * @param viewType item view 的类型
     * @return 创建的新的 ViewHolder
     */
    VH createViewHolder(int viewType);

}
