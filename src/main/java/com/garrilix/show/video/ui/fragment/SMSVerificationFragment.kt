/*
 * Binds a phone number through a two-step SMS flow. Sending a code validates the typed number,
 * stores it in phone and starts a countdown. Binding then submits that stored number with the
 * typed code to the view model. When bindResult changes and isBindError() is false, a toast is
 * shown, the bound flag is saved in AppConfig and published on appViewModel.phoneBound, and the
 * activity closes.
 */
package com.garrilix.show.video.ui.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.hjq.bar.OnTitleBarListener
import com.garrilix.common.app.appViewModel
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.show.R
import com.garrilix.show.databinding.FragmentSmsVerificationBinding
import com.garrilix.show.video.viewmodel.SMSVerificationViewModel
import unnamed.AppConfig
import unnamed.CodeTimer
import unnamed.PhoneValidator
import unnamed.StatusBarUtil
import unnamed.ToastUtils

class SMSVerificationFragment : BaseDbFragment<SMSVerificationViewModel, FragmentSmsVerificationBinding>() {

    private var codeTimer: CodeTimer? = null

    /**
     * Set only after a successful validation in sendVerificationCode. bindPhone uses this value
     * rather than the current input, so editing the field after sending a code does not change the
     * number that gets bound.
     */
    private var phone: String = ""

    override fun createObserver() {
        mViewModel.bindResult.observe(viewLifecycleOwner) {
            if (!isBindError()) {
                ToastUtils.showShort("绑定手机号成功")
                AppConfig.instance.putBoolean("IS_SUCCESS_PHONE", true)
                appViewModel.phoneBound.value = true
                activity?.finish()
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.click = SmsClickHandler()
        mDatabind.viewModel = mViewModel
        StatusBarUtil.setTransparent(activity)
        StatusBarUtil.setLightMode(activity)
        // The countdown is tied to the send-code text view and is created once per view;
        // onDestroyView cancels it.
        codeTimer = CodeTimer(mDatabind.sendCodeText, 60)
        mDatabind.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: View) {
                activity?.finish()
            }

            override fun onTitleClick(titleBar: View) {}

            override fun onRightClick(titleBar: View) {}
        })

    }

    override fun layoutId(): Int {
        return R.layout.fragment_sms_verification
    }

    inner class SmsClickHandler {
        fun sendVerificationCode() {
            if (PhoneValidator.instance.isPhone(mDatabind.phoneInput.text.toString())) {
                phone = mDatabind.phoneInput.text.toString()
                mViewModel.sendCode(phone)
                codeTimer?.start()
            } else {
                ToastUtils.showShort("请输入正确的手机号")
            }
        }

        fun bindPhone() {
            // An empty phone means no code was requested yet with a valid number; that case and an
            // empty code both fall through to the incomplete-info toast.
            if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(mDatabind.codeInput.text.toString())) {
                mViewModel.bindPhone(phone, mDatabind.codeInput.text.toString())
            } else {
                ToastUtils.showShort("请填写完整信息")
            }
        }
    }

    override fun onDestroyView() {
        // Cancelled first, so the countdown does not keep running after this view is torn down.
        codeTimer?.cancel()
        super.onDestroyView()
    }
}
