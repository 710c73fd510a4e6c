/*
 * Runs a sound search screen. The search box and the hot-tag grid send queries to
 * SearchSoundViewModel, and createObserver puts its searchResults and hotWords into the two
 * adapters. Tapping a result row plays a preview through one MediaPlayer field, while
 * playingPosition and each row's isPlay flag track which row is playing. Setting a sound needs
 * storage permission and then the write-settings grant, each requested through a launcher
 * registered in initView; when both are held, a tips dialog opens and the file is downloaded after
 * a delay and applied with RingtoneUtils. initView registers with EventBus, and onDetach
 * unregisters and releases the player.
 */
package com.garrilix.show.video.ui.fragment

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.hjq.bar.OnTitleBarListener
import com.garrilix.ad.msdk.presenter.MsdkAdPresenter
import com.garrilix.ad.msdk.presenter.SspAdPresenter
import com.garrilix.common.event.AdSceneType
import com.garrilix.common.event.ContinueEvent
import com.garrilix.common.event.RewardTaskType
import com.garrilix.common.event.SettingType
import com.garrilix.common.webview.WebViewActivity
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ext.setupRecyclerView
import com.garrilix.show.R
import com.garrilix.show.databinding.FragmentSearchSoundBinding
import com.garrilix.show.video.ui.adapter.SoundHotAdapter
import com.garrilix.show.video.ui.adapter.SoundTypeListAdapter
import com.garrilix.show.video.ui.dialog.RewardTipsDialogFragment
import com.garrilix.show.video.ui.dialog.SetResultsDialogFragment
import com.garrilix.show.video.util.OkGoDownloadUtil
import com.garrilix.show.video.viewmodel.SearchSoundViewModel
import com.lxj.xpopup.util.KeyboardUtils
import com.vector.update_app.HttpManager

import java.io.File
import java.io.IOException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.GuideSwitchConfig
import unnamed.MmkvUtil
import unnamed.AgreementCallback
import unnamed.ConfirmDialog
import unnamed.PathUtil
import unnamed.RingtoneUtils
import unnamed.ToastUtils

class SearchSoundFragment : BaseDbFragment<SearchSoundViewModel, FragmentSearchSoundBinding>() {

    /**
     * Holds the one preview player at a time; playPreview replaces it, and item clicks check it to
     * decide between toggling and starting a new preview.
     */
    private var mediaPlayer: MediaPlayer? = null
    /**
     * Set false when a new player is made and true only in its prepared callback, so a tap that
     * comes before preparation finishes cannot call start.
     */
    private var isPrepared = false
    /**
     * -1 means no row is selected; only stopPlayer resets it.
     */
    private var playingPosition = -1 // 记录当前播放的位置

    // 启动设置界面的结果回调
    private lateinit var setSettingsLauncher: ActivityResultLauncher<Intent>
    // 启动权限请求的回调
    private lateinit var permissionLauncher: ActivityResultLauncher<Array<String>>

    // 提示弹窗
    private lateinit var tipsDialogFragment: RewardTipsDialogFragment
    /**
     * Filled from the tapped row just before the delayed download is scheduled; the coroutine
     * reads local copies, not these fields.
     */
    private lateinit var soundUrl: String
    private lateinit var soundTitle: String

    // 结果弹窗
    private lateinit var setResultsDialogFragment: SetResultsDialogFragment

    /**
     * Both adapters are created lazily, on first use in initAdapter.
     */
    private val soundHotAdapter : SoundHotAdapter by lazy { SoundHotAdapter() }
    private val soundSearchAdapter : SoundTypeListAdapter by lazy { SoundTypeListAdapter() }

    override fun layoutId(): Int = R.layout.fragment_search_sound

    /**
     * Used as the fragment tag for both the tips dialog and the results dialog.
     */
    private var tag = "SearchSoundFragment"

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.eventListener = SearchViewActions()
        mDatabind.viewModel = mViewModel


