package com.garrilix.show.video.ui.adapter

import com.garrilix.show.video.tool.adapter.ToolSoundHotAdapter
import com.garrilix.show.video.tool.adapter.ToolVideoTypeAdapter
import com.garrilix.show.video.tool.adapter.ToolVideoTypeListAdapter

/** The feed screens show categories, category grids, hot words and about rows as the tool screens do. */
typealias VideoTypeAdapter = ToolVideoTypeAdapter
typealias VideoTypeListAdapter = ToolVideoTypeListAdapter
typealias SoundHotAdapter = ToolSoundHotAdapter
typealias UserAdapter = ToolUserAdapter
