package com.garrilix.app.viewmodel

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/** 协议页：无自有数据 */
class AgreementViewModel : BaseViewModel()
