package com.garrilix.show.video.ui.fragment

import android.os.Bundle
import android.view.View
import com.hjq.bar.OnTitleBarListener
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.show.R
import com.garrilix.show.databinding.FragmentWithDrawalsRecordBinding
import com.garrilix.show.video.viewmodel.WithdrawalsRecordViewModel

/**
 * 提现记录, opened from the withdraw page; its bottom button goes back.
 */
class WithdrawalsRecordFragment : BaseDbFragment<WithdrawalsRecordViewModel, FragmentWithDrawalsRecordBinding>() {

    override fun layoutId(): Int = R.layout.fragment_with_drawals_record

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.setViewModel(mViewModel)
        mDatabind.setHandler(WithdrawalsRecordHandler())
        mDatabind.titleBar.commonToolbar.setTitle("提现记录")
        mDatabind.titleBar.commonToolbar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(view: View) {
                activity?.finish()
            }

            override fun onTitleClick(view: View) {}

            override fun onRightClick(view: View) {}
        })
    }

    inner class WithdrawalsRecordHandler {
        fun onBack() {
            activity?.finish()
        }
    }
}
