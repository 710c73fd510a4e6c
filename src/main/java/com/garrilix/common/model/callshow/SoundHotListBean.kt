package com.garrilix.common.model.callshow

/** 热门搜索词：data.data */
class SoundHotListBean {
    data class Result(val data: Data = Data()) {
        data class Data(val data: List<String> = emptyList())
    }
}
