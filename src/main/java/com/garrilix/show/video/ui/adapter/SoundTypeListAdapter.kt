package com.garrilix.show.video.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.common.model.callshow.SoundTypeListBean
import com.garrilix.show.R

/** Ringtone rows: play/pause state, title, "设彩铃" and "设铃声". */
class SoundTypeListAdapter :
    BaseQuickAdapter<SoundTypeListBean.Result.Data.Sound, BaseViewHolder>(R.layout.item_sound_type_list) {
    init {
        addChildClickViewIds(R.id.llSSoundTypeListSetSound, R.id.llSSoundTypeListSetRingtone)
    }

    override fun convert(holder: BaseViewHolder, item: SoundTypeListBean.Result.Data.Sound) {
        holder.setText(R.id.tvSoundTitle, item.title)
        holder.setText(R.id.tvSoundState, if (item.isPlay) "暂停" else "试听")
        holder.getView<android.view.View>(R.id.tvSoundState).isSelected = item.isPlay
    }
}
