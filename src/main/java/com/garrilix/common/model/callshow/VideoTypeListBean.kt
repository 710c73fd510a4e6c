package com.garrilix.common.model.callshow

/** 视频列表接口的返回：data.retcode "2000" 表示没有更多数据 */
class VideoTypeListBean {
    data class Result(val data: Data = Data()) {
        data class Data(val retcode: String = "", val data: List<Video> = emptyList()) {
            /** 一条视频；nativeAd、isGuide 等只在客户端使用 */
            data class Video(
                @Transient var nativeAd: Any? = null,
                var id: String = "",
                var nm: String = "",
                var url: String = "",
                var pvurl: String = "",
                var tags: ArrayList<String> = ArrayList(),
                var store_num: String = "",
                var is_store: String = "",
                var share_num: String = "",
                var like_num: String = "",
                var duration: String = "",
                var song: Song = Song(),
                var author: String = "",
                var avatar: String = "",
                var labels: ArrayList<String> = ArrayList(),
                var type_id: String = "",
                var ctime: String = "",
                var desc: String = "",
                var isGuide: Boolean = false,
                var isSelect: Boolean = false
            ) {
                data class Song(var name: String = "", var singer: String = "")
            }
        }
    }
}
