/*
 * Drives a withdrawal screen: it shows a grid of amounts, tracks the chosen item, and steps
 * through account binding, captcha checks, phone verification and the withdraw request before
 * showing a success dialog. The ViewModel's LiveData and the shared bindEvent bus push results
 * into the fragment's callbacks, and each callback moves the flow on. The state they share is the
 * selected-item fields, the bound flags, phoneAuthPending and currentStep. currentStep is 1 while
 * a captcha must still run after the first request and 2 once the final request is due, so it has
 * to be set before startWithdraw sends data.
 */
package com.garrilix.show.video.ui.fragment

import android.Manifest
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.hjq.bar.OnTitleBarListener
import com.garrilix.ad.msdk.presenter.BannerAdPresenter
import com.garrilix.common.app.AppCommon
import com.garrilix.common.app.bindEvent
import com.garrilix.common.model.callshow.ALiAccessTokenModel
import com.garrilix.common.model.callshow.CallShowGoldCoinModel
import com.garrilix.common.model.callshow.DepositSuccessModel
import com.garrilix.common.model.callshow.YiDunAuthModel
import com.garrilix.common.model.callshow.YiDunVerifyModel
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ext.init
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.show.R
import com.garrilix.show.databinding.FragmentWithDrawDepositBinding
import com.garrilix.show.video.ui.adapter.RedPaperAdapter
import com.garrilix.show.video.ui.dialog.DepositSuccessDialog
import com.garrilix.show.video.ui.dialog.WithdrawTipsDialog
import com.garrilix.show.video.viewmodel.WithdrawDepositViewModel
import com.lxj.xpopup.XPopup
import com.netease.nis.captcha.Captcha
import com.netease.nis.captcha.CaptchaConfiguration
import com.netease.nis.captcha.CaptchaListener
import unnamed.AdConfigs
import unnamed.AlipayAuthHelper
import unnamed.AppConfig
import unnamed.OneClickAuthHelper
import unnamed.ToastUtils
import unnamed.WechatAuthHelper
import unnamed.LogUtils
import unnamed.StatusBarUtil

/**
 * 提现页面
 */
class WithdrawDepositFragment : BaseDbFragment<WithdrawDepositViewModel, FragmentWithDrawDepositBinding>() {

    /**
     * Copied from the selected item's isVerifyPhone (true when it equals 1); when set and no phone
     * success is stored, startWithdraw shows a captcha instead of sending the request.
     */
    private var needVerifyPhone = false
    /**
     * Balance from the coin list (glTixianYuan); a selected amount above it stops the click with a
     * toast.
     */
    private var withdrawAmount = 0.0
    private var alipayBound = false  //是否绑定了支付宝
    private var wxBound = false //是否绑定了微信
    /**
     * Money of the selected item; it is also passed to DepositSuccessDialog, so it must still hold
     * the chosen amount when the success event arrives.
     */
    private var selectedMoney = 0.0 //用于记录点击红包时数据
    /**
     * True while the selected item is below 0.3, so moving back to a larger item re-enables
     * canWithdrawAmount only if this page was the one that disabled it.
     */
    private var isSmallAmount = false
    /**
     * From the coin list; it decides whether a click starts at step 1 (captcha after the first
     * request) or goes straight to step 2.
     */
    private var verifyCaptcha = false
    /**
     * Set when a captcha is shown for phone checking, so a successful verify result opens the
     * phone permission path instead of withdrawing; onAuthResumed clears it.
     */
    private var phoneAuthPending = false


    /**
     * Registered in initView and used by checkPhonePermission, so it exists only after initView
     * has run.
     */
    private lateinit var permissionLauncher: ActivityResultLauncher<String>

    /**
     * Built once in initData and handed to every captcha configuration in showCaptcha.
     */
    private var captchaListener: CaptchaListener? = null

    private val redPaperAdapter by lazy { RedPaperAdapter() }

