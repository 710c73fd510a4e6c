package com.garrilix.show.video.tool.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.common.model.callshow.VideoTypeBean
import com.garrilix.show.R

/** The strip of video categories; the selected one is marked. */
class ToolVideoTypeAdapter : BaseQuickAdapter<VideoTypeBean.Result.Col, BaseViewHolder>(R.layout.tool_item_video_type) {
    override fun convert(holder: BaseViewHolder, item: VideoTypeBean.Result.Col) {
        holder.setText(R.id.tvVideoType, item.name)
        holder.getView<android.widget.TextView>(R.id.tvVideoType).isSelected = item.isSelect
    }
}
