/*
 * Shows a vertically paged list of videos in a ViewPager2 and lets the user apply the selected
 * video as a call show, a live wallpaper or a ringtone. The list comes either from a JSON argument
 * or from the view model, one page per refresh or load-more, and each loaded result arrives
 * through createObserver into onVideoListLoaded. One VideoView is moved into whichever page holder
 * is current and started by startPlayAt. The adapter reports actions through onAction, which
 * records selectedBean and settingType, checks permissions, and then continues either directly or
 * through a permission launcher. Each setter reuses a file already in the shared download
 * directory or downloads it first, stores its path in AppConfig, and shows a loading or success
 * dialog.
 */
package com.garrilix.show.video.tool.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.garrilix.common.app.AppCommon;
import com.garrilix.common.event.SettingType;
import com.garrilix.common.model.callshow.VideoTypeListBean;
import com.garrilix.mvvm.base.BaseDbFragment;
import com.garrilix.show.R;
import com.garrilix.show.databinding.ToolFragmentVideoPlayBinding;
import com.garrilix.show.video.service.LiveWallpaperService;
import com.garrilix.show.video.service.PhoneVideoService.PhoneListenerService;
import com.garrilix.show.video.tool.adapter.ToolVideoDetailsAdapter;
import com.garrilix.show.video.ui.activity.SetPermissActivity;
import com.garrilix.show.video.ui.dialog.OpenPermissDialog;
import com.garrilix.show.video.util.OkGoDownloadUtil;
import com.garrilix.show.video.util.PermissionHelper;
import com.garrilix.show.video.util.VideoViewHelper;
import com.garrilix.show.video.viewmodel.VideoPlayViewModel;
import com.garrilix.show.video.widget.controller.XVideoController;
import com.vector.update_app.HttpManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.OnLoadMoreListener;
import unnamed.VideoActionListener;
import unnamed.PageResult;
import unnamed.AppCleanup;
import unnamed.ToastUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import unnamed.BufferListener;
import unnamed.VideoCacheManager;
import unnamed.ConfirmDialog;
import unnamed.ClickThrottle;
import unnamed.AppConfig;
import unnamed.RingtoneUtils;
import unnamed.AgreementCallback;
import unnamed.LogUtils;
import unnamed.NamedRunnable;
import unnamed.LoadingDialog;
import unnamed.ThreadUtils;
import unnamed.FileUtils;
import unnamed.RenderViewFactory;

import xyz.doikki.videoplayer.player.VideoView;

