package com.garrilix.common.bean.ccy

/** 权限列表的一行：图标、名称、"true"/"false" 状态 */
data class ItemStringBean(val iconRes: Int, val title: String, val permissStats: String)
