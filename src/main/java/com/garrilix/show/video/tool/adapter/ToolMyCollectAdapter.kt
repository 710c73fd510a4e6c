package com.garrilix.show.video.tool.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.common.model.callshow.CollectVideoTypeListBean
import com.garrilix.show.R

/** The favourites grid: cover, title and the delete icon. */
class ToolMyCollectAdapter :
    BaseQuickAdapter<CollectVideoTypeListBean.Result.St, BaseViewHolder>(R.layout.tool_item_my_collect) {
    init {
        addChildClickViewIds(R.id.ivToolMyCollectDel)
    }

    override fun convert(holder: BaseViewHolder, item: CollectVideoTypeListBean.Result.St) {
        holder.setText(R.id.tvVideoTitle, item.vedioData.nm)
        Glide.with(context).load(item.vedioData.pvurl).placeholder(android.R.color.black).into(holder.getView<ImageView>(R.id.ivVideoCover))
    }
}