public class ToolVideoDetailsFragment extends BaseDbFragment<VideoPlayViewModel, ToolFragmentVideoPlayBinding>
        implements VideoActionListener {

    private String tag = getClass().getSimpleName();
    /**
     * Captured in initView; every permission, download and dialog path dereferences it, so none of
     * them may run before initView.
     */
    private Activity activity;

    /**
     * Android recreates fragments through the public no-argument constructor, which delegates here
     * with fullScreen false.
     */
    public ToolVideoDetailsFragment() {
        this(false);
    }

    /**
     * Only read at the end of initView, where the empty-state LiveData receives its negation.
     */
    private boolean fullScreen = false;
    /**
     * True until the first page selection is applied; while true, onPageSelected waits 100 ms
     * before playing instead of 0 ms.
     */
    private boolean delayPlay;
    public ToolVideoDetailsFragment(boolean fullScreen) {
        this.fullScreen = fullScreen;
    }

    private boolean mute;
    /**
     * Set when the live wallpaper chooser is launched and cleared by its result callback or by the
     * exception path, so a second request meanwhile only shows the spinner again.
     */
    private boolean settingWallpaper;
    /**
     * saveDir is rewritten by each setter just before downloadFile, which reads it as the target
     * directory.
     */
    private String saveDir;
    private String filePath;
    private OpenPermissDialog permissDialog;
    /**
     * Records which flow onAction started; the permission result, the settings screen result and
     * the download callbacks all read it to decide how to continue.
     */
    private int settingType;
    /**
     * Page to show first, from the "index" argument; -1 without arguments, which skips the posted
     * restoreCurrentPage so the first play comes from onVideoListLoaded instead.
     */
    private int initialIndex = 0;
    private String videoType;

    /**
     * The list handed to the adapter in initViewPager. onVideoListLoaded mutates this same
     * instance in place and then notifies the adapter.
     */
    private ArrayList<VideoTypeListBean.Result.Data.Video> videoList = new ArrayList<>();
    /**
     * A single player instance that startPlayAt detaches and re-adds to the holder of the current
     * page.
     */
    private VideoView videoView;
    private XVideoController videoController;
    private ToolVideoDetailsAdapter adapter;
    /**
     * Index of the page that is playing or about to play; onPageSelected ignores a selection equal
     * to it.
     */
    private int currentPosition;
    private ViewPager2 viewPager;
    private RecyclerView recyclerView;
    /**
     * True from the download's onBefore until onError or onResponse; while it is true,
     * downloadFile returns without starting another transfer.
     */
    private boolean downloading;
    private ConfirmDialog storagePermissionDialog;

    /**
     * Set by onAction before any permission check, so flows resumed later by a launcher callback
     * still know which video to use.
     */
    private VideoTypeListBean.Result.Data.Video selectedBean;
    private Gson gson;
    private LoadingDialog loadingDialog;
    private RotateAnimation rotateAnimation;
    private OkGoDownloadUtil downloadUtil;
    /**
     * Maps each video URL to the URL actually given to the player; created at the end of initView
     * and released in onDestroy.
     */
    private VideoCacheManager playerManager;

    /**
     * Page number sent with each list request: reset to 0 on refresh and incremented on load-more,
     * so the first load-more after a refresh asks for page 1. It can also be preset from the
     * "currentPage" argument.
     */
    private int currentPage = 0;


    private ActivityResultLauncher<String[]> permissionLauncher; // 权限请求
    private ActivityResultLauncher<Intent> writeSettingsLauncher; // 管理系统设置权限

    /**
     * Validates the video, then sets the ringtone from the cached file if present; otherwise it
     * downloads the file, and the RING branch of onResponse finishes the job.
     */
    private void setRingtone() {
        if (selectedBean == null) {
            ToastUtils.show("设置铃声失败！");
            return;
        }
        String url = selectedBean.getUrl();
        if (TextUtils.isEmpty(url)) {
            ToastUtils.show("设置铃声失败！");
            return;
        }
        // Type 0 shows the spinning "setting" dialog; the success dialog (type 1) later replaces
        // it.
        showLoading(0);
        // The same directory is used by all three setters, so a file downloaded for one feature is
        // reused by the others without downloading again.
        saveDir = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + "/jlCallShow/";
        // The file name is the text between the last '/' and the first '?'. For example,
        // ".../v/abc.mp4?t=1" gives "abc.mp4". Without a query string the name runs to the end of
        // the URL.
        String fileName = url.substring(url.lastIndexOf("/") + 1, url.indexOf("?") < 0 ? url.length() : url.indexOf("?"));
        filePath = saveDir + fileName;
        if (FileUtils.exists(filePath)) {
            LogUtils.d(tag, "fileAbsolutePath==" + filePath);
            // The path and display name are written only when the stored path differs, so applying
            // the same file again leaves both values untouched.
            if (!TextUtils.equals(AppConfig.INSTANCE.getString("KEY_RING_SAVE_PATH", ""), filePath)) {
                AppConfig.INSTANCE.putString("KEY_RING_SAVE_PATH", filePath);
                AppConfig.INSTANCE.putString("SET_SOUND_NAME", selectedBean.getNm());
            }
            // The spinner is dismissed before the call, so a failed setRingtone leaves only the
            // failure toast on screen.
            dismissLoading();
            boolean ringStatus = RingtoneUtils.setRingtone(activity, filePath, selectedBean.getNm());
            if (ringStatus) {
                showLoading(1);
            } else {
                ToastUtils.show("设置铃声失败！");
            }
        } else {
            LogUtils.d(tag, "initData pvUrl==" + url);
            downloadFile(url, fileName);
        }
    }

    /**
     * Reuses one ConfirmDialog but resets its listener and description on every call, because
     * settingType may differ between calls. Confirming requests runtime permissions, and the
     * result goes to handlePermissionResult.
     */
    private void showStoragePermissionTip() {
        if (storagePermissionDialog == null) {
            storagePermissionDialog = new ConfirmDialog(activity);
        }
        storagePermissionDialog.setListener(new AgreementCallback() {
            @Override
            public void onCancel() {
                if (settingType == SettingType.CALL_SHOW) {
                    ToastUtils.showWarning("需要授权使用存储权限，才能设置来电秀哦");
                } else if (settingType == SettingType.WALLPAPER) {
                    ToastUtils.showWarning("需要授权使用存储权限，才能设置壁纸哦");
                } else if (settingType == SettingType.RING) {
                    // The ringtone variant of the warning also mentions the system-settings
                    // permission, which is requested separately in handlePermissionResult.
                    ToastUtils.showWarning("需要授权使用存储、系统设置权限，才能设置铃声哦");
                }
            }

            @Override
            public void onConfirm() {
                // The launcher is registered in initView, so before that point confirming does
                // nothing.
                if (permissionLauncher != null) {
                    // The permission set matches what onAction checks: the wallpaper flow needs
                    // read and write storage, while the others check only write storage.
                    if (settingType == SettingType.WALLPAPER) {
                        permissionLauncher.launch(new String[]{
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE
                        });
                    } else {
                        permissionLauncher.launch(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
                    }
                }
            }
        });
        storagePermissionDialog.setMessage("是否确认开启权限？");
        if (settingType == SettingType.CALL_SHOW) {
            storagePermissionDialog.setDescription("为了能正常下载来电秀视频到手机上使用，请允许使用手机的存储权限");
        } else if (settingType == SettingType.WALLPAPER) {
            storagePermissionDialog.setDescription("为了能正常下载壁纸到手机上使用，请允许使用手机的存储权限");
        } else if (settingType == SettingType.RING) {
            storagePermissionDialog.setDescription("为了能正常下载铃声并且设置到手机上使用，请允许使用手机的存储及系统设置权限");
        }
        // Calling show on a dialog that is already visible is avoided when the tip is requested
        // twice.
        if (!storagePermissionDialog.isShowing()) {
            storagePermissionDialog.show();
        }
    }

    /**
     * Gated by ClickThrottle; the dialog is created on first use and shown again only when it is
     * not visible. Confirming opens SetPermissActivity, and cancelling only logs.
     */
    private void showOpenPermissDialog() {
        if (ClickThrottle.canShowDialog()) {
            if (null == permissDialog) {
                permissDialog = OpenPermissDialog.newInstance();
                permissDialog.showWithAgreement(getChildFragmentManager(), "OpenPermissDialog", null);
            } else if (!permissDialog.isShowing()) {
                permissDialog.showWithAgreement(getChildFragmentManager(), "OpenPermissDialog", null);
            }
            permissDialog.setListener(new AgreementCallback() {
                @Override
                public void onCancel() {
                    Log.e("", "");
                }

                @Override
                public void onConfirm() {
                    SetPermissActivity.start(activity);
                }
            });
        }
    }

    /**
     * Continues the pending flow only if every requested permission was granted. An empty result
     * map leaves allGranted true, because the loop body never runs.
     */
    private void handlePermissionResult(Map<String, Boolean> result) {
        boolean allGranted = true;
        for (Boolean grant : result.values()) {
            if (!grant) {
                allGranted = false;
                break;
            }
        }

        if (allGranted) {
            // 权限已授予
            if (settingType == SettingType.CALL_SHOW) {
                setCallShow();
            } else if (settingType == SettingType.WALLPAPER) {
                setWallpaperFromUrl();
            } else if (settingType == SettingType.RING) {
                // 检查是否有系统设置权限（用于设置铃声）
                if (!Settings.System.canWrite(activity)) {
                    Uri uri = Uri.parse("package:" + activity.getPackageName());
                    Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, uri);
                    writeSettingsLauncher.launch(intent);
                } else {
                    setRingtone();
                }
            }
        } else {
            // A denial only shows a warning for the current flow; nothing is retried.
            if (settingType == SettingType.CALL_SHOW) {
                ToastUtils.showWarning("需要授权使用存储权限，才能设置来电秀哦");
            } else if (settingType == SettingType.WALLPAPER) {
                ToastUtils.showWarning("需要授权使用存储权限，才能设置壁纸哦");
            } else if (settingType == SettingType.RING) {
                ToastUtils.showWarning("需要授权使用存储权限，才能设置铃声哦");
            }
        }
    }

    @Override
    public void createObserver() {
        mViewModel.getStoreVideoLiveData().observe(getViewLifecycleOwner(), stringBaseResponse -> {
            ToastUtils.show("收藏成功");
        });
        mViewModel.getCancelStoreVideoLiveData().observe(getViewLifecycleOwner(), stringBaseResponse -> {
            ToastUtils.show("取消收藏成功");
        });
        mViewModel.getVideoTypeListLiveData().observe(getViewLifecycleOwner(), new Observer<PageResult<VideoTypeListBean.Result.Data.Video>>() {
            @Override
            public void onChanged(PageResult<VideoTypeListBean.Result.Data.Video> result) {
                onVideoListLoaded(result);
            }
        });
    }

    /**
     * Ends the refresh or load-more started in loadVideos, then merges a successful, non-empty
     * page into videoList and starts playback at currentPosition.
     */
    private void onVideoListLoaded(PageResult<VideoTypeListBean.Result.Data.Video> result) {
        if (isFragmentGone()) {
            return;
        }

        if (result.isRefresh()) {
            mDatabind.refreshLayout.finishRefresh();
        } else {
            // In the smart refresh layout API the third argument is the no-more-data flag, so a
            // failed page marks the list as having no more data.
            mDatabind.refreshLayout.finishLoadMore(0, true, !result.isSuccess());
        }
        // Failed or empty results leave videoList and playback unchanged; a refresh clears the old
        // items first so that they are replaced rather than appended.
        if (result.isSuccess() && !result.isEmpty()) {
            if (result.isRefresh()) {
                videoList.clear();
            }
            videoList.addAll(result.getData());
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }

            // The delay lets the RecyclerView lay out the new items first. startPlayAt only
            // searches attached children and does nothing when none matches currentPosition.
            viewPager.postDelayed(() -> {
                playCurrent();
            }, 100);
        }
    }

    @Override
    public void initData() {
        // The default type is used when nothing is stored; initView assigns the same literal when
        // no arguments are given.
        videoType = AppConfig.INSTANCE.getString("VIDEO_TYPE", "315873");

        mDatabind.refreshLayout.setOnRefreshListener(new BufferListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadVideos(true);
            }
        });
        mDatabind.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadVideos(false);
            }
        });
    }

    /**
     * Index 0 is played directly, because ViewPager2 already sits at 0 and currentPosition is also
     * 0, so onPageSelected would either not fire or be ignored. Any other index moves the pager
     * without animation, and its onPageSelected callback plays the page after the delay.
     */
    private void restoreCurrentPage() {
        if (initialIndex == 0) {
            startPlayAt(0);
        } else {
            viewPager.setCurrentItem(initialIndex, false);
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mDatabind.setFragment(this);
        mDatabind.setViewModel(mViewModel);
        activity = getActivity();
        initImmersionBar();
        permissionLauncher = registerForActivityResult(
                new ActivityResultContracts.RequestMultiplePermissions(),
                result -> handlePermissionResult(result)
        );
        writeSettingsLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        if (!Settings.System.canWrite(activity)) {
                            ToastUtils.showWarning("需要授权系统设置权限，才能设置铃声哦");
                        } else {
                            setRingtone();
                        }
                    }
                }
        );
        // Runs when the user returns from the live wallpaper chooser. Success requires both that
        // the service is running and RESULT_OK; only then is the pending wallpaper path copied
        // into the "current" key.
        wallpaperLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        settingWallpaper = false;
                        dismissLoading();
                        AppCommon.instance.setLiveWallpaperSet(false);
                        boolean running = LiveWallpaperService.isLiveWallpaperRunning(activity, activity.getPackageName());
                        if (running && result.getResultCode() == Activity.RESULT_OK) {
                            AppConfig.INSTANCE.putString("KEY_WALLPAPER_SAVE_PATH_CURRENT", AppConfig.INSTANCE.getString("KEY_WALLPAPER_SAVE_PATH", ""));
                            showLoading(1);
                        } else {
                            ToastUtils.showWarning("壁纸还没有设置成功哦！");
                        }
                    }
                }
        );
        // With arguments, the list comes from the "bean" JSON and no request is made here; a
        // currentPage of -2 turns off the refresh layout entirely.
        if (getArguments() != null) {
            delayPlay = true;
            currentPage = getArguments().getInt("currentPage", 0);
            initialIndex = getArguments().getInt("index", 0);
            String dataJson = getArguments().getString("bean");
            if (!TextUtils.isEmpty(dataJson)) {
                if (gson == null) {
                    gson = new Gson();
                }
                // Reassigning videoList is only possible because initViewPager has not yet built
                // the adapter from it.
                videoList = gson.fromJson(dataJson, new TypeToken<List<VideoTypeListBean.Result.Data.Video>>() {
                }.getType());
            }
            if (currentPage == -2) {
                mDatabind.refreshLayout.setEnabled(false);
            }
        } else {
            // Without arguments, -1 keeps restoreCurrentPage from being posted, and playback
            // starts from onVideoListLoaded once the first page arrives.
            initialIndex = -1;
            videoType = "315873";
            delayPlay = true;
            loadVideos(true);
        }
        // The adapter takes videoList here, so this has to follow the argument parsing above.
        initViewPager();
        initPlayer();
        playerManager = VideoCacheManager.create(activity);

        // Posting waits until the pager has laid out its pages, so restoreCurrentPage and
        // startPlayAt can find the holders.
        if (initialIndex >= 0) {
            viewPager.post(() -> {
                restoreCurrentPage();
            });
        }
        mViewModel.getEmptyLiveData().setValue(!fullScreen);
    }

    /**
     * The delayed finish calls close the header or footer as failed after 10 seconds, which covers
     * a request that never answers. onVideoListLoaded finishes it sooner when a result arrives.
     */
    private void loadVideos(boolean isRefresh) {
        if (isRefresh) {
            currentPage = 0;
            mDatabind.refreshLayout.finishRefresh(10000, false, null);
        } else {
            currentPage++;
            mDatabind.refreshLayout.finishLoadMore(10000, false, false);
        }
        // The type, the literal "20" and the page number are passed to the view model, whose
        // result reaches onVideoListLoaded through the observer.
        mViewModel.getVideoTypeList(isRefresh, videoType, "20", currentPage);
    }


    private void initViewPager() {
        viewPager = mDatabind.viewPager;
        // Keeping four pages on each side bound leaves their holders attached, so startPlayAt can
        // find them by scanning the RecyclerView's children.
        viewPager.setOffscreenPageLimit(4);
        adapter = new ToolVideoDetailsAdapter(videoList, this);
        viewPager.setAdapter(adapter);
        viewPager.setOverScrollMode(View.OVER_SCROLL_NEVER);
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {

            private int scrollPosition;

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                if (position == scrollPosition) {
                }
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                if (position != currentPosition) {
                    if (viewPager == null) {
                        return;
                    }
                    currentPosition = position;
                    viewPager.postDelayed(() -> {
                        applyPageSelection();
                    }, delayPlay ? 100 : 0);
                }
            }

            private void applyPageSelection() {
                delayPlay = false;
                startPlayAt(currentPosition);
            }
        });
        // ViewPager2 hosts its pages in an internal RecyclerView, which is its first child;
        // startPlayAt scans that view's children.
        recyclerView = (RecyclerView) viewPager.getChildAt(0);
        // With no item animator, notifyDataSetChanged rebinds the pages without running change
        // animations.
        recyclerView.setItemAnimator(null);
    }

    /**
     * Finds the attached item whose holder reports the requested position, moves the shared player
     * into that holder and starts it. If no attached item matches, nothing plays and
     * currentPosition is left unchanged.
     */
    private void startPlayAt(int position) {
        if (isFragmentGone()) {
            return;
        }
        if (videoView == null) {
            return;
        }
        if (recyclerView == null) {
            return;
        }
        int count = recyclerView.getChildCount();
        for (int i = 0; i < count; i++) {
            View itemView = recyclerView.getChildAt(i);
            // Depends on each item view carrying its ViewHolder as its tag.
            ToolVideoDetailsAdapter.ViewHolder viewHolder = (ToolVideoDetailsAdapter.ViewHolder) itemView.getTag();
            if (viewHolder.position == position) {
                mViewModel.getLoadingLiveData().setValue(true);
                // The icon is refreshed from the mute field on each page change.
                mDatabind.ivMute.setImageResource(mute ? R.mipmap.details_icon_voice_close : R.mipmap.details_icon_voice_open);
                // The player is released and detached before being re-added, because a View can
                // have only one parent and addView fails for a child that already has one.
                videoView.release();
                VideoViewHelper.detachFromParent(videoView);
                String url = playerManager.getProxyUrl(videoList.get(position).getUrl());
                LogUtils.d(tag, "startPlay: position: " + position + "  url: " + url);
                videoView.setUrl(url);
                videoController.attachCover(viewHolder.videoView, true);
                // Index 0 places the player below the holder's other children.
                viewHolder.container.addView(videoView, 0);
                videoView.start();
                currentPosition = position;
                break;
            }
        }
    }

    /**
     * The player loops, and its controller is created once and reused for every page.
     */
    private void initPlayer() {
        videoView = new VideoView(activity);
        videoView.setLooping(true);
        videoView.setRenderViewFactory(RenderViewFactory.create());
        videoController = new XVideoController(activity);
        videoView.setVideoController(videoController);
    }

    private void playCurrent() {
        startPlayAt(currentPosition);
    }

    @Override
    public int layoutId() {
        return R.layout.tool_fragment_video_play;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (videoView != null) {
            videoView.release();
        }
        playerManager.release();
        AppCleanup.cleanup(activity);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (videoView != null) {
            videoView.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (videoView != null) {
            videoView.resume();
        }

    }

    @Override
    public void onAction(int action, VideoTypeListBean.Result.Data.Video data) {
        selectedBean = data;
        if (action == SettingType.CALL_SHOW) {
            settingType = SettingType.CALL_SHOW;
            if (!PermissionHelper.getInstance().hasAllPermissions(activity)) {
                showOpenPermissDialog();
                return;
            }
            PhoneListenerService.initSystemCallCore();
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                setCallShow();
            } else {
                showStoragePermissionTip();
            }
        } else if (action == SettingType.WALLPAPER) {
            settingType = SettingType.WALLPAPER;
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                setWallpaperFromUrl();
            } else {
                showStoragePermissionTip();
            }
        } else if (action == SettingType.RING) {
            settingType = SettingType.RING;
            if (Settings.System.canWrite(activity)
                    && ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                setRingtone();
            } else {
                showStoragePermissionTip();
            }
        }
    }

    /**
     * Flips the flag, updates the icon and applies the mute state to the current player if one
     * exists.
     */
    public void toggleMute() {
        mute = !mute;
        mDatabind.ivMute.setImageResource(mute ? R.mipmap.details_icon_voice_close : R.mipmap.details_icon_voice_open);
        if (videoView != null) {
            videoView.setMute(mute);
        }
    }

    private ActivityResultLauncher<Intent> wallpaperLauncher;

    /**
     * Uses the cached file if it exists; otherwise the WALLPAPER branch of onResponse calls
     * setWallpaper with the downloaded path.
     */
    private void setWallpaperFromUrl() {
        if (selectedBean == null) {
            ToastUtils.show("设置壁纸失败！");
            return;
        }
        String url = selectedBean.getUrl();
        if (TextUtils.isEmpty(url)) {
            ToastUtils.show("设置壁纸失败！");
            return;
        }
        showLoading(0);
        saveDir = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + "/jlCallShow/";
        String fileName = url.substring(url.lastIndexOf("/") + 1, url.indexOf("?") < 0 ? url.length() : url.indexOf("?"));
        filePath = saveDir + fileName;
        if (FileUtils.exists(filePath)) {
            LogUtils.d(tag, "fileAbsolutePath==" + filePath);
            setWallpaper(filePath);
        } else {
            LogUtils.d(tag, "initData pvUrl==" + url);
            downloadFile(url, fileName);
        }
    }

    /**
     * Stores the path and sets the live-wallpaper flag before opening the system chooser for
     * LiveWallpaperService, which also receives the file path as an extra. The outcome is decided
     * in the wallpaperLauncher callback. If the launch throws, the stored path and flag are reset.
     */
    private void setWallpaper(String filePath) {
        if (settingWallpaper) {
            showLoading(0);
            return;
        }
        try {
            settingWallpaper = true;
            AppConfig.INSTANCE.putString("KEY_WALLPAPER_SAVE_PATH", filePath);
            AppCommon.instance.setLiveWallpaperSet(true);
            Intent intent = new Intent();
            intent.setAction(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
            intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(activity.getPackageName(), LiveWallpaperService.class.getCanonicalName()));
            intent.putExtra("wallpaper_filepath", filePath);
            wallpaperLauncher.launch(intent);
            dismissLoading();
        } catch (Exception e) {
            e.printStackTrace();
            AppConfig.INSTANCE.putString("KEY_WALLPAPER_SAVE_PATH", "");
            AppCommon.instance.setLiveWallpaperSet(false);
            dismissLoading();
            settingWallpaper = false;
            dismissLoading();
        }
    }

    /**
     * Stores the source URL under its own key before the file check. A cached file only needs its
     * path and name stored (when they changed) before success is shown; otherwise the CALL_SHOW
     * branch of onResponse stores them after the download.
     */
    private void setCallShow() {
        if (selectedBean == null) {
            ToastUtils.show("设置来电秀失败！");
            return;
        }
        String url = selectedBean.getUrl();
        if (TextUtils.isEmpty(url)) {
            ToastUtils.show("设置来电秀失败！");
            return;
        }
        showLoading(0);
        saveDir = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + "/jlCallShow/";
        String fileName = url.substring(url.lastIndexOf("/") + 1, url.indexOf("?") < 0 ? url.length() : url.indexOf("?"));
        filePath = saveDir + fileName;
        AppConfig.INSTANCE.putString("KEY_CALL_SHOW_VIDEO_SAVE_PATH2", url);
        if (FileUtils.exists(filePath)) {
            LogUtils.d(tag, "fileAbsolutePath==" + filePath);
            if (!TextUtils.equals(AppConfig.INSTANCE.getString("KEY_CALL_SHOW_VIDEO_SAVE_PATH", ""), filePath)) {
                AppConfig.INSTANCE.putString("KEY_CALL_SHOW_VIDEO_SAVE_PATH", filePath);
                AppConfig.INSTANCE.putString("SET_CALL_SHOW_NAME", selectedBean.getNm());
            }
            showLoading(1);
        } else {
            LogUtils.d(tag, "initData videoUrl==" + url);
            downloadFile(url, fileName);
        }
    }

    /**
     * Clearing the field lets showLoading build a new dialog each time and lets the delayed
     * auto-dismiss skip when nothing is shown.
     */
    private void dismissLoading() {
        if (null != loadingDialog) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    /**
     * Type 0 shows a rotating "setting" icon; any other type shows the success icon and closes it
     * after 1500 ms. Any earlier dialog is dismissed first, and the rotation animation is built
     * once and reused.
     */
    private void showLoading(int type) {
        if (isFragmentGone()) {
            return;
        }
        dismissLoading();
        if (null == rotateAnimation) {
            rotateAnimation = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rotateAnimation.setInterpolator(new LinearInterpolator());
            rotateAnimation.setDuration(800);
            rotateAnimation.setRepeatCount(Animation.INFINITE);
            rotateAnimation.setFillAfter(true);
        }
        loadingDialog = new LoadingDialog(activity, true);
        loadingDialog.setCanceledOnTouchOutside(true);
        View loadingView = View.inflate(activity, R.layout.dialog_set_loading_tool, null);
        ImageView imageView = loadingView.findViewById(R.id.imageIv);
        TextView tipsTv = loadingView.findViewById(R.id.tipsTv);
        if (type == 0) {
            tipsTv.setText("正在设置");
            imageView.setImageResource(R.mipmap.tool_icon_set_loading);
            imageView.startAnimation(rotateAnimation);
        } else {
            tipsTv.setText("设置成功");
            imageView.setImageResource(R.mipmap.tool_icon_set_succeed);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.setLoadingView(loadingView);
            loadingDialog.show();
            if (type == 1) {
                ThreadUtils.runDelayed(new NamedRunnable() {
                    @Override
                    public void run() {
                        if (isFragmentGone()) {
                            return;
                        }
                        if (null != loadingDialog) {
                            loadingDialog.dismiss();
                        }
                    }
                }, 1500);
            }
        }
    }

    /**
     * Returns early when the view is gone or a transfer is already running; the downloading flag
     * itself is set in onBefore. Each callback checks isFragmentGone before touching UI, then
     * continues according to settingType as it stands when the download ends.
     */
    public void downloadFile(String videoUrl, String fileName) {
        if (isFragmentGone()) {
            return;
        }
        if (downloading) {
            return;
        }
        LogUtils.i(tag, "DownPath = " + saveDir);
        if (null == downloadUtil) {
            downloadUtil = new OkGoDownloadUtil();
        }
        downloadUtil.download(videoUrl, saveDir, fileName, new HttpManager.FileCallback() {
            @Override
            public void onBefore() {
                LogUtils.i(tag, "downFile onBefore");
                downloading = true;
            }

            @Override
            public void onProgress(float progress, long total) {
                LogUtils.i(tag, "downFile onProgress progress = " + progress + " totalSize = " + total);
            }

            @Override
            public void onError(String error) {
                LogUtils.i(tag, "downFile onError" + error);
                if (isFragmentGone()) {
                    return;
                }
                downloading = false;
                dismissLoading();
                // A failed download clears the flag and the spinner, then shows a failure warning
                // for the active flow.
                if (settingType == SettingType.CALL_SHOW) {
                    ToastUtils.showWarning("来电秀设置失败！");
                } else if (settingType == SettingType.WALLPAPER) {
                    ToastUtils.showWarning("壁纸设置失败！");
                } else if (settingType == SettingType.RING) {
                    ToastUtils.showWarning("铃声设置失败！");
                }
            }

            @Override
            public void onResponse(File file) {
                LogUtils.i(tag, "downFile onResponse file.getAbsolutePath()==" + file.getAbsolutePath());
                if (isFragmentGone()) {
                    return;
                }
                downloading = false;
                // This is the full path of the downloaded file, which is stored or applied
                // according to the active flow.
                String folderPath = file.getAbsolutePath();
                if (settingType == SettingType.CALL_SHOW) {
                    AppConfig.INSTANCE.putString("KEY_CALL_SHOW_VIDEO_SAVE_PATH", folderPath);
                    if (selectedBean != null) {
                        AppConfig.INSTANCE.putString("SET_CALL_SHOW_NAME", selectedBean.getNm());
                    }
                    showLoading(1);
                } else if (settingType == SettingType.WALLPAPER) {
                    setWallpaper(folderPath);
                } else if (settingType == SettingType.RING) {
                    boolean ringStatus = RingtoneUtils.setRingtone(activity, folderPath, selectedBean.getNm());
                    if (ringStatus) {
                        AppConfig.INSTANCE.putString("KEY_RING_SAVE_PATH", folderPath);
                        if (selectedBean != null) {
                            AppConfig.INSTANCE.putString("SET_SOUND_NAME", selectedBean.getNm());
                        }
                        showLoading(1);
                    } else {
                        ToastUtils.showWarning("铃声设置失败！");
                    }
                }
            }
        });
    }

    /**
     * Resets the immersion bar settings to white status and navigation bars with dark status-bar
     * icons.
     */
    protected void initImmersionBar() {
        ImmersionBar titleImmersionBar = ImmersionBar.with(this);
        titleImmersionBar.reset();
        titleImmersionBar.statusBarDarkFont(true);
        titleImmersionBar.statusBarColor("#ffffff");
        titleImmersionBar.navigationBarColor("#ffffff");
        titleImmersionBar.init();
    }


    public void goBack() {
        if (activity != null) {
            activity.onBackPressed();
        }
    }

    @Override
    public void onCollectChanged(boolean favorite, VideoTypeListBean.Result.Data.Video bean) {
        if (favorite) {
            if (gson == null) {
                gson = new Gson();
            }
            mViewModel.requestStoreVideo(gson.toJson(bean));
        } else {
            mViewModel.requestCancelStoreVideo(bean.getId());
        }
    }
}
