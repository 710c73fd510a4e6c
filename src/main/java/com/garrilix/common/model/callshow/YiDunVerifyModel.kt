package com.garrilix.common.model.callshow

/** 验证码/本机号校验结果 */
class YiDunVerifyModel {
    data class Result(val result: Boolean = false)
}
