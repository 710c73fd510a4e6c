package com.garrilix.common.model.callshow

/** 支付宝授权结果 */
data class ALiAccessTokenModel(var userId: String = "", var aLiPayOpenId: String = "", var authCode: String = "")