    /**
     * Empty until the ViewModel delivers it; the toolbar's right button does nothing while it is
     * empty.
     */
    private var tipsUrl: String = ""

    private var serviceUrl: String = ""

    /**
     * String form of the last list applied, so a repeat emission with the same content does not
     * reset the user's selection.
     */
    private var lastListJson: String = ""

    private var selectedId: String = ""

    /**
     * Captcha settings of the selected item, read by showCaptcha and sent back with the validate
     * token.
     */
    private var captchaId: String = ""
    private var verifyModel: String = ""

    private val TAG = "WithdrawDepositFragment"

    /**
     * 1 means a captcha still follows the deposit response; 2 means the next request is the final
     * withdrawal.
     */
    private var currentStep = 1

    @SuppressLint("NotifyDataSetChanged")
    override fun createObserver() {
        super.createObserver()

        // Each observer hands its value to one private handler; they share one set of fields, so a
        // handler's behaviour depends on which step set them earlier.
        mViewModel.getCoinListData().observe(viewLifecycleOwner) { coinInfo ->
            onCoinListLoaded(coinInfo)
        }

        mViewModel.getVerifyResultData().observe(viewLifecycleOwner) { yiDunVerifyModel ->
            onVerifyResult(yiDunVerifyModel)
        }

        mViewModel.getTipsUrl().observe(viewLifecycleOwner) { url ->
            onTipsUrlChanged(url)
        }
        mViewModel.getServiceUrl().observe(viewLifecycleOwner) { url ->
            onServiceUrlChanged(url)
        }

        mViewModel.getBindObservable().observe(viewLifecycleOwner) { bindEvent ->
            onBindStatusChanged(bindEvent)
        }

        mViewModel.getDepositSuccess().observe(viewLifecycleOwner) { depositSuccess ->
            onDepositSuccessResult(depositSuccess)
        }

        // The bindEvent values are observed against the fragment itself, while the ViewModel's
        // LiveData uses viewLifecycleOwner.
        bindEvent.mWechatCode.observeInFragment(this) { wechatCode ->
            onWechatCodeReceived(wechatCode)
        }

        mViewModel.getStartAlipayAuthObservable().observe(viewLifecycleOwner) { orderInfo ->
            onAlipayAuthRequested(orderInfo)
        }

        bindEvent.mAliAccessToken.observeInFragment(this) { aliPayAccessToken ->
            onAlipayTokenReceived(aliPayAccessToken)
        }

        bindEvent.mYiDunToken.observeInFragment(this) { yiDunAuthModel ->
            onYiDunAuthReceived(yiDunAuthModel)
        }

        bindEvent.mShowDepositSuccess.observeInFragment(this) { showDepositSuccess ->
            showDepositSuccessPopup(showDepositSuccess)
        }

        bindEvent.mFinishWithDrawDeposit.observeInFragment(this) { finishWithDrawDeposit ->
            finishHostActivity(finishWithDrawDeposit)
        }

        bindEvent.mLoginAuth.observeInFragment(this) { loginAuth ->
            onAuthResumed(loginAuth)
        }

    }

