/*
 * Shows a paged list of sounds for one category, plays a preview when a row is tapped, and can
 * download a sound and set it as the phone ringtone. The category id comes from the TYPE argument
 * written by newInstance; requests go through the view model and results come back through
 * listLiveData, which handlePageResult applies to the adapter and refresh layout. One MediaPlayer
 * is shared by all rows, with playingPosition and isPrepared tracking which row owns it and
 * whether it can be resumed, while each row's isPlay flag mirrors that state for the adapter.
 * Playback is stopped on pause and on refresh, and the player is released on detach.
 */
package com.garrilix.show.video.tool.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.garrilix.common.app.appViewModel
import com.garrilix.common.model.callshow.SoundTypeListBean
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ext.handlePageResult
import com.garrilix.mvvm.ext.initRecyclerView
import com.garrilix.show.R
import com.garrilix.show.databinding.ToolFragmentSoundTypeListBinding
import com.garrilix.show.video.tool.adapter.ToolSoundTypeListAdapter
import com.garrilix.show.video.util.OkGoDownloadUtil
import com.garrilix.show.video.viewmodel.SoundTypeListViewModel
import com.vector.update_app.HttpManager
import java.io.File
import java.io.IOException
import unnamed.AppConfig
import unnamed.PageResult
import unnamed.PathUtil
import com.scwang.smart.refresh.layout.api.RefreshLayout
import unnamed.RingtoneUtils
import unnamed.ToastUtils

class ToolSoundTypeListFragment : BaseDbFragment<SoundTypeListViewModel, ToolFragmentSoundTypeListBinding>() {

    private val soundAdapter by lazy { ToolSoundTypeListAdapter() }

    /**
     * Category id sent with every list request; initView replaces it with the TYPE argument when
     * one is given.
     */
    private var type: String = "315873"

    private var mediaPlayer: MediaPlayer? = null
    /**
     * Adapter index of the row that owns mediaPlayer, or -1 when no row does.
     */
    private var playingPosition: Int = -1
    /**
     * Set true only by the prepared callback and reset by playSound, so a tapped row is never
     * resumed before its audio is ready.
     */
    private var isPrepared = false

