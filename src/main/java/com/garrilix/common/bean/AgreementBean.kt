package com.garrilix.common.bean

/** 用户协议弹窗的文案（字符串资源 user_agreement 的 JSON） */
data class AgreementBean(val title: String = "", val content: String = "")
