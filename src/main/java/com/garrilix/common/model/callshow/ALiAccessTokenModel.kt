package com.garrilix.common.model.callshow

/** 支付宝授权结果 */
data class ALiAccessTokenModel(val userId: String = "", val aLiPayOpenId: String = "", val authCode: String = "")
