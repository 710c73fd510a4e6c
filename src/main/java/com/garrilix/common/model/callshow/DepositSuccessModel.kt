package com.garrilix.common.model.callshow

/** 提现申请的返回，也是提现记录的一条 */
class DepositSuccessModel {
    data class Result(
        val id: String = "",
        val money: Double = 0.0,
        val status: String = "",
        val time: String = "",
        val type: String = ""
    )
}