        // The isRegistered guard keeps a repeated initView from registering the same subscriber
        // twice; onDetach undoes it with the same check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        tipsDialogFragment = RewardTipsDialogFragment.newInstance()
        // When the tips dialog reports its action, the reward video flow in showRewardAd starts.
        tipsDialogFragment.setListener {
            showRewardAd()
        }

        setResultsDialogFragment = SetResultsDialogFragment.newInstance()

        initAdapter()

        // Runs on the main thread and waits 200 ms before requesting the keyboard for the search
        // box.
        GlobalScope.launch(Dispatchers.Main) {
            delay(200L)
            KeyboardUtils.showSoftInput(mDatabind.etSearch)
        }

        mDatabind.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onTitleClick(v: View?) {
            }

            override fun onLeftClick(v: View?) {
                activity?.finish()
            }

            override fun onRightClick(v: View?) {
                searchFor(mDatabind.etSearch.text.toString())
            }
        })

        mDatabind.etSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                searchFor(mDatabind.etSearch.text.toString())
            }
            // Returning false leaves the key event unconsumed, so the editor's default handling
            // still runs after the search.
            false
        }

        mDatabind.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val searchText = mDatabind.etSearch.text.toString().trim()

                // Non-empty text hides history and flags hot loading. Any edit also stops the
                // current preview, so no row stays marked as playing over a list that is about to
                // change.
                mViewModel.hotLoading.value = searchText.isNotEmpty()
                mViewModel.showHistory.value = searchText.isEmpty()

                stopPlayer()

                if (searchText.isNotEmpty()) {
                    // Passing false keeps the keyboard open while typing and sets emptyFlag to
                    // true.
                    searchFor(searchText,false)
                }else{
                    soundSearchAdapter.data.clear()
                }
            }
            override fun afterTextChanged(s: Editable?) {}
        })

        // 初始化结果回调
        setSettingsLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onSettingsResult(result)
        }

        // 初始化权限请求回调
        permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
            onPermissionsResult(permissions)
        }
    }

    // isSearchTag 为 true 时收起键盘
    private fun searchFor(searchText: String,isSearchTag: Boolean = true){
        // A tag tap, toolbar search or IME search hides the keyboard and clears emptyFlag; live
        // typing sets emptyFlag instead.
        if(isSearchTag){
            KeyboardUtils.hideSoftInput(mDatabind.etSearch)
            mViewModel.emptyFlag.value = false
        }else{
            //搜索状态
            mViewModel.emptyFlag.value = true
        }
        // With blank text, only the keyboard and flag changes above happen; the old results and
        // history state stay as they were.
        if (!TextUtils.isEmpty(searchText)){
            // The empty view is turned off while the request is pending so that it does not flash;
            // the searchResults observer turns it back on when a list arrives.
            soundSearchAdapter.isUseEmpty = false
            soundSearchAdapter.data.clear()
            soundSearchAdapter.notifyDataSetChanged()
            mViewModel.showHistory.value = false
            mViewModel.searchSound(searchText)
        }

    }

    @SuppressLint("NotifyDataSetChanged")
    private fun initAdapter() {
        mDatabind.rvSoundHot.setupRecyclerView(GridLayoutManager(context, 2), soundHotAdapter, false)
        // Tapping a hot tag copies it into keyword and runs a full search with the keyboard
        // hidden.
        soundHotAdapter.setOnItemClickListener{_,_,pos ->
            mViewModel.keyword.value = soundHotAdapter.data[pos]
            searchFor(soundHotAdapter.data[pos],true)
        }

        mDatabind.rvSoundSearch.setupRecyclerView(LinearLayoutManager(context), soundSearchAdapter, false)
        soundSearchAdapter.setEmptyView(R.layout.empty_search_sound)
        // 滚动时是否收起键盘
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mDatabind.rvSoundSearch.setOnScrollChangeListener { _, _, _, _, oldScrollY ->
                if (oldScrollY >= 3 || oldScrollY <=  -3){
                    KeyboardUtils.hideSoftInput(mDatabind.etSearch)
                    mViewModel.emptyFlag.value = false
                }
            }
        }
        // 设置可点击的子项并绑定点击事件
        soundSearchAdapter.setOnItemClickListener { _, _, pos ->
            if (playingPosition == pos && mediaPlayer != null) {
                // Tapping the playing row pauses it and a second tap resumes it. If the player
                // exists but is not yet prepared and not playing, neither branch runs and the tap
                // does nothing.
                if (mediaPlayer?.isPlaying != true && isPrepared){
                    mediaPlayer?.start()
                    soundSearchAdapter.data[pos].isPlay = true
                    soundSearchAdapter.notifyDataSetChanged()
                }else if (mediaPlayer?.isPlaying == true){
                    mediaPlayer?.pause()
                    soundSearchAdapter.data[pos].isPlay = false
                    soundSearchAdapter.notifyDataSetChanged()
                }
            } else {
                // A different row clears every flag, marks only the tapped row, then frees the old
                // player before creating a new one. For example, with row 2 playing, tapping row 4
                // makes playingPosition 4.
                for (i in 0 until soundSearchAdapter.data.size){
                    soundSearchAdapter.data[i].isPlay = false
                }
                soundSearchAdapter.data[pos].isPlay = true
                soundSearchAdapter.notifyDataSetChanged()
                releasePlayer()
                playPreview(soundSearchAdapter.data[pos].audiourl, pos)
            }
            playingPosition = pos
        }

        soundSearchAdapter.setOnItemChildClickListener{_,view: View,pos ->
            when(view.id){
                R.id.llSSoundTypeListSetSound -> {
                    activity?.let { activity ->
                        stopPlayer()
                        // Both the storage permission and Settings.System.canWrite must hold; if
                        // either is missing, the permission dialog opens instead.
                        if (ContextCompat.checkSelfPermission(activity,Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                            && Settings.System.canWrite(soundSearchAdapter.context)) {
                            //有权限
                            showTipsDialog()
                            // The coroutine runs on Dispatchers.Default and downloads, after the
                            // 3500 ms delay, the values captured for this item here.
                            soundUrl = soundSearchAdapter.data[pos].audiourl
                            soundTitle = soundSearchAdapter.data[pos].title
                            val url = soundUrl
                            val title = soundTitle
                            // Runs outside any lifecycle scope, so the 3500 ms wait and the
                            // download go on even if the screen changes.
                            GlobalScope.launch {
                                delay(3500)
                                downloadSound(url,title)
                            }
                        } else {
                            showStoragePermissionDialog()
                        }
                    }
                }
                R.id.llSSoundTypeListSetRingtone -> {
                    activity?.let { activity ->
                        stopPlayer()
                        // An empty ringUl does nothing beyond stopping the preview; otherwise the
                        // page opens in WebViewActivity with Url, Task and Title extras.
                        if (!TextUtils.isEmpty(soundSearchAdapter.data[pos].ringUl)){
                            val intent = Intent(activity, WebViewActivity::class.java)
                            val bundle = Bundle()
                            bundle.putString("Url",soundSearchAdapter.data[pos].ringUl)
                            bundle.putString("Task","RingUl")
                            bundle.putString("Title","设彩铃")
                            intent.putExtras(bundle)
                            startActivity(intent)
                        }
                    }
                }
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun playPreview(url: String, position: Int) {
        // A new player is created for every preview. prepareAsync does not block, and playback
        // starts in the prepared callback; if setDataSource throws, the player is released and
        // the row is reset.
        val player = MediaPlayer()
        // Stored before preparation so that item clicks see a player at once, while isPrepared
        // stays false until the callback.
        mediaPlayer = player
        isPrepared = false
        try {
            player.setDataSource(url)
            player.prepareAsync()

            // 准备完成后开始播放
            player.setOnPreparedListener { mp: MediaPlayer -> isPrepared = true; mp.start() }

            // 可在播放时保持屏幕常亮
            player.setScreenOnWhilePlaying(true)

            // 播放完成时的监听器
            player.setOnCompletionListener {mp:MediaPlayer ->
                if (position != -1 && position < soundSearchAdapter.data.size) {
                    soundSearchAdapter.data[position].isPlay = false
                    soundSearchAdapter.notifyDataSetChanged()
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
            player.release()
            mediaPlayer = null
            // getOrNull avoids an index error if the list shrank before the failure.
            soundSearchAdapter.data.getOrNull(position)?.isPlay = false
            soundSearchAdapter.notifyDataSetChanged()
            ToastUtils.showError("播放失败")
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun stopPlayer() {
        if (mediaPlayer != null) {
            try {
                // Only a playing player is stopped; a paused one is left as is. playingPosition
                // is reset either way, so a later tap builds a new player.
                if (mediaPlayer?.isPlaying == true) {
                    mediaPlayer?.stop()
                    soundSearchAdapter.data.getOrNull(playingPosition)?.isPlay = false
                    soundSearchAdapter.notifyDataSetChanged()

                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Reset even when the player was paused, so the next tap on any row goes through the
            // new-preview branch.
            playingPosition = -1
        }
    }

    private fun releasePlayer() {
        // Stops and releases the player but leaves mediaPlayer and playingPosition unchanged;
        // callers set those afterwards.
        if (mediaPlayer != null) {
            try {
                // Any exception from stop is caught and printed; release always runs.
                mediaPlayer?.stop()
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                mediaPlayer?.release()
            }
        }
    }

    private fun onSettingsResult(result: ActivityResult) {
        // Only the case where write-settings is still denied is handled, with a toast.
        if (Settings.System.canWrite(mActivity)) {
            // 权限已开启，可以进行相关操作
        } else {
            ToastUtils.showShort("需要授权系统设置权限，才能设置铃声哦")
        }
    }

    /**
     * 提示弹窗
     */
    private fun showTipsDialog() {
        // The check keeps a second tap from showing the dialog again while it is open.
        if (!tipsDialogFragment.isShowing()) {
            tipsDialogFragment.showWithType(childFragmentManager, tag, RewardTaskType.TYPE_SET_SOUND)
        }
    }

    private fun onPermissionsResult(permissions: Map<String, Boolean>) {
        // Kotlin's all returns true on an empty map, so an empty result counts as granted. If
        // write-settings is already allowed, nothing more happens here.
        if (permissions.values.all { it }) {
            val activity = activity
            activity?.let {
                if (!Settings.System.canWrite(it)) {
                    // The package URI opens the write-settings page for this app; its outcome
                    // arrives in onSettingsResult.
                    val packageURI = Uri.parse("package:${it.packageName}")
                    val intent = Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, packageURI)
                    setSettingsLauncher.launch(intent)
                }
            }
        } else {
            ToastUtils.showShort("需要授权使用存储权限，才能设置铃声哦")
        }
    }

    /**
     * 显示激励广告
     */
    private fun showRewardAd() {
        // Does nothing once the fragment has no activity; otherwise the presenter is set for
        // TYPE_SET_SOUND with no load listener before the video is shown.
        activity?.let {activity->
            MsdkAdPresenter.getInstance(activity).apply {
                initData(RewardTaskType.TYPE_SET_SOUND,"","")
                setAdLoadListener(null)
                showRewardVideo(5000,activity)
            }
        }
    }

    /**
     * 继续观看
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onContinueEvent(event: ContinueEvent){
        // Events of other types are ignored, and the continue-watch ad shows only when
        // GuideSwitchConfig enables it.
        if (event.type == RewardTaskType.TYPE_SET_SOUND){
            activity?.let {activity->
                if (GuideSwitchConfig.instance.isSsp_is_view()){
                    SspAdPresenter.getInstance(activity).showAd(activity,AdSceneType.CONTINUE_WATCH)
                }
            }
        }
    }

    override fun createObserver() {
        super.createObserver()
        mViewModel.searchResults.observe(viewLifecycleOwner){soundList ->
            soundSearchAdapter.isUseEmpty = true
            soundSearchAdapter.setList(soundList)
            mViewModel.emptyFlag.value = false
        }
        mViewModel.hotWords.observe(viewLifecycleOwner){tags ->
            soundHotAdapter.setList(tags)
        }
    }

    override fun initData() {
        super.initData()
        mViewModel. loadHotWords()
    }

    /**
     * 搜索页面事件
     */
    inner class SearchViewActions {
        /**
         * SearchViewActions is bound to the layout as eventListener in initView.
         */
        fun onSearchCleared(){
            mViewModel.keyword.value = ""
        }
        fun onSearchFocusRequested(){
            // Also sets emptyFlag to true, the same state that live typing produces.
            mDatabind.etSearch.isFocusable = true
            mViewModel.emptyFlag.value = true
        }

    }

    /**
     * 显示权限提示
     */
    private fun showStoragePermissionDialog() {
        // Only WRITE_EXTERNAL_STORAGE is requested on confirm; the write-settings grant follows in
        // onPermissionsResult once that succeeds.
        val dialog = ConfirmDialog(activity)
        dialog.setListener(object : AgreementCallback {
            override fun onConfirm() {
                permissionLauncher.launch(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE))
            }

            override fun onCancel() {
                ToastUtils.showShort("需要授权使用存储、系统设置权限，才能设置铃声哦")
            }
        })
        dialog.setMessage("是否确认开启权限？")
        dialog.setDescription("为了能正常下载铃声并且设置到手机上使用，请允许使用手机的存储及系统设置权限")
        if (!dialog.isShowing){
            dialog.show()
        }
    }

    /**
     * 下载铃声
     */
    private fun downloadSound(url: String, ringName: String) {
        val activity = getActivity()
        if (activity!=null) {
            // Files are saved under the directory PathUtil returns for this activity.
            val oldCallShowDir: String = PathUtil.getDir(activity, "jlCallShow")

            // 使用 OkGo 或自定义方法进行下载
            val okUtil = OkGoDownloadUtil()
            okUtil.download(url, oldCallShowDir, ringName, object : HttpManager.FileCallback {
                override fun onBefore() {
                }

                override fun onResponse(file: File) {
                    // Both callbacks return early when isFragmentInvalid reports true, so no
                    // dialog or toast touches a fragment that is gone.
                    if (isFragmentInvalid()){
                        return
                    }
                    //设置铃声
                    val soundPath = file.absolutePath
                    val success = RingtoneUtils.setRingtone(activity, soundPath, ringName)
                    // On success the results dialog opens with SettingType.RING unless it is
                    // already showing, and the ring name is saved under SET_SOUND_NAME; on failure
                    // only a toast appears.
                    if (success) {
                        // 铃声设置成功
                        if (!setResultsDialogFragment.isShowing()) {
                            setResultsDialogFragment.showWithType(
                                    childFragmentManager,
                                    tag,
                                    SettingType.RING
                            )
                        }
                        MmkvUtil.putString("SET_SOUND_NAME", ringName)
                    } else {
                        ToastUtils.showError("铃声设置失败")
                    }
                }

                override fun onError(error: String) {
                    if (isFragmentInvalid()){
                        return
                    }
                    ToastUtils.showError("下载失败")
                }

                override fun onProgress(progress: Float, totalSize: Long) {

                }
            })
        }
    }


    override fun onDetach() {
        super.onDetach()
        // Releases the preview player and undoes the EventBus registration made in initView.
        releasePlayer()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun onPause() {
        super.onPause()
        // Hides the keyboard whenever the screen goes to the background.
        KeyboardUtils.hideSoftInput(mDatabind.etSearch)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
