package com.garrilix.show.video.tool.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.common.model.callshow.VideoTypeListBean
import com.garrilix.show.R

/** A category's videos in a grid: cover and title. */
class ToolVideoTypeListAdapter :
    BaseQuickAdapter<VideoTypeListBean.Result.Data.Video, BaseViewHolder>(R.layout.tool_item_video_type_list) {
    override fun convert(holder: BaseViewHolder, item: VideoTypeListBean.Result.Data.Video) {
        holder.setText(R.id.tvVideoTitle, item.nm)
        Glide.with(context).load(item.pvurl).placeholder(android.R.color.black).into(holder.getView<ImageView>(R.id.ivVideoCover))
    }
}
