/*
 * Declares no state or methods beyond those inherited from BaseViewModel.
 */
package com.garrilix.show.video.viewmodel

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class VideoListViewModel : BaseViewModel() {
}