    override fun layoutId() = R.layout.tool_fragment_sound_type_list

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.setViewModel(mViewModel)
        type = arguments?.getString("TYPE", "315873") ?: "315873"
        setupRecyclerView()
        mDatabind.refreshLayout.autoRefresh()
        // Pull-to-refresh goes to handleLoadMore and load-more goes to handleRefresh; what each
        // request does is decided by the flag they pass to loadSounds, not by the handler names.
        mDatabind.refreshLayout.setOnRefreshListener(::handleLoadMore)
        mDatabind.refreshLayout.setOnLoadMoreListener(::handleRefresh)
    }

    private fun handleLoadMore(refreshLayout: RefreshLayout) {
        loadSounds(true)
    }

    private fun handleRefresh(refreshLayout: RefreshLayout) {
        loadSounds(false)
    }

    /**
     * isRefresh true asks for the list from the start and first stops any preview, since its rows
     * are about to be replaced; false asks for the next page.
     */
    private fun loadSounds(isRefresh: Boolean) {
        if (isRefresh) {
            // Closes the indicator as unsuccessful after 8000 ms if it is still showing, so it
            // does not spin on when no result comes back.
            mDatabind.refreshLayout.finishRefresh(8000, false, null)
            stopPlayback()
            playingPosition = -1
        } else {
            mDatabind.refreshLayout.finishLoadMore(8000, false, false)
        }
        mViewModel.getSoundTypeList(isRefresh, type, "12")
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun setupRecyclerView() {
        mDatabind.recyclerView.initRecyclerView(
            LinearLayoutManager(context),
            soundAdapter,
            false
        )
        // 滚动监听
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Registered only on API 23 and above, where View.setOnScrollChangeListener exists.
            mDatabind.recyclerView.setOnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
                onScrollChanged(v, scrollX, scrollY, oldScrollX, oldScrollY)
            }
        }
        soundAdapter.setOnItemClickListener { adapter, view, position ->
            onItemClick(adapter, view, position)
        }
        soundAdapter.setOnItemChildClickListener { adapter, view, position ->
            onSetSoundClick(soundAdapter, adapter, view, position)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun onItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View?,
        position: Int
    ) {
        // Tapping the row that already owns a player toggles it: pause if playing, otherwise
        // resume, but only once preparation has finished, so a tap while still preparing does
        // nothing.
        if (playingPosition == position && mediaPlayer != null) {
            if (mediaPlayer != null && mediaPlayer!!.isPlaying) {
                mediaPlayer?.pause()
                soundAdapter.data[position].isPlay = false
                soundAdapter.notifyDataSetChanged()
            } else if (isPrepared) {
                mediaPlayer?.start()
                soundAdapter.data[position].isPlay = true
                soundAdapter.notifyDataSetChanged()
            }
        } else {
            // Tapping another row clears every isPlay flag, marks the new row, releases the old
            // player and starts a new one; with row 1 playing, tapping row 3 leaves only row 3
            // flagged and playingPosition becomes 3.
            for (i in 0..<soundAdapter.data.size) {
                soundAdapter.data[i].isPlay = false
            }
            soundAdapter.data[position].isPlay = true
            soundAdapter.notifyDataSetChanged()
            releasePlayer()
            val bean = soundAdapter.data[position]
            playSound(bean.audiourl, position)
        }
        playingPosition = position
    }

    private fun onSetSoundClick(
        soundAdapter: ToolSoundTypeListAdapter,
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        when (view.id) {
            R.id.tvSetSound -> {  //设置铃声
                // Changing the ringtone needs the write-settings permission; without it the user
                // is sent to the system screen and has to tap again after granting it.
                if (Settings.System.canWrite(soundAdapter.context)) {
                    val bean = soundAdapter.data[position]
                    downloadSound(bean.audiourl, bean.title)
                } else {
                    requestWriteSettingsPermission()
                }
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun playSound(url: String, position: Int) {
        // Playback starts from the prepared callback rather than here, because prepareAsync
        // returns before the source is ready.
        isPrepared = false
        mediaPlayer = MediaPlayer()
        try {
            mediaPlayer?.setDataSource(url)
            mediaPlayer?.prepareAsync()
            //准备完成后开始播放
            mediaPlayer?.setOnPreparedListener { mp ->
                startPlayback(mp)
            }
            mediaPlayer?.setScreenOnWhilePlaying(true)
            // 设置回调
            mediaPlayer?.setOnCompletionListener {
                mp -> onPlaybackCompleted(position, mp)
            }
        } catch (e: IOException) {
            e.printStackTrace()
            mediaPlayer?.release()
            mediaPlayer = null
            soundAdapter.data[position].isPlay = false
            soundAdapter.notifyDataSetChanged()
            ToastUtils.showToast("播放失败")
        }
    }

    private fun startPlayback(mp: MediaPlayer) {
        isPrepared = true
        mp.start()
    }

    private fun onPlaybackCompleted(position: Int, mp: MediaPlayer) {
        // Clears the flag of the row this player was created for; the player is kept, so a later
        // tap on the same row calls start again and plays from the beginning.
        if (position != -1) {
            soundAdapter.data[position].isPlay = false
            soundAdapter.notifyDataSetChanged()
        }
    }


    @SuppressLint("NotifyDataSetChanged")
    private fun stopPlayback() {
        if (mediaPlayer != null) {
            try {
                // Only a playing player is stopped and unflagged; a paused one is left as is, and
                // nothing is released here.
                if (mediaPlayer!!.isPlaying) {
                    mediaPlayer!!.stop()
                    soundAdapter.data[playingPosition].isPlay =
                        false
                    soundAdapter.notifyDataSetChanged()
                    playingPosition = -1
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Stops and releases the current player but keeps the reference; onItemClick replaces it
     * through playSound right after.
     */
    private fun releasePlayer() {
        if (mediaPlayer != null) {
            try {
                mediaPlayer!!.stop()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            mediaPlayer!!.release()
        }
    }


    private fun downloadSound(url: String, title: String) {
        // Saves into the jlCallShow directory from PathUtil, passing the title along, and both
        // result callbacks return early once isFragmentGone() is true, so no toast or ringtone
        // change follows.
        OkGoDownloadUtil().download(url, activity?.let { PathUtil.getDir(it, "jlCallShow") }!!, title,
            object : HttpManager.FileCallback {
                override fun onBefore() {}

                override fun onError(error: String?) {
                    if (isFragmentGone()) {
                        return
                    }
                    ToastUtils.showToast("下载失败")
                }

                override fun onProgress(progress: Float, size: Long) {}

                override fun onResponse(file: File) {
                    if (isFragmentGone()) {
                        return
                    }
                    val currentActivity = activity ?: return
                    // Only a successful setRingtone stores the title under SET_SOUND_NAME in
                    // AppConfig.
                    if (RingtoneUtils.setRingtone(currentActivity, file.absolutePath, title)) {
                        ToastUtils.showToast("铃声设置完成")
                        //名称存储
                        AppConfig.put("SET_SOUND_NAME", title)
                    } else {
                        ToastUtils.showToast("铃声设置失败")
                    }
                }

            })

    }

    private fun requestWriteSettingsPermission() {
        // System action for granting an app permission to modify system settings; the package URI
        // opens this app's own entry when an activity is attached.
        val intent = Intent("android.settings.action.MANAGE_WRITE_SETTINGS")
        if (activity != null) {
            intent.setData(Uri.parse("package:" + activity!!.packageName))
        }
        startActivity(intent)
    }

    /**
     * oldScrollY 的绝对值不小于5时，将 showTopButton 置为 true
     */
    private fun onScrollChanged(v: View, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        // Only raises the shared showTopButton flag; nothing in this fragment sets it back to
        // false.
        if (oldScrollY >= 5 || oldScrollY <= -5) {
            appViewModel.showTopButton.value = true
        }
    }


    private fun onSoundsLoaded(it: PageResult<SoundTypeListBean.Result.Data.Sound>) {
        it.handlePageResult(soundAdapter, mDatabind.refreshLayout)
    }

    override fun createObserver() {
        // Observed with the view lifecycle so results arriving after the view is destroyed are not
        // applied to the binding.
        mViewModel.listLiveData.observe(viewLifecycleOwner, ::onSoundsLoaded)
    }

    companion object {
        /**
         * Stores the category id under TYPE, the key initView reads back.
         */
        fun newInstance(type: String): ToolSoundTypeListFragment {
            val bundle = Bundle()
            val fragment = ToolSoundTypeListFragment()
            bundle.putString("TYPE", type)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onPause() {
        super.onPause()
        // Stops a playing preview when the fragment leaves the foreground; a paused one keeps its
        // position.
        stopPlayback()
    }

    override fun onResume() {
        super.onResume()
        // Requests the first page again whenever the list is still empty on resume, for example
        // after a failed first load.
        if (soundAdapter.data.isEmpty()) {
            mViewModel.getSoundTypeList(true, type, "12")
        }
    }

    override fun onDetach() {
        super.onDetach()
        releasePlayer()
    }


}
