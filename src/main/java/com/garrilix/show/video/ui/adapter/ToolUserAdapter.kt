package com.garrilix.show.video.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.common.model.callshow.CallShowToolUserBean
import com.garrilix.show.R

/** The rows of the tool flavour's "mine" page; the last row has no divider. */
class ToolUserAdapter :
    BaseQuickAdapter<CallShowToolUserBean.Result.About, BaseViewHolder>(R.layout.tool_item_user) {
    override fun convert(holder: BaseViewHolder, item: CallShowToolUserBean.Result.About) {
        holder.setText(R.id.tvUserItem, item.text)
        holder.setGone(R.id.vUserDivider, item.isEnd)
    }
}
