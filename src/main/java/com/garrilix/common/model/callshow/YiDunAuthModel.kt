package com.garrilix.common.model.callshow

/** 一键登录取得的 token */
data class YiDunAuthModel(val token: String = "", val accessToken: String = "")
