package com.garrilix.show.video.viewmodel

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * 视频主页
 */
class VideoMainViewModel : BaseViewModel() {
}