    override fun initData() {
        showBannerAd()


        // The guard keeps the listener that was already built if initData runs again.
        if (captchaListener == null) {
            captchaListener = object : CaptchaListener {
                override fun onReady() {
                    LogUtils.i(TAG, "YiDunVerify onReady")
                }

                override fun onValidate(
                    result: String, validate: String,
                    msg: String
                ) {
                    LogUtils.i(
                        TAG, "YiDunVerify result = " + result + " validate = " + validate
                                + " msg = " + msg
                    )
                    // The validate string is sent with captchaId even when it is empty; the empty
                    // case only adds a failure toast.
                    mViewModel.sendYiDtAuthData(validate, captchaId)
                    if (!TextUtils.isEmpty(validate)) {
                        LogUtils.i(TAG, "YiDunVerify 验证成功 ")
                    } else {
                        LogUtils.i(TAG, "YiDunVerify 验证失败 ")
                        ToastUtils.show("验证失败")
                    }
                }

                // Closing is only logged, so a user who dismisses the captcha leaves the flow at
                // its current step.
                override fun onClose(type: Captcha.CloseType) {
                    when (type) {
                        Captcha.CloseType.USER_CLOSE -> LogUtils.i(TAG, "YiDunVerify onClose 用户关闭验证码 ")
                        Captcha.CloseType.VERIFY_SUCCESS_CLOSE -> LogUtils.i(
                            TAG,
                            "YiDunVerify onClose 校验通过，流程自动关闭 "
                        )

                        Captcha.CloseType.TIP_CLOSE -> LogUtils.i(TAG, "YiDunVerify onClose loading关闭")
                        else -> {}
                    }
                }

                override fun onError(code: Int, msg: String) {
                    LogUtils.i(TAG, "YiDunVerify code = $code msg = $msg")
                }
            }
        }
    }


    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.click = WithdrawClickHandler()
        mDatabind.viewModel = mViewModel

        activity?.let {
            StatusBarUtil.setStatusBarLight(it)
            it.window.statusBarColor = Color.parseColor("#FFFFFF")
        }
        //添加权限申请的注册方法
        permissionLauncher = registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { granted ->
            onPermissionResult(granted)
        }

        activity?.let {
            // Prepares one-click auth with false here; startAuth later calls it with true after
            // the permission answer.
            OneClickAuthHelper.getInstance().authConfig(it, false)
        }

        mDatabind.toolbarLayout.commonToolbar.setTitle("提现")
        mDatabind.toolbarLayout.commonToolbar.setRightTitle("规则说明")
        mDatabind.toolbarLayout.commonToolbar.setOnTitleBarListener(object :
            OnTitleBarListener {
            // 返回
            override fun onLeftClick(view: View) {
                activity?.also { it.finish() }
            }

            // 规则说明
            override fun onRightClick(view: View) {
                val url = tipsUrl
                // Until the tips URL has arrived, the rules button does nothing.
                if (!TextUtils.isEmpty(url)) {
                    activity?.also {
                        val popupView = XPopup.Builder(it)
                            .asCustom(WithdrawTipsDialog(it, url, serviceUrl))
                        popupView.show()
                    }
                }
            }

            override fun onTitleClick(view: View) {

            }
        })

