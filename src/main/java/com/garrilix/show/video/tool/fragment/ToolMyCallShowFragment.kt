/*
 * Shows the tool edition's "my call show" page: the title bar's back button closes the host
 * activity, and initData copies the saved call-show and ringtone names from AppConfig into the
 * view model. SwitchActions, bound as the layout's handler, closes the activity and stores which
 * main screen type to switch to.
 */
package com.garrilix.show.video.tool.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.hjq.bar.OnTitleBarListener
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.show.R
import com.garrilix.show.databinding.ToolFragmentMyCallShowBinding
import com.garrilix.show.video.viewmodel.MyCallShowViewModel
import unnamed.AppConfig

/**
 * 工具版我的来电秀页面
 */
class ToolMyCallShowFragment : BaseDbFragment<MyCallShowViewModel, ToolFragmentMyCallShowBinding>() {

    override fun layoutId(): Int = R.layout.tool_fragment_my_call_show

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.setHandler(SwitchActions())
        mDatabind.setViewModel(mViewModel)
        
        mDatabind.titleBar.titleBar.setTitle("我的来电秀")
        mDatabind.titleBar.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(v: View?) {
                activity?.finish()
            }
            override fun onTitleClick(v: View?) {}
            override fun onRightClick(v: View?) {}
        })
        
    }

    override fun initData() {
        //设置当前数据显示
        if (!TextUtils.isEmpty(AppConfig.getString("SET_CALL_SHOW_NAME"))) {
            mViewModel.callShowName.value = AppConfig.getString("SET_CALL_SHOW_NAME")
        }
        if (!TextUtils.isEmpty(AppConfig.getString("SET_SOUND_NAME"))) {
            mViewModel.soundName.value = AppConfig.getString("SET_SOUND_NAME")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    inner class SwitchActions {
        fun switchToVideo() {
            // finish() only schedules the close, so the preference write below still runs in the
            // same call.
            activity?.finish()
            AppConfig.put("SWITCH_MAIN_TYPE","MAIN_TYPE_VIDEO")
        }
        fun switchToSound() {
            activity?.finish()
            AppConfig.put("SWITCH_MAIN_TYPE","MAIN_TYPE_SOUND")
        }
    }
}
