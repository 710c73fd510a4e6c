package com.garrilix.common.model.callshow

/** 我的收藏列表 */
class CollectVideoTypeListBean {
    data class Result(val st: List<St> = emptyList()) {
        data class St(val vedioId: String = "", val vedioData: VedioData = VedioData())
        data class VedioData(
            val id: String = "",
            val url: String = "",
            val pvurl: String = "",
            val storeNum: String = "",
            val nm: String = "",
            val song: Song = Song()
        )
        data class Song(val name: String = "", val singer: String = "")
    }
}