        setupRedPaperList()


    }

    override fun layoutId(): Int = R.layout.fragment_with_draw_deposit

    //在线客服地址
    private fun onServiceUrlChanged(url: String) {
        serviceUrl = url
    }

    //提现说明网页地址
    private fun onTipsUrlChanged(url: String) {
        tipsUrl = url
    }


    private fun onCoinListLoaded(coinInfo: CallShowGoldCoinModel.Result) {
        // An empty list is ignored, as is a list whose string form matches the last one, so index
        // 0 below always exists.
        if (coinInfo.lList.isNotEmpty() && lastListJson != coinInfo.lList.toString()) {
            lastListJson = coinInfo.lList.toString()

            //默认选中第条数据
            verifyCaptcha = coinInfo.isVerifyCaptcha
            withdrawAmount = coinInfo.glTixianYuan.toDouble()
            wxBound = coinInfo.wxIsBn == "true"
            alipayBound = coinInfo.zfIsBn == "true"

            redPaperAdapter.submitList(coinInfo.lList)
            // The first item starts selected and its fields are copied out, so the state matches a
            // tap on position 0.
            redPaperAdapter.data[0].select = true
            redPaperAdapter.notifyDataSetChanged()
            selectedId = coinInfo.lList[0].id
            selectedMoney = coinInfo.lList[0].money
            needVerifyPhone = (coinInfo.lList[0].isVerifyPhone == 1)
            captchaId = coinInfo.lList[0].captchaId
            verifyModel = coinInfo.lList[0].verifyModel
            // Example: a first item of 0.2 turns both flags off and marks the small-amount state;
            // a first item of 0.3 or more leaves the flags as they were.
            if (coinInfo.lList[0].money < 0.3) {
                mViewModel.canWithdrawAmount.value = false
                mViewModel.canClickWithdraw.value = false
                isSmallAmount = true
            }

        }

    }

    @SuppressLint("NotifyDataSetChanged")
    private fun setupRedPaperList() {
        mDatabind.rvRedPaper.init(GridLayoutManager(context, 3), redPaperAdapter, false)

        // 条目点击
        redPaperAdapter.setOnItemClickListener { _, _, position ->
            val list = redPaperAdapter.data
            selectedId = list[position].id
            selectedMoney = list[position].money
            needVerifyPhone = (list[position].isVerifyPhone == 1)
            captchaId = list[position].captchaId
            verifyModel = list[position].verifyModel

            // Example: tapping 0.1 disables both flags; tapping 1.0 afterwards re-enables
            // clicking, and re-enables canWithdrawAmount only because isSmallAmount was true.
            if (list[position].money < 0.3) {
                mViewModel.canWithdrawAmount.value = false
                mViewModel.canClickWithdraw.value = false
                isSmallAmount = true
            } else {
                if (isSmallAmount) {
                    mViewModel.canWithdrawAmount.value = true
                }
                mViewModel.canClickWithdraw.value = true
                isSmallAmount = false
            }

            // Every item is cleared first, so only one item stays selected after the refresh.
            for (i in list.indices) {
                list[i].select = false
            }
            // 将当前选中的条目设置为选中状态
            list[position].select = true
            redPaperAdapter.notifyDataSetChanged() // 刷新UI

        }
    }

    private fun onDepositSuccessResult(depositSuccess: DepositSuccessModel.Result?) {
        // A deposit response in step 1 shows the captcha; in step 2 nothing happens here, and the
        // success popup comes from the bindEvent instead.
        if (currentStep == 1) {
            showCaptcha()
        }
    }

    private fun onWechatCodeReceived(wechatCode: String?) {
        // The bindEvent handlers here act only when isLoggedIn() returns false.
        if (!isLoggedIn()) {
            mViewModel.sendWechatAuthData(
                "YOUR_WECHAT_APP_ID",
                "YOUR_WECHAT_APP_SECRET",
                wechatCode!!, "authorization_code"
            )
        }
    }

    private fun onAlipayAuthRequested(orderInfo: String?) {
        if (!isLoggedIn()) {
            AlipayAuthHelper.getInstance().startAlipayAuth(orderInfo, activity)
        }
    }

    private fun onAlipayTokenReceived(aliPayAccessToken: ALiAccessTokenModel) {
        if (!isLoggedIn()) {
            mViewModel.sendAlipayAuthData(
                aliPayAccessToken.userId,
                aliPayAccessToken.aLiPayOpenId,
                aliPayAccessToken.authCode
            )
        }
    }

    private fun onYiDunAuthReceived(yiDunAuthModel: YiDunAuthModel) {
        if (!isLoggedIn()) {
            mViewModel.sendYiDtVerifyData(yiDunAuthModel.token, yiDunAuthModel.accessToken)
        }
    }

    private fun onVerifyResult(yiDunVerifyModel: YiDunVerifyModel.Result) {
        // On success, a pending phone check goes on to permissions; otherwise the step moves to 2
        // and the withdrawal is sent again.
        if (yiDunVerifyModel.result) {
            if (phoneAuthPending) {
                checkPhonePermission()
            } else {
                currentStep = 2
                startWithdraw()
            }
        } else {
            ToastUtils.show("验证失败")
        }
    }

    private fun onBindStatusChanged(bundle: String?) {
        // Any value other than "isBindWechat", null included, is taken as an Alipay bind; the
        // click flow then reruns from the top with the new flag.
        if (bundle == "isBindWechat") {
            wxBound = true
        } else {
            alipayBound = true
        }
        WithdrawClickHandler().onWithdrawClick()
    }

    private fun showDepositSuccessPopup(showDepositSuccess: Boolean?) {
        // Shown only in step 2 and only when isLoggedIn() returns false; the dialog cannot be
        // closed with back or a tap outside, and it is destroyed on dismiss.
        if (currentStep == 2 && !isLoggedIn()) {
            // The bind status is requested again here as well as in onResume.
            mViewModel.getIsBinding()
            activity?.let { context ->
                val popupView = XPopup.Builder(context)
                    .dismissOnBackPressed(false)
                    .dismissOnTouchOutside(false)
                    .isDestroyOnDismiss(true)
                    .asCustom(
                        DepositSuccessDialog(
                            context,
                            selectedMoney
                        )
                    )
                popupView.show()
            }
        }
    }

    /**
     * 关闭当前页面
     */
    private fun finishHostActivity(bundle: Boolean?) {
        activity?.finish()
    }

    private fun checkPhonePermission() {
        activity?.let {
            // With the permission held, startAuth(true) runs the environment check; otherwise the
            // launcher asks and onPermissionResult continues.
            if (ContextCompat.checkSelfPermission(
                    it, Manifest.permission.READ_PHONE_STATE
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                startAuth(true)
            } else {
                permissionLauncher.launch(Manifest.permission.READ_PHONE_STATE)
            }
        }
    }

    private fun onPermissionResult(granted: Boolean) {
        if (!granted) {
            ToastUtils.showWarning("缺少该权限可能导致一键验证失败!")
        }
        // Auth continues whether or not the permission was granted; a refusal only adds a warning.
        startAuth(false)
    }

    /**
     * check is true when the permission was already held, which runs checkEnvAvailable; false runs
     * authConfig with true.
     */
    private fun startAuth(check: Boolean) {
        activity?.let {
            if (check) {
                OneClickAuthHelper.getInstance().checkEnvAvailable(it)
            } else {
                OneClickAuthHelper.getInstance().authConfig(it, true)
            }
        }


    }

    private fun showCaptcha() {
        val configuration = CaptchaConfiguration.Builder()
            .captchaId(captchaId)
            .mode(
                if (verifyModel == "MODE_CAPTCHA") CaptchaConfiguration.ModeType.MODE_CAPTCHA else CaptchaConfiguration.ModeType.MODE_INTELLIGENT_NO_SENSE,
            )
            .listener(captchaListener)
            .timeout(10000)
            .debug(AppCommon.isDebug())
            .build(mActivity);
        // A new configuration goes to the Captcha instance on every call, so each showing uses the
        // current captchaId and mode.
        val validator = Captcha.getInstance().init(configuration);
        validator.validate();

    }

    private fun startWithdraw() {
        // canWithdrawAmount picks the route: true means WeChat with method "1", false means Alipay
        // with method "2".
        if (mViewModel.canWithdrawAmount.value == true) {
            // Binding counts as done if the stored flag, the bindEvent value or wxBound says so;
            // only when all three are false does WeChat auth start.
            if (!AppConfig.getSPValue("IS_SUCCESS_WECHAT")
                && !(bindEvent.mIsBindWechat.value == true)
                && !wxBound
            ) {
                WechatAuthHelper.getInstance().ACTION_BUILD_USERSERVICE(activity)
            } else {
                // A phone check is needed only when the item asks for it and no phone success is
                // stored; the captcha runs first, and phoneAuthPending sends its result to the
                // permission path.
                if (needVerifyPhone && !(AppConfig.getSPValue(
                        "IS_SUCCESS_PHONE", false
                    ))
                ) {
                    showCaptcha()
                    phoneAuthPending = true
                } else {
                    // currentStep is passed through, so the ViewModel's reply tells
                    // onDepositSuccessResult whether a captcha still follows.
                    mViewModel.sendWithdrawData("1", selectedId, "1", currentStep)
                }
            }
        } else {
            // Same three-way check as the WeChat route, for Alipay; an unbound account starts
            // Alipay auth through the ViewModel.
            if (!AppConfig.getSPValue("IS_SUCCESS_ALIPAY")
                && !(bindEvent.mIsBindAlipay.value == true)
                && !alipayBound
            ) {
                mViewModel.getStartAlipayAuth()
            } else {
                if (needVerifyPhone &&
                    !(AppConfig.getSPValue(
                        "IS_SUCCESS_PHONE", false
                    ))
                ) {
                    showCaptcha()
                    phoneAuthPending = true
                } else {
                    mViewModel.sendWithdrawData("1", selectedId, "2", currentStep)
                }
            }
        }
    }

    /**
     * Reached once auth finishes; clearing the pending flag and setting step 2 lets startWithdraw
     * send the final request instead of showing the captcha again.
     */
    private fun onAuthResumed(loginAuth: Boolean?) {
        phoneAuthPending = false
        currentStep = 2
        startWithdraw()
    }

    //查看banner广告（提现页面）
    private fun showBannerAd() {
        // No banner is loaded when ads are disabled.
        if (AppCommon.isAdDisabled()) return
        BannerAdPresenter(
            activity,
            AdConfigs.getBannerAdId(),
            1
        )
            .showBanner(mDatabind.banner, activity, "提现页面")
    }


    /**
     * Bound to the layout as click; onBindStatusChanged also builds a new instance to rerun the
     * click after a bind.
     */
    inner class WithdrawClickHandler {
        fun onWithdrawClick() {
            // 空缺保护：ID为空不执行操作
            if (TextUtils.isEmpty(selectedId)) return

            // When the button shows this label, the page closes instead of withdrawing.
            if (mDatabind.tvWithdrawAction.text == "看视频赚钱") {
                activity?.finish()
                return
            }

            // 金额校验
            if (selectedMoney > withdrawAmount) {
                // Example: selecting 5.0 with a balance of 2.0 stops here; equal amounts pass.
                ToastUtils.show("余额不足，继续赚钱吧")
                return
            }

            // 微信/支付宝绑定状态判断
            if (mViewModel.canWithdrawAmount.value == true) {
                // Unlike startWithdraw, this check looks only at the local bound flags before
                // starting auth.
                if (!wxBound) {
                    WechatAuthHelper.getInstance()
                        .ACTION_BUILD_USERSERVICE(activity)
                    return
                }
            } else {
                if (!alipayBound) {
                    mViewModel.getStartAlipayAuth()
                    return
                }
            }

            // 验证码验证流程
            if (verifyCaptcha) {
                // The captcha setting picks the first step: 1 runs a captcha after the first
                // response, 2 withdraws directly.
                currentStep = 1
                startWithdraw()
            } else {
                currentStep = 2
                startWithdraw()
            }
        }

        /**
         * Opens the withdrawal records fragment inside the replace-fragment host.
         */
        fun openWithdrawRecord() {
            BaseReplaceFragmentActivity.startReplaceFragment(
                WithdrawalsRecordFragment(),
                activity
            )
        }

        /**
         * These two set the route flag that decides between the WeChat and Alipay paths.
         */
        fun allowWithdraw() {
            mViewModel.canWithdrawAmount.value = true
        }

        fun disallowWithdraw() {
            mViewModel.canWithdrawAmount.value = false
        }
    }


    /**
     * Marks the app as on this page and refreshes bind status, so a bind finished elsewhere is
     * seen on return.
     */
    override fun onResume() {
        super.onResume()
        AppCommon.setInWithdrawPage(true)
        mViewModel?.getIsBinding()
    }


    /**
     * Clears the on-page mark set in onResume.
     */
    override fun onPause() {
        super.onPause()
        AppCommon.setInWithdrawPage(false)
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }


}
