/*
 * Shows a paged list of sounds for one category, plays a preview of a tapped item, and lets the
 * user set an item as the phone ringtone or open the web page for its ring link. The refresh
 * layout's listeners and onResume call the view model's getSoundTypeList, and each result reaches
 * the adapter through the listLiveData observer. Preview state lives in mediaPlayer, isPrepared
 * and playingPosition, where playingPosition indexes the adapter's data. Setting a ringtone needs
 * storage permission and WRITE_SETTINGS first. After both are granted it shows a tips dialog,
 * waits, downloads the file and hands it to RingtoneUtils.
 */
package com.garrilix.show.video.ui.fragment

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.garrilix.ad.msdk.presenter.MsdkAdPresenter
import com.garrilix.ad.msdk.presenter.MsdkSspPresenter
import com.garrilix.common.event.ContinueEvent
import com.garrilix.common.event.SettingType
import com.garrilix.common.event.SspAdPosition
import com.garrilix.common.event.jlAdEventTracking
import com.garrilix.common.webview.WebViewActivity
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ext.init
import com.garrilix.mvvm.ext.loadListData
import com.garrilix.show.R
import com.garrilix.show.databinding.FragmentSoundTypeListBinding
import com.garrilix.show.video.ui.adapter.SoundTypeListAdapter
import com.garrilix.show.video.ui.dialog.RewardTipsDialogFragment
import com.garrilix.show.video.ui.dialog.SetResultsDialogFragment
import com.garrilix.show.video.util.OkGoDownloadUtil
import com.garrilix.show.video.viewmodel.SoundTypeListViewModel
import com.vector.update_app.HttpManager
import java.io.File
import java.io.IOException
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AgreementCallback
import unnamed.AppConfig
import unnamed.ConfirmDialog
import unnamed.PathUtil
import unnamed.GuideSwitchConfig
import unnamed.RingtoneUtils
import unnamed.ToastUtils

/**
 * 按分类展示的铃声列表
 */
