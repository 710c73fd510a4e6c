package com.garrilix.common.model.callshow

/** 收藏、取消收藏的返回；非空即成功 */
data class StoreVideoBean(val vedio_id: String = "")
