package com.garrilix.show.video.ui.fragment

import com.garrilix.show.video.tool.fragment.ToolMyCollectFragment

/** 我的收藏 is the same page in both flavours. */
typealias MyCollectFragment = ToolMyCollectFragment
