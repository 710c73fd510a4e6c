package com.garrilix.common.bean

/** 赚钱页数据：金币、提现提示、计时奖励秒数（<0 不计时）、红包开关 */
data class DrawVideoBean(
    val gold: Int = 0,
    val gl_tixian: String = "",
    val zj_time: Int = -1,
    val zq_tap_num: Int = 0
)
