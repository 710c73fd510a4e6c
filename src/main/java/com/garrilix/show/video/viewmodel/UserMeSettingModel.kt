/*
 * Only declares two Boolean LiveData flags; no code in this class sets or reads them.
 */
package com.garrilix.show.video.viewmodel

import androidx.lifecycle.MutableLiveData
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class UserMeSettingModel : BaseViewModel() {
    val toolBoxHidden = MutableLiveData<Boolean>()
    val toolPointHidden = MutableLiveData<Boolean>()
}
