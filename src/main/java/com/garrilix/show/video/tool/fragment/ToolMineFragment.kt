/*
 * Drives the tool edition's "mine" screen. initView binds the handler and view model, fills the
 * version title and status-bar spacer, and sets up a single-column list. initData asks the view
 * model for the menu entries, and createObserver puts them into the adapter and sends update-check
 * results to either an update dialog or a toast. A tapped entry is dispatched by its text to
 * settings, about-us, update check, cache clearing or a web page. onResume recounts missing
 * permissions each time the screen comes back and sets the red dot and prompt texts from that
 * count.
 */
package com.garrilix.show.video.tool.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.garrilix.common.bean.UpdateInfoBean
import com.garrilix.common.model.callshow.CallShowToolUserBean
import com.garrilix.common.webview.WebViewActivity
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ext.setupRecyclerView
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.show.R
import com.garrilix.show.databinding.ToolFragmentMineBinding
import com.garrilix.show.video.ui.adapter.ToolUserAdapter
import com.garrilix.show.video.util.PermissionHelper
import com.garrilix.show.video.util.UpdateDialogHelper
import com.garrilix.show.video.viewmodel.ToolUserViewModel
import unnamed.AppConfig
import unnamed.AppUtils
import unnamed.CacheCleaner
import unnamed.SplashReloader
import unnamed.StatusBarUtil
import unnamed.ToastUtils

/**
 * 工具版我的页面
 */
class ToolMineFragment : BaseDbFragment<ToolUserViewModel, ToolFragmentMineBinding>() {

    /**
     * Created on first access, so setupRecycler and handleUserList work on the same adapter
     * instance.
     */
    private val toolUserAdapter: ToolUserAdapter by lazy { ToolUserAdapter() }

    override fun layoutId(): Int = R.layout.tool_fragment_mine

    override fun initView(savedInstanceState: Bundle?) {
        // The NavigationActions instance gives the layout's bindings access to openMyCollect and
        // openSetPermiss.
        mDatabind.setHandler(NavigationActions())
        mDatabind.setViewModel(mViewModel)
        
        activity?.let {
            // Set only while attached to an activity; a versionName of "2.1.0" gives "当前版本
            // v2.1.0".
            mViewModel.settingsTitle.value = "当前版本 v" + AppUtils.versionName(it)
        }
        
        activity?.let {
            //获取状态栏高度
            val statusBarHeight: Int = StatusBarUtil.getStatusBarHeight(it)
            // Pads the translucent top view by the status bar height so the content below starts
            // under the bar.
            StatusBarUtil.setStatusHeight(mDatabind.flTranslucent, statusBarHeight)
        }
        
        setupRecycler()
    }

    override fun initData() {
        //网络请求.
        mViewModel.requestToolUser()
        // The build text comes from SplashReloader's versionName, not from the AppUtils version
        // used in the title.
        mViewModel.versionText.value = "Build:" + SplashReloader.getInstance().versionName()
    }

    override fun createObserver() {
        super.createObserver()
        //关于我们
        mViewModel.aboutList.observe(viewLifecycleOwner, Observer { list ->
            handleUserList(list)
        })
        mViewModel.updateInfo.observe(viewLifecycleOwner, Observer { value ->
            handleUpdateInfo(value)
        })
    }

    private fun handleUserList(list: List<CallShowToolUserBean.Result.About>) {
        if (list.isNotEmpty()) {
            // Only the last entry is flagged isEnd before the list goes to the adapter; an empty
            // list skips both steps, so the rows already shown stay.
            list[list.size - 1].isEnd = true
            toolUserAdapter.setList(list)
            toolUserAdapter.setList(list)
        }
    }

    private fun setupRecycler() {
        val recyclerView = mDatabind.rvSetting
        // A span count of 1 lays the entries out one per row.
        recyclerView.setupRecyclerView(GridLayoutManager(context, 1), toolUserAdapter, false)
        toolUserAdapter.setOnItemClickListener { adapter, view, position ->
            onItemClick(adapter, view, position)
        }
    }

