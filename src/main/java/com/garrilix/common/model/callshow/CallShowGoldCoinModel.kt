package com.garrilix.common.model.callshow

/** 提现页：可提现金额档位与绑定状态 */
class CallShowGoldCoinModel {
    data class Result(
        val lList: List<Item> = emptyList(),
        val isVerifyCaptcha: Boolean = false,
        val glTixianYuan: String = "0",
        val wxIsBn: String = "false",
        val zfIsBn: String = "false"
    ) {
        data class Item(
            val id: String = "",
            val money: Double = 0.0,
            val isVerifyPhone: Int = 0,
            val captchaId: String = "",
            val verifyModel: String = "",
            @Transient var select: Boolean = false
        )
    }
}
