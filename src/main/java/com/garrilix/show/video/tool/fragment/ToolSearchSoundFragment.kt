/*
 * Runs the sound search screen: it shows hot search words in a grid, searches as the user types or
 * submits, previews result audio, and sets a chosen result as the ringtone. initData asks the view
 * model for hot words, and the hotWords observer fills the grid; every search goes through
 * searchSound, and the searchResults observer fills the list. Playback shares one MediaPlayer with
 * playingPosition and isPrepared: tapping the playing row pauses or resumes it, and tapping
 * another row releases the player and builds a new one. Setting a ringtone needs the system
 * write-settings permission.
 */
package com.garrilix.show.video.tool.fragment

import android.annotation.SuppressLint
import android.content.Intent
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
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.hjq.bar.OnTitleBarListener
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ext.setupRecyclerView
import com.garrilix.show.R
import com.garrilix.show.databinding.ToolFragmentSearchSoundBinding
import com.garrilix.show.video.tool.adapter.ToolSoundHotAdapter
import com.garrilix.show.video.tool.adapter.ToolSoundTypeListAdapter
import com.garrilix.show.video.util.OkGoDownloadUtil
import com.garrilix.show.video.viewmodel.SearchSoundViewModel
import com.lxj.xpopup.util.KeyboardUtils
import com.vector.update_app.HttpManager
import unnamed.AppConfig
import unnamed.RingtoneUtils
import unnamed.PathUtil
import unnamed.StatusBarUtil
import unnamed.ToastUtils
import java.io.File
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ToolSearchSoundFragment : BaseDbFragment<SearchSoundViewModel, ToolFragmentSearchSoundBinding>() {
    /**
     * Two separate adapters are used: the hot-word grid holds plain strings, and the result list
     * holds items with audiourl, title and an isPlay flag that draws the play state.
     */
    private val soundHotAdapter by lazy { ToolSoundHotAdapter() }
    private val soundSearchAdapter by lazy { ToolSoundTypeListAdapter() }

    override fun createObserver() {
        super.createObserver()
        // 观察热门搜索数据
        mViewModel.hotWords.observe(viewLifecycleOwner) {
            soundHotAdapter.setList(it)
        }

        // 观察搜索结果
        mViewModel.searchResults.observe(viewLifecycleOwner) {
            // 更新列表数据
            soundSearchAdapter.isUseEmpty = true
            // isUseEmpty goes back to true only when results arrive, so the empty-search view can
            // show for a result set with no items, but not while a search is still loading.
            soundSearchAdapter.setList(it)
        }
    }

    override fun initData() {
        super.initData()
        // 触发加载热门搜索数据
        mViewModel.loadHotWords()
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.setProxy(SearchClickHandler())
        mDatabind.setViewModel(mViewModel)
        StatusBarUtil.setStatusBarTransparent(activity)
        setupViews()

        // 延迟弹出软键盘
        GlobalScope.launch(Dispatchers.Main) {
            // The keyboard request waits 200 ms on the main thread, so it runs after initView has
            // returned and the view setup is finished.
            delay(200)
            KeyboardUtils.showSoftInput(mDatabind.etSearch)
        }

        mDatabind.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onTitleClick(titleBar: View?) {
            }

            override fun onRightClick(titleBar: View?) {
                // The title bar's right button counts as a manual search: it hides the keyboard
                // and clears focus, and with an empty box it sends no request.
                searchSound(mDatabind.etSearch.text.toString(), true)
            }

            override fun onLeftClick(titleBar: View?) {
                activity?.finish()
            }
        })

        mDatabind.etSearch.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                searchSound(mDatabind.etSearch.text.toString(), true)
            }
            // Returning false leaves the editor action unconsumed, so the system's default
            // handling still runs after the search starts.
            false
        }

        mDatabind.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                // The text is trimmed, so a box holding only spaces counts as empty. That shows
                // the history panel and sends no search.
                val keyword = mDatabind.etSearch.text.toString().trim()
                // hotLoading and showHistory are always set to opposite values from the same test.
                mViewModel.hotLoading.value = (keyword.isNotEmpty())
                mViewModel.showHistory.value = (keyword.isEmpty())

                // Each edit stops the current preview before the next search replaces the list.
                stopPlaying()
                if (keyword.isNotEmpty()) {
                    // Typed searches pass isManual false, so the keyboard stays open and emptyFlag
                    // is set to true.
                    searchSound(keyword, false)
                }
            }

            override fun afterTextChanged(editable: Editable?) {
            }
        })
    }

    override fun layoutId(): Int {
        return R.layout.tool_fragment_search_sound
    }

    inner class SearchClickHandler {
        fun focusSearchInput() {
            mDatabind.etSearch.setFocusable(true)
            mViewModel.emptyFlag.value = true
        }

        fun clearSearchText() {
            // Clearing writes to the view model's keyword rather than to the EditText directly.
            mViewModel.keyword.value = ""
        }
    }

    /**
     * Manual searches (submit, title button, hot-word tap) hide the keyboard and set emptyFlag
     * false; typed searches set it true. Only a non-empty keyword clears the current results,
     * hides the empty view and history, and starts the view model's search.
     */
    private fun searchSound(keyword: String, isManual: Boolean) {
        val editText = mDatabind.etSearch
        if (isManual) {
            KeyboardUtils.hideSoftInput(editText)
            mViewModel.emptyFlag.value = false
            editText.clearFocus()
        } else {
            mViewModel.emptyFlag.value = true
        }
        if (!TextUtils.isEmpty(keyword)) {
            soundSearchAdapter.isUseEmpty = false
            soundSearchAdapter.data.clear()
            soundSearchAdapter.notifyDataSetChanged()
            mViewModel.showHistory.value = false
            mViewModel.searchSound(keyword)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun setupViews() {
        // The hot words are laid out in a two-column grid.
        setupRecyclerView(mDatabind.rvSoundHot, GridLayoutManager(context, 2), soundHotAdapter, false)
        soundHotAdapter.setOnItemClickListener { _, _, position ->
            mViewModel.keyword.value = soundHotAdapter.data.get(position)
            // A hot-word tap first writes the word into keyword, then runs it as a manual search.
            searchSound(soundHotAdapter.data.get(position), true)
        }

        setupRecyclerView(mDatabind.rvSearchResult, LinearLayoutManager(context), soundSearchAdapter, false)
        soundSearchAdapter.setEmptyView(R.layout.tool_empty_search_sound)
        // View.setOnScrollChangeListener exists only from API 23, so older devices get no
        // scroll-based keyboard hiding.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mDatabind.rvSearchResult.setOnScrollChangeListener { _, _, _, _, scrollY ->
                if (scrollY >= 3 || scrollY <= -3) {
                    KeyboardUtils.hideSoftInput(mDatabind.etSearch)
                    mViewModel.emptyFlag.value = (false)
                }
            }
        }
        soundSearchAdapter.apply {
            setOnItemClickListener { _, _, position ->
                if (playingPosition == position && mediaPlayer != null) {
                    if (mediaPlayer != null && mediaPlayer!!.isPlaying) {
                        mediaPlayer!!.pause()
                        data[position].apply { isPlay = false }
                        notifyDataSetChanged()
                    } else if (isPrepared) {
                        mediaPlayer?.start()
                        data[position].apply { isPlay = true }
                        notifyDataSetChanged()
                    }
                } else {
                    // A different row clears every isPlay flag, marks only the tapped row, and
                    // swaps in a fresh player for its audiourl.
                    for (i in 0 until data.size) {
                        data[i].apply { isPlay = false }
                    }
                    data[position].apply { isPlay = true }
                    notifyDataSetChanged()
                    releaseMediaPlayer()
                    playAudio(data[position].audiourl, position)
                }
                playingPosition = position
            }
            setOnItemChildClickListener { _, view, position ->
                when (view.id) {
                    // Without the write-settings grant, the tap opens the system permission screen
                    // instead, and the user must tap again after granting it.
                    R.id.tvSetSound -> if (Settings.System.canWrite(context)) {
                        downloadAndSetRingtone(data[position].audiourl, data[position].title)
                    } else {
                        requestWriteSettingsPermission()
                    }
                }
            }
        }
    }

    /**
     * A value of -1 means no row is loaded; stopPlaying resets it, so the next tap always creates
     * a new player.
     */
    private var playingPosition = -1
    private var mediaPlayer: MediaPlayer? = null
    /**
     * isPrepared is false from player creation until onPrepared fires, and it guards the resume
     * branch in the item-click handler.
     */
    private var isPrepared = false

    @SuppressLint("NotifyDataSetChanged")
    private fun playAudio(audioUrl: String, position: Int) {
        // isPrepared is cleared before the new player exists, so a stale true from the previous
        // player cannot start an unprepared one.
        isPrepared = false
        mediaPlayer = MediaPlayer()
        try {
            mediaPlayer?.setDataSource(audioUrl)

            mediaPlayer?.prepareAsync()

            // 处理媒体准备完成事件
            mediaPlayer?.setOnPreparedListener { mp: MediaPlayer ->
                // 媒体准备完成，开始播放
                isPrepared = true
                mp.start()
            }

            // 防止屏幕变暗
            mediaPlayer?.setScreenOnWhilePlaying(true)

            // The bounds check covers a list shorter than the stored position once playback
            // finishes; for example, a new search with 2 results makes a finishing position 5 be
            // skipped.
            mediaPlayer?.setOnCompletionListener {
                // 设置完成监听器，当播放完成时会调用
                if (position != -1 && position < soundSearchAdapter.data.size) {
                    soundSearchAdapter.data[position].apply { isPlay = false }
                    soundSearchAdapter.notifyDataSetChanged()
                }
            }
        } catch (e: IOException) {
            // setDataSource throws IOException for an unreadable URL. The half-built player is
            // then released, and the tapped row is shown as not playing.
            e.printStackTrace()
            mediaPlayer?.release()
            mediaPlayer = null
            if (position < soundSearchAdapter.data.size) {
                soundSearchAdapter.data[position].apply { isPlay = false }
                soundSearchAdapter.notifyDataSetChanged()
            }
        }
    }

    private fun requestWriteSettingsPermission() {
        val intent = Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS)
        // The package: URI points the settings screen at this app's own entry.
        activity?.let { intent.setData(Uri.parse("package:" + it.packageName)) }
        startActivity(intent)
    }

    private fun downloadAndSetRingtone(dw: String?, name: String) {
        val okGoDownloadUtil = OkGoDownloadUtil()
        // The download folder is the app's "jlCallShow" folder, where the player also downloads.
        val pathDir = activity?.let { PathUtil.getDir(it, "jlCallShow") }
        okGoDownloadUtil.download(dw, pathDir!!, name, object : HttpManager.FileCallback {
            override fun onBefore() {}
            override fun onProgress(progress: Float, total: Long) {}
            override fun onError(error: String) {
                // The download callbacks can arrive after the fragment is gone, so each one checks
                // isFragmentInvalid before it touches UI or the activity.
                if (isFragmentInvalid()) return
                ToastUtils.show("下载失败")
            }

            override fun onResponse(response: File) {
                if (isFragmentInvalid()) return
                activity?.let {
                    // The sound name is stored under SET_SOUND_NAME only when RingtoneUtils
                    // reports success.
                    if (RingtoneUtils.setRingtone(it, response.absolutePath, name)) {
                        ToastUtils.show("铃声设置完成")
                        AppConfig.put("SET_SOUND_NAME", name)
                    } else {
                        ToastUtils.show("铃声设置失败")
                    }
                }
            }
        })
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun stopPlaying() {
        if (mediaPlayer != null) {
            // The position is reset for a paused player too, so a later tap builds a new player.
            playingPosition = -1
            try {
                // Only a playing player is stopped; a paused one is left as it is. Errors from the
                // player state are printed and swallowed, and the player is released only by
                // releaseMediaPlayer.
                if (mediaPlayer!!.isPlaying) {
                    mediaPlayer!!.stop()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        KeyboardUtils.hideSoftInput(mDatabind.etSearch)
    }

    override fun onDetach() {
        super.onDetach()
        // The player is released when the fragment detaches, not in onDestroyView.
        releaseMediaPlayer()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun releaseMediaPlayer() {
        // mediaPlayer is a mutable property, so it is copied into a local value to allow the null
        // check to smart-cast.
        val audioManager = mediaPlayer
        if (audioManager != null) {
            try {
                // 停止音频播放
                audioManager.stop()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // 释放音频资源
            audioManager.release()
        }
    }
}
