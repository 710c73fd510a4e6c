package com.garrilix.common.model.callshow

/** 铃声分类接口的返回：data.data.cols */
class SoundTypeBean {
    data class Result(val data: Data = Data()) {
        data class Data(val data: Data2 = Data2())
        data class Data2(val cols: List<Col> = emptyList())
        data class Col(val targetid: String = "", val name: String = "")
    }
}