    /**
     * A null result shows the up-to-date toast; otherwise the dialog opens only when the returned
     * version differs from the installed version code, e.g. 13 against 12 opens it, 12 against 12
     * shows the toast.
     */
    private fun handleUpdateInfo(value: UpdateInfoBean?) {
        if (value == null) ToastUtils.showShort("当前已是最新版本")
        if (value != null) {
            if (value.version != AppUtils.versionCode()) {
                //弹出更新
                UpdateDialogHelper().checkUpdateFromFragment(this@ToolMineFragment, value)
            } else {
                //当前已最新版本
                ToastUtils.showShort("当前已是最新版本")
            }
        }
    }

    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Matches on the entry's display text; any text other than the four fixed labels is opened
        // as a web page, with the entry's url and its text as the title.
        when (toolUserAdapter.data[position].text) {
            "设置" -> openSettings()
            "关于我们" -> {
                // Returns without navigating when the fragment has no host activity.
                if (mActivity == null) return
                BaseReplaceFragmentActivity.start(ToolAboutUsFragment(), mActivity)
            }
            "检测更新" -> checkUpdate()
            "清除缓存" -> clearCache()
            else -> openWebPage(toolUserAdapter.data[position].url, toolUserAdapter.data[position].text)
        }
    }

    override fun onResume() {
        super.onResume()
        StatusBarUtil.setStatusBarLightMode(activity)
        
        // Recounted on every resume, so permissions granted in system settings show up on return.
        val missingCount: Int = PermissionHelper.getInstance().countMissingPermissions(context)
        // With 0 missing, the red dot and hasNewVersion are cleared and the phone text reads "查看";
        // with 3 missing, the account text reads "3项待开启".
        if (missingCount == 0) {
            //全部已开启
            mViewModel.hasNewVersion.value = false
            mViewModel.showRedDot.value = false
            mViewModel.phoneText.value = "查看"
        } else if (missingCount > 0) {
            mViewModel.phoneText.value = "去开启"
            mViewModel.hasNewVersion.value = true
            mViewModel.accountText.value = "${missingCount}项待开启"
            // The red dot is shown only when IS_SHOW_PERMISSIONS_TIPS is true, and it counts as
            // true when unset; if the flag is false, showRedDot keeps its previous value.
            if (AppConfig.getBoolean("IS_SHOW_PERMISSIONS_TIPS", true)) {
                mViewModel.showRedDot.value = true
            }
        }
    }

    /**
     * Each method opens its fragment inside BaseReplaceFragmentActivity, and only while the
     * fragment is attached to an activity.
     */
    inner class NavigationActions {
        fun openMyCollect() {
            activity?.let {
                BaseReplaceFragmentActivity.start(ToolMyCollectFragment(), it)
            }
        }
        fun openSetPermiss() {
            activity?.let {
                BaseReplaceFragmentActivity.start(ToolSetPermissFragment(), it)
            }
        }
    }

    fun openSettings() {
        if (mActivity == null) return
        BaseReplaceFragmentActivity.start(ToolSettingFragment(), mActivity)
    }

    /**
     * Opens WebViewActivity with Url and Title extras plus a fixed Task value of "Login".
     */
    fun openWebPage(url: String, title: String){
        val intent = Intent(mActivity, WebViewActivity::class.java)
        val bundle = Bundle()
        bundle.putString("Url", url)
        bundle.putString("Task", "Login")
        bundle.putString("Title", title)
        intent.putExtras(bundle)
        startActivity(intent)
    }

    fun checkUpdate(){
        if (mActivity == null ) return
        // Sends the installed version code as a string; the answer arrives through the updateInfo
        // observer and goes to handleUpdateInfo.
        mViewModel.checkNewVersion(""+AppUtils.versionCode())
    }

    fun clearCache(){
        // Any exception from clearing is printed and swallowed, so the success toast appears only
        // when clearAppCache returns normally.
        try {
            CacheCleaner.clearAppCache(mActivity)
            ToastUtils.showLong("清除成功")
        }catch (e: Exception){e.printStackTrace()}
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
