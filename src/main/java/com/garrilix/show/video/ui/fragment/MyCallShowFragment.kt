package com.garrilix.show.video.ui.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.hjq.bar.OnTitleBarListener
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.show.R
import com.garrilix.show.databinding.FragmentMyCallShowBinding
import com.garrilix.show.video.viewmodel.MyCallShowViewModel
import unnamed.AppConfig

/**
 * 我的来电秀: the names of the call show and the ringtone set last; each button goes back to the
 * main screen on the video or the ringtone tab.
 */
class MyCallShowFragment : BaseDbFragment<MyCallShowViewModel, FragmentMyCallShowBinding>() {

    override fun layoutId(): Int = R.layout.fragment_my_call_show

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.setProxyClick(MyCallShowProxyClick())
        mDatabind.setViewModel(mViewModel)
        mDatabind.titleBar.titleBar.setTitle("我的来电秀")
        mDatabind.titleBar.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(view: View) {
                activity?.finish()
            }

            override fun onTitleClick(view: View) {}

            override fun onRightClick(view: View) {}
        })
    }

    override fun initData() {
        if (!TextUtils.isEmpty(AppConfig.getString("SET_CALL_SHOW_NAME"))) {
            mViewModel.callShowName.value = AppConfig.getString("SET_CALL_SHOW_NAME")
        }
        if (!TextUtils.isEmpty(AppConfig.getString("SET_SOUND_NAME"))) {
            mViewModel.soundName.value = AppConfig.getString("SET_SOUND_NAME")
        }
    }

    inner class MyCallShowProxyClick {
        fun onFirstClick() {
            activity?.finish()
            AppConfig.put("SWITCH_MAIN_TYPE", "MAIN_TYPE_VIDEO")
        }

        fun onSecondClick() {
            activity?.finish()
            AppConfig.put("SWITCH_MAIN_TYPE", "MAIN_TYPE_SOUND")
        }
    }
}