class SoundTypeListFragment :
    BaseDbFragment<SoundTypeListViewModel, FragmentSoundTypeListBinding>() {

    /**
     * The adapter's data list is what playingPosition and every click position index into.
     */
    private val soundAdapter by lazy { SoundTypeListAdapter() }

    /**
     * Category id used when the arguments carry no "TYPE" value; it is sent with every list
     * request.
     */
    private var type = "315873"

    //声音文件
    private lateinit var soundUrl: String
    /**
     * These are assigned only on the set-ringtone path, just before the delayed download starts.
     */
    private lateinit var soundTitle: String

    /**
     * Both dialog fields are created in initView, so no click handler may run before it.
     */
    private lateinit var tipsDialogFragment: RewardTipsDialogFragment

    private lateinit var setResultsDialogFragment: SetResultsDialogFragment
    /**
     * Fragment-manager tag shared by the tips dialog and the results dialog.
     */
    private var tag = "SoundTypeListFragment"

    /**
     * Only one player exists at a time; selecting a different item releases it and builds a new
     * one.
     */
    private var mediaPlayer: MediaPlayer? = null // 声音播放
    /**
     * Becomes true only in the onPrepared callback, so tapping the current item before preparation
     * finishes does not call start.
     */
    private var isPrepared = false
    /**
     * -1 means no item is selected for preview.
     */
    private var playingPosition = -1 // 当前播放的音频位置

    /**
     * Result launchers must be registered while the fragment is being set up, which is why
     * initView does it rather than the click handlers.
     */
    private lateinit var permissionLauncher: ActivityResultLauncher<Array<String>> // 权限请求

    private lateinit var setSettingsLauncher: ActivityResultLauncher<Intent> // 权限跳转

    override fun layoutId(): Int = R.layout.fragment_sound_type_list

    /**
     * Reads the category, registers for EventBus, wires the list, dialogs and refresh listeners,
     * then registers both permission launchers.
     */
    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.viewModel = mViewModel
        val bundle = arguments
        if (bundle != null) {
            type = bundle.getString("TYPE", "315873")
        }
        // EventBus throws if the same subscriber registers twice, so the check allows initView to
        // run again for a new view.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        initRecyclerView()

        tipsDialogFragment = RewardTipsDialogFragment.newInstance()
        // Confirming the tips dialog loads a rewarded video with the tracking type
        // SET_SOUND_TYPE_LIST, 5000 and a null ad listener.
        tipsDialogFragment.setListener {
            activity?.let {
                val rewardPresenter = MsdkAdPresenter.getInstance(it)
                rewardPresenter.setEventInfo(jlAdEventTracking.SET_SOUND_TYPE_LIST, "", "")
                rewardPresenter.setAdListener(null)
                rewardPresenter.loadRewardVideo(5000, it)
            }
        }

        // Shown only after RingtoneUtils reports success in downloadAndSetRingtone.
        setResultsDialogFragment = SetResultsDialogFragment.newInstance()

        //下拉刷新
        mDatabind.refreshLayout.autoRefresh()
        // A refresh requests the first page again, and load-more asks for the next one.
        mDatabind.refreshLayout.setOnRefreshListener { loadData(true) }
        mDatabind.refreshLayout.setOnLoadMoreListener { loadData(false) }

        // 注册系统设置权限结果回调
        setSettingsLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (!Settings.System.canWrite(mActivity)) {
                // The activity result itself is ignored; the live canWrite check decides whether
                // to warn.
                ToastUtils.showShort("需要授权系统设置权限，才能设置铃声哦")
            }
        }

        // 注册权限请求结果回调
        permissionLauncher = registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { permissions ->
            val allGranted = permissions.values.all { it }
            // all() returns true on an empty map, so an empty result is handled the same as a full
            // grant.
            if (allGranted) {
                activity?.let {
                    // Storage permission is the first step; WRITE_SETTINGS can only be granted on
                    // the system page opened with this package's URI, and the callback above
                    // checks it afterwards.
                    if (!Settings.System.canWrite(it)) {
                        // 引导用户去系统设置页面授予“WRITE_SETTINGS”权限
                        val intent = Intent(
                            Settings.ACTION_MANAGE_WRITE_SETTINGS,
                            Uri.parse("package:" + it.packageName)
                        )
                        setSettingsLauncher.launch(intent)
                    }
                }
            } else {
                ToastUtils.showShort("需要授权使用存储权限，才能设置铃声哦")
            }
        }
    }


    /**
     * Loads the first page of 20 only when the adapter is empty, so coming back to a filled list
     * does not reload it.
     */
    override fun onResume() {
        super.onResume()
        if (soundAdapter.data.isEmpty()) {
            mViewModel.getSoundTypeList(true, type, "20")
        }
    }

    override fun createObserver() {
        // Every list result, whether a first page or a further page, goes through loadListData
        // together with the adapter and the refresh layout.
        mViewModel.listLiveData.observe(viewLifecycleOwner) {
            loadListData(it, soundAdapter, mDatabind.refreshLayout)
        }
    }

    // 刷新时先停止播放，加载更多时直接请求下一页
    private fun loadData(isRefresh: Boolean) {
        // A refresh replaces the list, so preview stops and playingPosition is cleared; otherwise
        // an old index could point at a different sound.
        if (isRefresh) {
            mDatabind.refreshLayout.finishRefresh(8000)
            stopPlayback()
            playingPosition = -1
        } else {
            mDatabind.refreshLayout.finishLoadMore(8000)
        }
        mViewModel.getSoundTypeList(isRefresh, type, "20")
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun initRecyclerView() {
        // 初始化recyclerview
        mDatabind.rvSound.init(LinearLayoutManager(context), soundAdapter, false)
        // Example: while item 3 plays, tapping it pauses it; tapping it again resumes it once
        // prepared; tapping item 5 clears every flag, releases the player and starts item 5.
        // playingPosition is set to the tapped position in all cases.
        soundAdapter.setOnItemClickListener { _, _, position ->
            if (playingPosition == position && mediaPlayer != null) {
                if (mediaPlayer?.isPlaying == true) {
                    mediaPlayer?.pause()
                    soundAdapter.data.get(position).setPlay(false)
                    soundAdapter.notifyDataSetChanged()
                } else if (isPrepared) {
                    mediaPlayer?.start()
                    soundAdapter.data.get(position).setPlay(true)
                    soundAdapter.notifyDataSetChanged()
                }
            } else {
                // Clearing every flag first means at most one row shows the playing state.
                for (div in 0 until soundAdapter.data.size) {
                    soundAdapter.data.get(div).setPlay(false)
                }
                soundAdapter.data.get(position).setPlay(true)
                soundAdapter.notifyDataSetChanged()
                // 释放之前的MediaPlayer，并创建新的MediaPlayer
                releasePlayer()
                // 播放新的音频
                playSound(soundAdapter.data.get(position).audiourl, position)
            }
            playingPosition = position
        }

        soundAdapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.llSSoundTypeListSetSound -> {
                    //設置鈴聲
                    activity?.let { activity ->
                        //停止播放
                        stopPlayback()
                        // The storage permission and WRITE_SETTINGS are both required; if either
                        // is missing the permission dialog starts the grant chain instead.
                        if (ContextCompat.checkSelfPermission(
                                activity,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                            ) == PackageManager.PERMISSION_GRANTED && Settings.System.canWrite(
                                soundAdapter.context
                            )
                        ) {
                            showTipsDialog()
                            //設置鈴聲文件
                            soundUrl = soundAdapter.data[position].audiourl
                            soundTitle = soundAdapter.data[position].title
                            val url = soundUrl
                            val title = soundTitle
                            //延遲下載任務
                            GlobalScope.launch {
                                // The coroutine is not cancelled with the fragment, which is why
                                // the download callbacks check isViewDestroyed before touching the
                                // UI.
                                delay(3500L)
                                downloadAndSetRingtone(url, title)
                            }
                        } else {
                            // 检查并请求权限
                            showPermissionDialog()
                        }
                    }
                }

                // Opens WebViewActivity with the Url, Task and Title extras, and only when the
                // item has a non-empty ringUl.
                R.id.llSSoundTypeListSetRingtone -> {
                    //設置彩鈴
                    //停止播放
                    stopPlayback()
                    activity?.let { activity ->
                        if (!TextUtils.isEmpty(soundAdapter.data[position].ringUl)) {
                            val intent = Intent(activity, WebViewActivity::class.java)
                            val bundle = Bundle()
                            bundle.putString("Url", soundAdapter.data[position].ringUl)
                            bundle.putString("Task", "RingUl")
                            bundle.putString("Title", "设彩铃")
                            intent.putExtras(bundle)
                            startActivity(intent)
                        }
                    }
                }
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun playSound(audioUrl: String, position: Int) {
        // Reset before building the new player so a tap during prepareAsync cannot start an
        // unprepared player.
        isPrepared = false
        mediaPlayer = MediaPlayer()
        try {
            mediaPlayer?.let {
                it.setDataSource(audioUrl)
                it.prepareAsync()
                it.setOnPreparedListener { mp -> isPrepared = true; mp.start() }
                it.setScreenOnWhilePlaying(true)
                // Completion clears the row's flag but keeps playingPosition, so the next tap on
                // the same row takes the resume branch and plays it again.
                it.setOnCompletionListener {
                    if (position != -1) {
                        (soundAdapter.data[position]).setPlay(false)
                        soundAdapter.notifyDataSetChanged()
                    }
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
            mediaPlayer?.release()
            mediaPlayer = null
            soundAdapter.data[position].setPlay(false)
            soundAdapter.notifyDataSetChanged()
            ToastUtils.showError("播放失败")
        }
    }

    /**
     * Stops and releases the player but leaves the field and playingPosition as they are;
     * playSound replaces the field right after this call.
     */
    private fun releasePlayer() {
        mediaPlayer?.let {
            try {
                it.stop()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            it.release()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun stopPlayback() {
        mediaPlayer?.let {
            try {
                if (it.isPlaying) {
                    it.stop()
                    soundAdapter.data.get(playingPosition).setPlay(false)
                    soundAdapter.notifyDataSetChanged()

                    playingPosition = -1
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Only WRITE_EXTERNAL_STORAGE is requested here; the permission launcher's callback then asks
     * for WRITE_SETTINGS.
     */
    private fun showPermissionDialog() {
        val confirmDialog = ConfirmDialog(activity)
        confirmDialog.setListener(object : AgreementCallback {
            override fun onConfirm() {
                permissionLauncher.launch(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE))
            }

            override fun onCancel() {
                ToastUtils.showShort("需要授权使用存储、系统设置权限，才能设置铃声哦")
            }
        })

        confirmDialog.setMessage("是否确认开启权限？")
        confirmDialog.setDescription("为了能正常下载铃声并且设置到手机上使用，请允许使用手机的存储及系统设置权限")
        if (!confirmDialog.isShowing()) {
            confirmDialog.show()
        }
    }

    /**
     * The isShowing check stops a second show if the set button is tapped twice quickly.
     */
    private fun showTipsDialog() {
        if (!tipsDialogFragment.isShowing()) {
            tipsDialogFragment.showWithType(
                childFragmentManager, tag, jlAdEventTracking.SET_SOUND_TYPE_LIST
            )
        }
    }

    /**
     * Does nothing when the URL or title is empty. Otherwise it downloads into the "jlCallShow"
     * directory from PathUtil, named after the title.
     */
    private fun downloadAndSetRingtone(url: String, title: String) {
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(title)) {
            activity?.let { activity ->
                val appRootpath = PathUtil.getDir(activity, "jlCallShow")

                val downloadUtil = OkGoDownloadUtil()
                downloadUtil.download(
                    url,
                    appRootpath,
                    title,
                    object : HttpManager.FileCallback {
                        override fun onError(error: String) {
                            if (isViewDestroyed()) return
                            ToastUtils.showLong("下载失败")
                        }

                        // On success the title is stored under SET_SOUND_NAME and the results
                        // dialog opens with SettingType.RING; a false result shows a failure
                        // toast.
                        override fun onResponse(file: File) {
                            if (isViewDestroyed()) return
                            //设置铃声
                            val isSetResult = RingtoneUtils.setRingtone(
                                activity, file.absolutePath, title
                            )
                            if (isSetResult) {
                                AppConfig.putString("SET_SOUND_NAME", title)
                                if (!setResultsDialogFragment.isShowing()) {
                                    setResultsDialogFragment.showWithType(
                                        childFragmentManager,
                                        tag,
                                        SettingType.RING
                                    )
                                }
                            } else {
                                ToastUtils.showLong("铃声设置失败")
                            }
                        }

                        override fun onProgress(progress: Float, total: Long) {
                        }

                        override fun onBefore() {
                        }
                    }
                )
            }
        }
    }

    /**
     * Handled on the main thread and only for the SET_SOUND_TYPE_LIST type, the same type passed
     * to the tips dialog. It shows an SSP ad only when the guide switch allows it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onContinueEvent(msgEvent: ContinueEvent) {
        when (msgEvent.type) {
            jlAdEventTracking.SET_SOUND_TYPE_LIST -> {
                activity?.let {
                    if (GuideSwitchConfig.instance.isSsp_is_view()) {
                        MsdkSspPresenter.getInstance(it)
                            .showAd(it, SspAdPosition.SOUND_TYPE_LIST)
                    }
                }
            }
        }
    }


    /**
     * Leaving the screen stops any playing preview; a paused one is left as it is.
     */
    override fun onPause() {
        super.onPause()
        //停止播放
        stopPlayback()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Undoes initView's EventBus registration and releases the player when the fragment leaves its
     * activity.
     */
    override fun onDetach() {
        super.onDetach()
        // 销毁时释放播放器
        releasePlayer()
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this)
    }

    companion object {
        /**
         * Stores the category under "TYPE", the key initView reads with its default fallback.
         */
        fun newInstance(
            type: String,
        ): SoundTypeListFragment {
            val args = Bundle()
            val fragment = SoundTypeListFragment()
            args.putString("TYPE", type)
            fragment.arguments = args
            return fragment
        }
    }
}
