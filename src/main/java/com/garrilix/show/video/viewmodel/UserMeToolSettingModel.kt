/*
 * Only declares three String LiveData titles; this class never assigns them, so they start with no
 * value.
 */
package com.garrilix.show.video.viewmodel

import androidx.lifecycle.MutableLiveData
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class UserMeToolSettingModel : BaseViewModel() {
    val title = MutableLiveData<String>()
    val userTitle = MutableLiveData<String>()
    val flowTitle = MutableLiveData<String>()
}
