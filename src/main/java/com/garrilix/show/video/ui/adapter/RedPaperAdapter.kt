package com.garrilix.show.video.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.common.model.callshow.CallShowGoldCoinModel
import com.garrilix.show.R

/** The withdraw amounts; the chosen one is marked. */
class RedPaperAdapter :
    BaseQuickAdapter<CallShowGoldCoinModel.Result.Item, BaseViewHolder>(R.layout.item_red_paper) {
    fun submitList(list: List<CallShowGoldCoinModel.Result.Item>) = setList(list)

    override fun convert(holder: BaseViewHolder, item: CallShowGoldCoinModel.Result.Item) {
        holder.setText(R.id.tvRedPaperMoney, "${item.money}元")
        holder.itemView.isSelected = item.select
    }
}
