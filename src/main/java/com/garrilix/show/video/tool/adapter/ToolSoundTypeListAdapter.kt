package com.garrilix.show.video.tool.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.common.model.callshow.SoundTypeListBean
import com.garrilix.show.R

/** Ringtone rows: title, play/pause state and the "设置铃声" button. */
class ToolSoundTypeListAdapter :
    BaseQuickAdapter<SoundTypeListBean.Result.Data.Sound, BaseViewHolder>(R.layout.tool_item_sound) {
    init {
        addChildClickViewIds(R.id.tvSetSound)
    }

    override fun convert(holder: BaseViewHolder, item: SoundTypeListBean.Result.Data.Sound) {
        holder.setText(R.id.tvSoundTitle, item.title)
        holder.setText(R.id.tvSoundState, if (item.isPlay) "暂停" else "试听")
        holder.getView<android.view.View>(R.id.tvSoundState).isSelected = item.isPlay
    }
}
