/*
 * Shows a vertically paged feed of videos and plays the selected page in one shared VideoView. It
 * also lets the user set a video as call show, live wallpaper or ringtone. The list either arrives
 * as JSON in the arguments or is loaded page by page through the ViewModel, and native ads are
 * inserted into that same list at a fixed interval. A setting runs in this order: onAction records
 * settingType, the reward tips dialog leads to a reward ad, and an EventBus continue event
 * triggers the permission checks. The file is then reused from the download folder or downloaded,
 * and the result is routed by settingType. One-time guide overlays are chained through flags saved
 * in AppConfig, and each overlay posts its visibility on EventBus.
 */
package com.garrilix.show.video.ui.fragment;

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

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.binioter.guideview.Guide;
import com.binioter.guideview.GuideBuilder;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.garrilix.ad.msdk.presenter.InterFullSinglePresenter;
import com.garrilix.ad.msdk.presenter.InterstitialPresenter;
import com.garrilix.ad.msdk.presenter.MsdkAdPresenter;
import com.garrilix.ad.msdk.presenter.NativeAdPresenter;
import com.garrilix.ad.msdk.presenter.RewardAdPresenter;
import com.garrilix.common.app.AppCommon;
import com.garrilix.common.event.GuideStepEvent;
import com.garrilix.common.event.GuideVisibilityEvent;
import com.garrilix.common.event.PermissionEvent;
import com.garrilix.common.event.SettingType;
import com.garrilix.common.event.VideoSetEvent;
import com.garrilix.common.model.callshow.VideoTypeListBean;
import com.garrilix.mvvm.base.BaseDbFragment;
import com.garrilix.show.R;
import com.garrilix.show.databinding.FragmentVideoPlayBinding;
import com.garrilix.show.video.service.LiveWallpaperService;
import com.garrilix.show.video.service.PhoneVideoService.PhoneListenerService;
import com.garrilix.show.video.ui.activity.SetPermissActivity;
import com.garrilix.show.video.ui.adapter.VideoDetailsAdapter;
import com.garrilix.show.video.ui.dialog.OpenPermissDialog;
import com.garrilix.show.video.ui.dialog.RewardTipsDialogFragment;
import com.garrilix.show.video.ui.dialog.SetResultsDialogFragment;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AgreementCallback;
import unnamed.AnalyticsTracker;
import unnamed.AppCleanup;
import unnamed.AppConfig;
import unnamed.BufferListener;
import unnamed.ClickThrottle;
import unnamed.ConfirmDialog;
import unnamed.FileUtils;
import unnamed.GuideSwitchConfig;
import unnamed.InterstitialAdListener;
import unnamed.LogUtils;
import unnamed.LottieGuideView;
import unnamed.MsdkAdRequest;
import unnamed.OnLoadMoreListener;
import unnamed.PageResult;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import unnamed.RenderViewFactory;
import unnamed.RingtoneUtils;
import unnamed.ToastUtils;
import unnamed.VideoActionListener;
import unnamed.VideoCacheManager;

import xyz.doikki.videoplayer.player.VideoView;

/**
 * Serves as the adapter's action listener, which receives set and collect taps, and as the native
 * ad listener, which inserts each loaded batch of ads into videoList.
 */
public class VideoDetailsFragment extends BaseDbFragment<VideoPlayViewModel, FragmentVideoPlayBinding> implements VideoActionListener, NativeAdPresenter.NativeAdListener {
    private Activity activity;
    private String videoType;
    private VideoDetailsAdapter adapter;
    private RecyclerView recyclerView;
    private ViewPager2 viewPager;
    private VideoView videoView;
    private XVideoController videoController;
    /**
     * Page number sent with each list request. A refresh resets it to 0, load more increments it,
     * and initView may restore it from the arguments, where -2 also turns off pull to refresh.
     */
    private int currentPage = 0;
    /**
     * Simple class name, used both as the log tag and as the fragment tag for the dialogs shown
     * from here.
     */
    private String tag = getClass().getSimpleName();
    private RewardTipsDialogFragment rewardTipsDialog;
    private SetResultsDialogFragment setResultsDialog;
    private OpenPermissDialog openPermissDialog;
    /**
     * Created on the first download and reused for every later one.
     */
    private OkGoDownloadUtil downloadUtil;
    /**
     * 权限类型
     */
    private int settingType;

    private String localFilePath;
    /**
     * Set by each of the three setting methods before a possible download, because downloadVideo
     * logs it and passes it on as the target folder.
     */
    private String downloadDir;

    /**
     * True while the system live wallpaper picker is open, so a second request only shows a toast.
     * It is cleared by the picker result or by a failed launch.
     */
    private boolean isWallpaperPending;

    /**
     * Turns each remote video URL into the URL the player actually loads; it is released in
     * onDestroy.
     */
    private VideoCacheManager proxyCacheManager;
    /**
     * The video whose set action is in progress; every download, ringtone and guide step reads it.
     */
    private VideoTypeListBean.Result.Data.Video selectedVideo;
    /**
     * Highest pager position that has already triggered an interstitial, so scrolling back over
     * that position does not show the ad again.
     */
    private int lastAdPosition;
    /**
     * Page to open first. It comes from the arguments, and -1 means no jump is scheduled.
     */
    private int startIndex = 0;
    /**
     * True only until the first page change plays a video; while it is true, the first play is
     * delayed by 100 ms.
     */
    private boolean hasArguments;
    private InterstitialPresenter interstitialPresenter;
    /**
     * Keeps the two guide overlays from being shown on top of each other.
     */
    private boolean isGuideShowing;
    private NativeAdPresenter adPresenter;

    private ActivityResultLauncher<Intent> setCallShowLauncher;
    private ActivityResultLauncher<Intent> wallpaperLauncher;
    private ActivityResultLauncher<String[]> permissionLauncher;
    private ActivityResultLauncher<Intent> setWriteSettingsLauncher;

    /**
     * Mute state shared by every page, because one VideoView is moved from page to page.
     */
    private boolean isMuted;
    /**
     * Tracks the fragment's resumed state, so playback that begins while the fragment is paused
     * can be paused again at once.
     */
    private boolean isResumed;
    /**
     * Next list slot for a native ad. scrollToStartIndex sets it to startIndex + adInterval, and
     * onNativeAdLoaded moves it on by adInterval after each insert.
     */
    private int adIndex;

    /**
     * Both intervals are read once, when the fragment is constructed. An adInterval of 0 turns off
     * native ad insertion and a cpInterval of 0 turns off interstitials.
     */
    private final int adInterval = GuideSwitchConfig.instance.getSsp_ad_rate();
    private final int cpInterval = GuideSwitchConfig.instance.getSsp_cp_rate();
    /**
     * The one list object that the adapter also holds. It is filled and changed in place, and only
     * initView replaces it, before the adapter is built.
     */
    private List<VideoTypeListBean.Result.Data.Video> videoList = new ArrayList<>();

    /**
     * Read once in initView. The values 0 and 1 pick between two guide and analytics branches; any
     * other value takes neither branch.
     */
    private int guideSwitch;

    private ConfirmDialog permissionConfirmDialog;
    private Gson gson;
    /**
     * Set when a download starts and cleared when it succeeds or fails; while it is set,
     * downloadVideo drops new requests.
     */
    private boolean isDownloading;
    /**
     * Position that is playing or about to play. onPageSelected compares against it to skip
     * repeated selections.
     */
    private int currentPosition;
    /**
     * Kept so that playVideoAt can remove the previous listener before adding a new one.
     */
    private VideoView.OnStateChangeListener playStateListener;

    /**
     * Builds the file name from the URL's last path segment with any query removed; for example, a
     * URL ending in /v/clip.mp4?t=1 gives clip.mp4. If that file already exists in downloadDir it
     * is used; otherwise downloadVideo fetches it, and its response handler finishes the call
     * show.
     */
    private void setCallShowVideo() {
        if (selectedVideo == null) {
            ToastUtils.show("设置来电秀失败！");
            return;
        }
        String videoUrl = selectedVideo.getUrl();
        if (TextUtils.isEmpty(videoUrl)) {
            ToastUtils.show("设置来电秀失败！");
            return;
        }
        downloadDir = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + "/jlCallShow/";
        int queryIndex = videoUrl.indexOf("?");
        String fileName = videoUrl.substring(videoUrl.lastIndexOf("/") + 1, queryIndex < 0 ? videoUrl.length() : queryIndex);
        String fileAbsolutePath = downloadDir + fileName;
        localFilePath = fileAbsolutePath;
        // The clicked URL is saved before the file check, so it is recorded even when a download
        // is still needed.
        AppConfig.instance.putString("KEY_CALL_SHOW_VIDEO_SAVE_PATH2", videoUrl);//保存此次点击设置的视频路径
        if (FileUtils.exists(fileAbsolutePath)) {
            LogUtils.d(tag, "fileAbsolutePath==" + fileAbsolutePath);
            String preVideoPath = AppConfig.instance.getString("KEY_CALL_SHOW_VIDEO_SAVE_PATH", "");
            // The saved path and name are rewritten only when the existing file differs from the
            // one already stored.
            if (!TextUtils.equals(preVideoPath, fileAbsolutePath)) {
                AppConfig.instance.putString("KEY_CALL_SHOW_VIDEO_SAVE_PATH", fileAbsolutePath);
                AppConfig.instance.putString("SET_CALL_SHOW_NAME", selectedVideo.getNm());
            }
            // With guideSwitch 0 and permissions missing, a success toast is shown followed by the
            // permission dialog, instead of the results dialog.
            if (!PermissionHelper.getInstance().hasAllPermissions(activity) && guideSwitch == 0) {
                ToastUtils.showLong("设置成功");
                showOpenPermissDialog();
            } else {
                showSetResultsDialog(SettingType.CALL_SHOW);
            }
        } else {
            LogUtils.d(tag, "initData videoUrl==" + videoUrl);
            downloadVideo(videoUrl, fileName);
        }
    }

    /**
     * Builds the pager around the shared videoList. initView calls this after any list from the
     * arguments is parsed, so the adapter is handed the final list object.
     */
    private void initViewPager() {
        viewPager = mDatabind.videoPager;
        // Four pages on each side stay bound, which lets playVideoAt find a target page's holder
        // among the RecyclerView's attached children.
        mDatabind.videoPager.setOffscreenPageLimit(4);
        adapter = new VideoDetailsAdapter(videoList, this);
        viewPager.setAdapter(adapter);
        viewPager.setOverScrollMode(View.OVER_SCROLL_NEVER);
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            private int lastPosition;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                if (position == lastPosition) {
                    return;
                }
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // A repeated callback for the page already at currentPosition is ignored. Because
                // currentPosition starts at 0, page 0 is never played from here at startup;
                // scrollToStartIndex plays it directly.
                if (position == currentPosition) {
                    return;
                }
                if (viewPager == null) {
                    return;
                }
                currentPosition = position;
                // While hasArguments is still true, the first play is posted with a 100 ms delay.
                // playPage clears the flag, so later pages play on the next frame.
                viewPager.postDelayed(()->{
                    playPage();
                },hasArguments?100:0);
                // The non-zero check avoids a modulo by zero. With cpInterval 5, positions 5, 10
                // and 15 each show an interstitial once; returning to 5 after 10 shows nothing,
                // because 5 is not above lastAdPosition.
                if (cpInterval != 0 && position % cpInterval == 0 && position > lastAdPosition) {
                    lastAdPosition = position;
                    showInterstitialAd();
                }
            }
            private void playPage() {
                hasArguments = false;
                setLoadingVisible(true);
                playVideoAt(currentPosition);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }
        });
        // ViewPager2's only child is its internal RecyclerView. Item animations are turned off so
        // the notify calls for inserted ads and guide flags redraw in place.
        recyclerView = (RecyclerView) viewPager.getChildAt(0);
        recyclerView.setItemAnimator(null);
    }

    /**
     * Does nothing when the interstitial switch is off. The presenter is created once, and its
     * listener is replaced on each call.
     */
    private void showInterstitialAd() {
        if (!GuideSwitchConfig.instance.isSsp_cp_switch()) {
            return;
        }
        if (interstitialPresenter == null) {
            interstitialPresenter = InterstitialPresenter.create(activity);
        }
        // The listener pauses the shared player when an ad shows and resumes it when the ad
        // closes.
        interstitialPresenter.setAdListener(new InterstitialAdListener() {
            @Override
            public void onAdShow() {
                if (videoView != null) {
                    videoView.pause();
                }
            }

            @Override
            public void onAdClose() {
                if (videoView != null) {
                    videoView.resume();
                }
            }

            @Override
            public void onAdComplete() {

            }
        });
        InterFullSinglePresenter.instance.get(activity).show(1005, activity);
    }

    /**
     * The 8000 passed to finishRefresh and finishLoadMore lets the indicator close after 8 s at
     * most. handleVideoList closes it sooner once a result arrives. Pages hold 20 items.
     */
    private void loadVideoList(boolean isRefresh) {
        if (isRefresh) {
            currentPage = 0;
            mDatabind.refreshLayout.finishRefresh(8000);
        } else {
            currentPage++;
            mDatabind.refreshLayout.finishLoadMore(8000);
        }
        mViewModel.getVideoTypeList(isRefresh, videoType, "20", currentPage);
    }

    /**
     * Showing the loading view also starts its animation, and hiding it cancels the animation, so
     * nothing animates while the view is gone.
     */
    private void setLoadingVisible(boolean isLoading) {
        mDatabind.loadingLottie.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        if (isLoading) {
            mDatabind.loadingLottie.playAnimation();
        } else {
            mDatabind.loadingLottie.cancelAnimation();
        }
    }


    /**
     * Throttled by ClickThrottle. The dialog is created once and shown only when it is not already
     * on screen. Its callback is set again on every call so that it reads the current
     * selectedVideo.
     */
    private void showOpenPermissDialog() {
        if (!ClickThrottle.canShowDialog()) {
            return;
        }
        if (openPermissDialog == null) {
            openPermissDialog = OpenPermissDialog.newInstance();
            openPermissDialog.showWithAgreement(getChildFragmentManager(), "OpenPermissDialog", null);
        } else if (!openPermissDialog.isShowing()) {
            openPermissDialog.showWithAgreement(getChildFragmentManager(), "OpenPermissDialog", null);
        }
        openPermissDialog.setListener(new AgreementCallback() {
            @Override
            public void onConfirm() {
                // Confirm opens SetPermissActivity through setCallShowLauncher, and the result
                // comes back in onSetCallShowResult. The analytics event is sent only for a guided
                // video.
                openSetPermissActivity();
                if (selectedVideo != null && selectedVideo.isGuide()) {
                    LogUtils.d("HomeGuide", "点击权限弹窗OK Guide_switch==" + GuideSwitchConfig.instance.getGuide_switch());

                    if (guideSwitch == 0) {
                        AnalyticsTracker.getInstance().trackEvent(AppCommon.instance, "hhld_A_click_Openbutton");
                    } else if (guideSwitch == 1) {
                        AnalyticsTracker.getInstance().trackEvent(AppCommon.instance, "hhld_B_click_Openbutton");
                    }
                }

            }

            @Override
            public void onCancel() {
                Log.e("", "");
                // Cancelling the permission dialog starts the second guide, which the saved flag
                // limits to a single showing.
                showSecondGuide();
                if (selectedVideo != null && selectedVideo.isGuide()) {
                    LogUtils.d("HomeGuide", "点击权限弹窗NO Guide_switch==" + GuideSwitchConfig.instance.getGuide_switch());
                    if (guideSwitch == 0) {
                        AnalyticsTracker.getInstance().trackEvent(AppCommon.instance, "hhld_A_click_shut");
                    } else if (guideSwitch == 1) {
                        AnalyticsTracker.getInstance().trackEvent(AppCommon.instance, "hhld_B_click_shut");
                    }
                }
            }
        });
    }

    private void showRewardAd(int i){

        // Setting lastRequestTime re-arms the check in both onContinueEvent handlers, so the next
        // continue event for this request is handled.
        lastRequestTime = System.currentTimeMillis();
        RewardAdPresenter.getInstance(activity).show(activity,i);
    }


    /**
     * 功能引导
     */
    private void showFunctionGuide() {
        // The flag is saved before the guide is shown, so the guide appears once for as long as
        // the flag persists. isGuideShowing is cleared again only by onDismiss.
        if (isDestroyed() || viewPager == null) return;

        if (isGuideShowing) return;

        boolean isHomeGuideShown = AppConfig.instance.getBoolean("KEY_CALL_SHOW_SET_GUIDE_3", false);
        if (isHomeGuideShown) {
            return;
        }
        isGuideShowing = true;

        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(viewPager);
        builder.setOverlayTarget(true);
        builder.setOutsideTouchable(true);
        builder.setAlpha(180);

        builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {
                // Other components learn through this event that an overlay covers the screen, and
                // onDismiss posts the matching false.
                EventBus.getDefault().post(new GuideVisibilityEvent(true));
            }

            @Override
            public void onDismiss() {
                isGuideShowing = false;
                EventBus.getDefault().post(new GuideVisibilityEvent(false));
            }

            @Override
            public void onTargetClick() {
            }

            @Override
            public void onMaskClick() {
            }
        });
        builder.addComponent(new LottieGuideView(activity, 1));
        Guide guide = builder.createGuide();
        AppConfig.instance.putBoolean("KEY_CALL_SHOW_SET_GUIDE_3", true);
        guide.show(activity);
    }

    @Override
    public void createObserver() {
        // Every observer is bound to the view lifecycle, so no callback reaches a destroyed view.
        mViewModel.getStoreVideoLiveData().observe(getViewLifecycleOwner(), storeVideoBean -> ToastUtils.show("收藏成功"));
        mViewModel.getCancelStoreVideoLiveData().observe(getViewLifecycleOwner(), storeVideoBean -> ToastUtils.show("取消收藏成功"));
        // Each page result, whether refresh or load more, goes to handleVideoList.
        mViewModel.getVideoTypeListLiveData().observe(getViewLifecycleOwner(), new Observer<PageResult<VideoTypeListBean.Result.Data.Video>>() {
            @Override
            public void onChanged(PageResult<VideoTypeListBean.Result.Data.Video> pageResult) {
                handleVideoList(pageResult);
            }
        });
    }

    @Override
    public void initData() {
        // Falls back to the given type id when nothing is stored. Pull to refresh reloads from
        // page 0, and load more asks for the next page.
        videoType = AppConfig.instance.getString("VIDEO_TYPE", "315873");
        //设置刷新监听(下拉刷新)
        mDatabind.refreshLayout.setOnRefreshListener(new BufferListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadVideoList(true);
            }
        });

        //设置加载监听(上拉加载更多)
        mDatabind.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadVideoList(false);
            }
        });
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Binds the layout's variables, so click handlers in the layout can call public methods
        // such as goBack and toggleMute.
        mDatabind.setFragment(this);
        mDatabind.setViewModel(mViewModel);

        guideSwitch = GuideSwitchConfig.instance.getGuide_switch();
        activity = getActivity();

        initImmersionBar();
        // All four launchers are registered here, before any dialog, event or download callback
        // can launch one of them.
        setCallShowLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> onSetCallShowResult(result)
        );
        permissionLauncher = registerForActivityResult(
                new ActivityResultContracts.RequestMultiplePermissions(),
                permissions -> onPermissionsResult(permissions)
        );
        setWriteSettingsLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        // The result code is ignored; only Settings.System.canWrite decides
                        // whether the ringtone is set.
                        AppCommon.instance.setPending(false);
                        if (Settings.System.canWrite(activity)) {
                            setRingtone();
                        } else {
                            ToastUtils.showLong("需要授权系统设置权限，才能设置铃声哦");
                        }
                    }
                }
        );
        wallpaperLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        AppCommon.instance.setPending(false);
                        isWallpaperPending = false;
                        // Success needs both RESULT_OK and this app's wallpaper service running.
                        // Only then is the saved pending path copied to the current wallpaper key.
                        boolean isRunning = LiveWallpaperService.isLiveWallpaperRunning(activity, activity.getPackageName());
                        if (!isRunning || result.getResultCode() != Activity.RESULT_OK) {
                            ToastUtils.showLong("壁纸还没有设置成功哦！");
                        } else {
                            AppConfig.instance.putString("KEY_WALLPAPER_SAVE_PATH_CURRENT", AppConfig.instance.getString("KEY_WALLPAPER_SAVE_PATH", ""));
                            showSetResultsDialog(SettingType.WALLPAPER);
                        }
                    }
                }
        );
        // With arguments, the list, page and start index are restored from them, and no request is
        // made here.
        if (getArguments() != null) {
            hasArguments = true;
            currentPage = getArguments().getInt("currentPage", 0);
            startIndex = getArguments().getInt("index", 0);
            if (gson == null) {
                gson = new Gson();
            }
            String beanStr = getArguments().getString("bean");
            if (!TextUtils.isEmpty(beanStr)) {
                // This replaces videoList before initViewPager runs, so the adapter receives this
                // parsed list.
                videoList = gson.fromJson(beanStr, new TypeToken<List<VideoTypeListBean.Result.Data.Video>>() {
                }.getType());
            }
            if (currentPage == -2) {
                mDatabind.refreshLayout.setEnabled(false);
            }

        } else {
            // Without arguments, the type is fixed and saved and the first page is loaded.
            // startIndex -1 skips scrollToStartIndex, and handleVideoList starts playback instead.
            hasArguments = true;
            startIndex = -1;
            videoType = "314701";
            AppConfig.instance.putString("VIDEO_TYPE", "314701");
            loadVideoList(true);
            mDatabind.ivPlay.setVisibility(View.GONE);
        }
        initViewPager();
        initVideoPlayer();
        proxyCacheManager = VideoCacheManager.getInstance(activity);
        // Posted, so the pager has laid out its pages before scrolling or playing.
        if (startIndex >= 0) {
            viewPager.post(() -> scrollToStartIndex());
        }
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_video_play;
    }

    /**
     * 继续执行设置操作
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onContinueEvent(PermissionEvent event) {
        // Only type 5000 is handled, the same number that showRewardVideoAd passes to the reward
        // presenter. lastRequestTime works as a one-shot token: it is non-zero only after this
        // fragment asked for a reward ad, and clearing it means a repeated event is ignored.
        if (event == null || event.getType() != 5000 || isDestroyed()) {
            return;
        }
        if (lastRequestTime == 0) {
            return;
        }
        lastRequestTime = 0;
        if (event.getSettingType() == SettingType.CALL_SHOW) {
            // With guideSwitch 1 and permissions missing, the call show waits for the permission
            // dialog.
            if (guideSwitch == 1 && !PermissionHelper.getInstance().hasAllPermissions(activity)) {
                showOpenPermissDialog();
                return;
            }
            checkAndSetCallShow();
        } else if (event.getSettingType() == SettingType.WALLPAPER) {
            // When Ssp_is_view is on, wallpaper and ringtone go through another reward ad, which
            // re-arms lastRequestTime. Otherwise storage access is checked, and for a ringtone
            // write-settings access as well.
            if (GuideSwitchConfig.instance.isSsp_is_view()) {
                showRewardAd(VideoSetEvent.WALLPAPER);
            } else if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                setWallpaper();
            } else {
                requestStoragePermission();
            }
        } else if (event.getSettingType() == SettingType.RING) {
            if (GuideSwitchConfig.instance.isSsp_is_view()) {
                showRewardAd(VideoSetEvent.RING);
            } else {
                if (!Settings.System.canWrite(activity) || ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    requestStoragePermission();
                } else {
                    setRingtone();
                }
            }
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registered in onCreate and unregistered in onDestroy, so the subscriber methods receive
        // events for the fragment's whole life, even while it is paused.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // The shared player, the cache manager and the app cleanup are released after
        // super.onDestroy. proxyCacheManager is set in initView.
        super.onDestroy();
        if (videoView != null) {
            videoView.release();
        }
        proxyCacheManager.release();
        AppCleanup.cleanup(activity);
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNextGuide(GuideStepEvent event) {
        // Only step 2 starts the second guide; any other step is ignored.
        if (isDestroyed() || event == null || event.getStep() != 2) return;
        showSecondGuide();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cleared before pausing, so a play state change that arrives later pauses the player
        // again.
        isResumed = false;
        if (videoView != null) {
            videoView.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        isResumed = true;
        if (videoView != null) {
            videoView.resume();
        }

        // Until the first guide flag is saved, the first video is marked as a guide and item 0 is
        // rebound, so its page can show the guide.
        boolean isShowGuide = AppConfig.instance.getBoolean("KEY_CALL_SHOW_SET_GUIDE_1", false);
        if (!isShowGuide && videoList != null && !videoList.isEmpty() && adapter != null) {
            videoList.get(0).setGuide(true);
            adapter.notifyItemChanged(0);
        }

    }

    @Override
    public void onReleaseAd() {
    }


    /**
     * Only one download runs at a time; a request made while another is running is dropped.
     * isDownloading is set in onBefore and cleared on response or error. The result is routed by
     * settingType as it stands when the download finishes, not when it was requested.
     */
    public void downloadVideo(String videoUrl, String fileName) {
        // A destroyed fragment or a running download makes the call a no-op.
        if (isDestroyed()) return;
        if (isDownloading) return;
        LogUtils.i(tag, "DownPath = " + downloadDir);

        if (downloadUtil == null) {
            downloadUtil = new OkGoDownloadUtil();
        }
        downloadUtil.download(videoUrl, downloadDir, fileName, new HttpManager.FileCallback() {
            @Override
            public void onBefore() {
                LogUtils.i(tag, "downFile onBefore");
                isDownloading = true;
            }

            @Override
            public void onProgress(float progress, long totalSize) {
                LogUtils.i(tag, "downFile onProgress progress = " + progress + " totalSize = " + totalSize);
            }

            @Override
            public void onResponse(File file) {
                LogUtils.i(tag, "downFile onResponse file.getAbsolutePath()==" + file.getAbsolutePath());
                // Results that arrive after the fragment is destroyed are ignored.
                if (isDestroyed()) return;
                isDownloading = false;
                String absolutePath = file.getAbsolutePath();
                //设置来电秀
                if (settingType == SettingType.CALL_SHOW) {
                    // Same steps as the existing-file path in setCallShowVideo, using the
                    // downloaded file's path.
                    AppConfig.instance.putString("KEY_CALL_SHOW_VIDEO_SAVE_PATH", absolutePath);//保存此次点击设置的视频路径
                    if (selectedVideo != null) {
                        AppConfig.instance.putString("SET_CALL_SHOW_NAME", selectedVideo.getNm());
                    }
                    if (!PermissionHelper.getInstance().hasAllPermissions(activity)   && guideSwitch == 0) {
                        ToastUtils.showLong("设置成功");
                        showOpenPermissDialog();
                    } else {
                        showSetResultsDialog(SettingType.CALL_SHOW);
                    }
                }
                //设置壁纸
                else if (settingType == SettingType.WALLPAPER) {
                    // The wallpaper picker is launched directly with the downloaded path.
                    setLiveWallpaper(absolutePath);
                }
                //设置铃声
                else if (settingType == SettingType.RING) {
                    // The path and name are saved only when RingtoneUtils reports success, and the
                    // results dialog is shown only in that case.
                    if (RingtoneUtils.instance.setRingtone(activity, absolutePath, selectedVideo.getNm())) {
                        AppConfig.instance.putString("KEY_RING_SAVE_PATH", absolutePath);

                        if (selectedVideo != null) {
                            AppConfig.instance.putString("SET_SOUND_NAME", selectedVideo.getNm());
                        }

                        showSetResultsDialog(SettingType.RING);
                    } else {
                        ToastUtils.showLong("铃声设置失败！");
                    }
                }
            }

            @Override
            public void onError(String error) {
                LogUtils.i(tag, "downFile onError" + error);
                if (isDestroyed()) return;
                isDownloading = false;
                // One failure toast per setting type; any other settingType fails silently.
                if (settingType == SettingType.CALL_SHOW) {
                    ToastUtils.showLong("来电秀设置失败！");
                } else if (settingType == SettingType.WALLPAPER) {
                    ToastUtils.showLong("壁纸设置失败！");
                } else if (settingType == SettingType.RING) {
                    ToastUtils.showLong("铃声设置失败！");
                }
            }
        });
    }


    @Override
    public void onNativeAdLoaded(List<GMNativeAd> ads) {
        // The list is left alone when the fragment is destroyed or when either the list or the ad
        // batch is empty.
        if (isDestroyed()) return;
        if (videoList == null || videoList.isEmpty() || ads == null || ads.isEmpty()) {
            return;
        }
        try {
            // The size is taken before any insert, so this batch fills slots only up to the list's
            // old length.
            int currentLength = videoList.size();
            // With an interval of 0, adIndex would never advance, so insertion is skipped.
            if (adInterval == 0) {
                return;
            }
            // Example with adInterval 5, a 20-item list and adIndex 0: the first ad goes to slot
            // 5, then to 10 and 15, and the loop stops at 20. Slots count in the list as it grows,
            // so each ad lands 5 slots after the previous ad's slot.
            for (GMNativeAd gmNativeAd : ads) {
                // 首个广告位从 adInterval 开始
                if (adIndex >= currentLength || (adIndex == 0 && (adIndex = adIndex + adInterval) >= currentLength)) {
                    break;
                }
                // The ad is wrapped as a Video with empty fields, so the adapter can place it in
                // the same list as real videos.
                VideoTypeListBean.Result.Data.Video video = new VideoTypeListBean.Result.Data.Video(gmNativeAd, "", "", "", "", new ArrayList<>(), "",
                        "", "", "", "", new VideoTypeListBean.Result.Data.Video.Song(), "", "", new ArrayList<>(), "", "", "", false, false);
                videoList.add(adIndex, video);
                if (adapter != null) {
                    adapter.notifyItemInserted(adIndex);
                    // Items after the insert point are rebound, so the holders refresh their
                    // stored positions, which playVideoAt compares against.
                    adapter.notifyItemRangeChanged(adIndex + 1, videoList.size() - adIndex - 1);
                }
                adIndex += adInterval;
            }
            // If the batch ran out before the old length was reached, another batch is requested,
            // and adIndex continues from where it stopped.
            if (adIndex < currentLength) {
                LogUtils.d(tag, "广告数量不足，加载更多 adIndex==" + adIndex + " ,mVideoList.size()==" + currentLength);
                showAdsIfNeeded();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Action 0 sets the call show, 1 the wallpaper and 2 the ringtone. Every action goes
     * through the reward tips dialog first.
     */
    @Override
    public void onAction(int action, VideoTypeListBean.Result.Data.Video video) {
        // The action's video becomes selectedVideo before any branch, so every later step in the
        // flow works on it.
        selectedVideo = video;
        if (action == SettingType.CALL_SHOW) {
            settingType = SettingType.CALL_SHOW;
            // The first call show set under guideSwitch 1 marks the video as guided and sends a
            // one-time event, and the saved flag keeps that from repeating.
            if (guideSwitch == 1 && !AppConfig.instance.getBoolean("IS_FIRST_SET_CALL_SHOW_B", false)) {
                LogUtils.d("HomeGuide", "点击设置来电秀 Guide_switch==" + GuideSwitchConfig.instance.getGuide_switch());
                AppConfig.instance.putBoolean("IS_FIRST_SET_CALL_SHOW_B", true);

                if (selectedVideo != null) {
                    selectedVideo.setGuide(true);
                }

                AnalyticsTracker.getInstance().trackEvent(AppCommon.instance, "hhld_B_Firstclick_button");
            }
        } else if (action == SettingType.WALLPAPER) {
            settingType = SettingType.WALLPAPER;
        } else if (action == SettingType.RING) {
            settingType = SettingType.RING;
        }
        showRewardTips();
    }

    /**
     * Throttled by ClickThrottle. The dialog and its listener are created once, and every close
     * report goes to onRewardAdClosed.
     */
    public void showRewardTips() {
        if (!ClickThrottle.canShowDialog2()) {
            return;
        }
        if (isDestroyed()) return;
        if (rewardTipsDialog == null) {
            rewardTipsDialog = RewardTipsDialogFragment.newInstance();
            rewardTipsDialog.setListener(position -> onRewardAdClosed(position));
        }
        if (!rewardTipsDialog.isShowing()) {
            rewardTipsDialog.showWithType(getChildFragmentManager(), tag, settingType);
        }
    }

    protected void initImmersionBar() {
        // The bar settings are reset first, then white status and navigation bars are applied with
        // dark status icons.
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.reset();
        immersionBar.statusBarDarkFont(true);
        immersionBar.statusBarColor("#ffffff");
        immersionBar.navigationBarColor("#ffffff");
        immersionBar.init();
    }

    /**
     * 收藏/取消收藏回调
     */
    @Override
    public void onCollectChanged(boolean isCollect, VideoTypeListBean.Result.Data.Video video) {
        // Adding a favorite sends the whole video as JSON; removing one sends only its id. Gson is
        // created on first use and shared with initView.
        if (isCollect) {
            if (gson == null) {
                gson = new Gson();
            }
            mViewModel.requestStoreVideo(gson.toJson(video));
        } else {
            mViewModel.requestCancelStoreVideo(video.getId());
        }
    }


    public void goBack() {
        // Does nothing before initView has stored the activity.
        if (activity != null) {
            activity.onBackPressed();
        }
    }

    /**
     * 静音按钮
     */
    public void toggleMute() {
        // Applies the new state to the current player and the icon. playVideoAt sets the icon from
        // isMuted again whenever it switches pages.
        isMuted = !isMuted;
        mDatabind.ivFullscreen.setImageResource(isMuted ? R.mipmap.details_icon_voice_close : R.mipmap.details_icon_voice_open);
        if (videoView != null) {
            videoView.setMute(isMuted);
        }
    }

    /**
     * 继续执行设置操作
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onContinueEvent(VideoSetEvent event) {
        // Uses the same one-shot lastRequestTime check as the PermissionEvent handler, but handles
        // only wallpaper and ringtone.
        if (isDestroyed() || event == null) {
            return;
        }
        if (lastRequestTime == 0) {
            return;
        }
        lastRequestTime = 0;
        if (event.getSettingType() == VideoSetEvent.WALLPAPER) {
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                setWallpaper();
            } else {
                requestStoragePermission();
            }
        } else if (event.getSettingType() == VideoSetEvent.RING) {
            if (!Settings.System.canWrite(activity) || ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestStoragePermission();
            } else {
                setRingtone();
            }
        }
    }

    private void handleVideoList(PageResult<VideoTypeListBean.Result.Data.Video> result) {
        // Results that arrive after destroy are dropped, because the view may be gone.
        if (isDestroyed()) {
            return;
        }
        if (result.isRefresh()) {
            mDatabind.refreshLayout.finishRefresh();
        } else {
            // The third argument is the library's no-more-data flag, so a failed load more also
            // marks the list as having no more data.
            mDatabind.refreshLayout.finishLoadMore(0, true, !result.isSuccess());
        }
        // A failed or empty page leaves the list and the player as they are.
        if (!result.isSuccess() || result.isEmpty()) {
            return;
        }
        if (result.isRefresh()) {
            // A refresh clears the shared list object rather than replacing it, so the adapter
            // keeps pointing at the same data.
            videoList.clear();
        }
        videoList.addAll(result.getData());


        // An ad request is made before notifying, so the inserts from onNativeAdLoaded apply to
        // the new list.
        showAdsIfNeeded();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        // 播放当前页视频
        viewPager.postDelayed(() -> {
            // The 100 ms delay lets the pager lay out the new children, which playVideoAt looks
            // for. The position is not reset on refresh.
            playCurrentVideo();
        }, 100);
    }

    /**
     * Uses the same file name rule and the same folder as setCallShowVideo, so a video downloaded
     * for one setting is reused by the others.
     */
    private void setRingtone() {
        if (selectedVideo == null) {
            ToastUtils.show("设置铃声失败！");
            return;
        }
        String videoUrl = selectedVideo.getUrl();
        if (TextUtils.isEmpty(videoUrl)) {
            ToastUtils.show("设置铃声失败！");
            return;
        }
        downloadDir = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + "/jlCallShow/";
        int queryIndex = videoUrl.indexOf("?");
        String fileName = videoUrl.substring(videoUrl.lastIndexOf("/") + 1, queryIndex < 0 ? videoUrl.length() : queryIndex);
        localFilePath = downloadDir + fileName;
        if (FileUtils.exists(localFilePath)) {
            LogUtils.d(tag, "fileAbsolutePath==" + localFilePath);
            String preRingPath = AppConfig.instance.getString("KEY_RING_SAVE_PATH", "");
            if (!TextUtils.equals(preRingPath, localFilePath)) {
                AppConfig.instance.putString("KEY_RING_SAVE_PATH", localFilePath);
                AppConfig.instance.putString("SET_SOUND_NAME", selectedVideo.getNm());
            }
            // A file that already exists is set as the ringtone at once; only success opens the
            // results dialog.
            if (RingtoneUtils.instance.setRingtone(activity, localFilePath, selectedVideo.getNm())) {
                showSetResultsDialog(SettingType.RING);
            } else {
                ToastUtils.showLong("铃声设置失败！");
            }
        } else {
            LogUtils.d(tag, "initData pvUrl==" + videoUrl);
            downloadVideo(videoUrl, fileName);
        }
    }

    /**
     * Page 0 is played directly, because onPageSelected ignores position 0 while currentPosition
     * is 0; any other index scrolls there and lets onPageSelected play it. For startIndex 7 and
     * adInterval 5, the first ad slot becomes 12.
     */
    private void scrollToStartIndex() {
        if (startIndex == 0) {
            setLoadingVisible(true);
            playVideoAt(0);
        } else {
            viewPager.setCurrentItem(startIndex, false);
        }
        adIndex = startIndex + adInterval;
        showAdsIfNeeded();
    }


    /**
     * The call core is started only when every permission is granted. After that, storage access
     * decides between setting the video and asking for the permission.
     */
    private void checkAndSetCallShow() {
        if (PermissionHelper.getInstance().hasAllPermissions(activity)) {
            PhoneListenerService.initSystemCallCore();
        }
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            setCallShowVideo();
        } else {
            requestStoragePermission();
        }
    }

    /**
     * Searches only the RecyclerView's attached children for a holder whose index matches
     * position. If none matches, nothing is started.
     */
    private void playVideoAt(int position) {
        if (isDestroyed() || videoView == null) {
            setLoadingVisible(false);
            return;
        }
        if (recyclerView == null) {
            setLoadingVisible(false);
            return;
        }
        int childCount = recyclerView.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = recyclerView.getChildAt(i);
            Object childTag = childAt.getTag();
            if (childTag != null && childTag instanceof VideoDetailsAdapter.ViewHolder) {
                VideoDetailsAdapter.ViewHolder holder = (VideoDetailsAdapter.ViewHolder) childAt.getTag();
                int index = holder.index;
                if (index == position) {
                    String realUrl = videoList.get(index).getUrl();
                    // The one VideoView is stopped and taken off the page it was on before it is
                    // moved into the new page.
                    videoView.release();
                    mViewModel.getLoadingLiveData().setValue(true);
                    mDatabind.ivFullscreen.setImageResource(isMuted ? R.mipmap.details_icon_voice_close : R.mipmap.details_icon_voice_open);
                    VideoViewHelper.detachFromParent(videoView);
                    // The player loads the cache manager's URL instead of the remote one.
                    String proxyUrl = proxyCacheManager.getProxyUrl(realUrl);
                    LogUtils.d(tag, "startPlay: position: " + index + "  url: " + proxyUrl);
                    videoView.setUrl(proxyUrl);
                    videoController.attachCover(holder.videoView, true);
                    //将播放器添加到条目容器中
                    holder.container.addView(videoView, 0);
                    videoView.start();
                    // Only one state listener is attached at a time, so earlier pages' listeners
                    // do not keep reacting.
                    if (playStateListener != null) {
                        videoView.removeOnStateChangeListener(playStateListener);
                    }
                    playStateListener = new VideoView.OnStateChangeListener() {
                        @Override
                        public void onPlayStateChanged(int playState) {
                            // 3 为播放中，-1 为出错
                            if (playState == 3 || playState == -1) {
                                setLoadingVisible(false);
                                // If playback starts while the fragment is paused, it is paused
                                // again at once.
                                if (!isResumed) {
                                    if (videoView != null) {
                                        videoView.pause();
                                    }
                                }
                            }
                        }

                        @Override
                        public void onPlayerStateChanged(int playerState) {

                        }
                    };
                    videoView.addOnStateChangeListener(playStateListener);
                    // Recording the position here keeps onPageSelected's duplicate check
                    // consistent with what is actually playing.
                    currentPosition = position;
                    return;
                }
            } else if (childTag != null && childTag instanceof VideoDetailsAdapter.AdViewHolder) {
                // An ad page stops the shared player and hides the loading view, because no video
                // plays there.
                VideoDetailsAdapter.AdViewHolder holder_ad = (VideoDetailsAdapter.AdViewHolder) childAt.getTag();
                int index_ad = holder_ad.position;
                if (index_ad == position) {
                    if (videoView != null) {
                        videoView.release();
                    }
                    mViewModel.getLoadingLiveData().setValue(false);
                    setLoadingVisible(false);
                }
            }

        }
    }

    /**
     * A local file is handed straight to the wallpaper picker; otherwise it is downloaded first
     * and downloadVideo's response handler launches the picker.
     */
    private void setWallpaper() {
        if (selectedVideo == null) {
            ToastUtils.show("设置壁纸失败！");
            return;
        }
        String videoUrl = selectedVideo.getUrl();
        if (TextUtils.isEmpty(videoUrl)) {
            ToastUtils.show("设置壁纸失败！");
            return;
        }
        downloadDir = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + "/jlCallShow/";
        int queryIndex = videoUrl.indexOf("?");
        String fileName = videoUrl.substring(videoUrl.lastIndexOf("/") + 1, queryIndex < 0 ? videoUrl.length() : queryIndex);
        localFilePath = downloadDir + fileName;
        if (FileUtils.exists(localFilePath)) {
            LogUtils.d(tag, "fileAbsolutePath==" + localFilePath);
            setLiveWallpaper(localFilePath);
        } else {
            LogUtils.d(tag, "initData pvUrl==" + videoUrl);
            downloadVideo(videoUrl, fileName);
        }
    }

    private void initVideoPlayer() {
        // The one player used by every page. It loops and gets its controller here, and
        // playVideoAt moves it between pages.
        videoView = new VideoView(activity);
        videoView.setLooping(true);
        videoView.setRenderViewFactory(RenderViewFactory.create());
        videoController = new XVideoController(activity);
        videoView.setVideoController(videoController);
    }

    private void openSetPermissActivity() {
        // The guide flag is passed along, so the permission screen knows whether this set belongs
        // to the guide.
        Intent intent = new Intent(activity, SetPermissActivity.class);
        if (selectedVideo != null) {
            intent.putExtra("home_guide", selectedVideo.isGuide());
        }
        setCallShowLauncher.launch(intent);
    }

    private void setLiveWallpaper(String filePath) {
        // Repeated taps while the picker is still opening only show a toast.
        if (isWallpaperPending) {
            ToastUtils.show("正在跳转到壁纸设置界面，请稍候~");
            return;
        }
        try {
            isWallpaperPending = true;
            // The path is saved before launch; the picker's callback copies it to the current
            // wallpaper key only on success.
            AppConfig.instance.putString("KEY_WALLPAPER_SAVE_PATH", filePath);
            AppCommon.instance.setPending(true);
            Intent intent = new Intent();
            intent.setAction(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
            intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                    new ComponentName(activity.getPackageName(), LiveWallpaperService.class.getCanonicalName()));
            intent.putExtra("wallpaper_filepath", filePath);
            wallpaperLauncher.launch(intent);
        } catch (Exception e) {
            e.printStackTrace();
            AppConfig.instance.putString("KEY_WALLPAPER_SAVE_PATH", "");
            AppCommon.instance.setPending(false);
            isWallpaperPending = false;
        }
    }

    /**
     * Does nothing when the native ad switch is off. The presenter is created once, with this
     * fragment as its listener, so each loaded batch arrives in onNativeAdLoaded.
     */
    private void showAdsIfNeeded() {
        if (!GuideSwitchConfig.instance.isSsp_ad_switch()) {
            return;
        }
        if (adPresenter == null) {
            adPresenter = new NativeAdPresenter(activity, this);
        }
        adPresenter.loadAd(activity, "来电秀详情界面");
    }


    /**
     * Non-zero only between a reward ad request and the continue event that consumes it.
     */
    private long lastRequestTime = 0;

    /**
     * settingType is passed as the ad's parameters, and 5000 is the type that onContinueEvent
     * later checks for.
     */
    private void showRewardVideoAd() {

        if (isDestroyed()) {
            return;
        }
        lastRequestTime = System.currentTimeMillis();
        MsdkAdRequest msdkAdManager = MsdkAdPresenter.create(activity);
        msdkAdManager.setParams(settingType, "", "");
        msdkAdManager.setCallback(null);
        msdkAdManager.show(5000, activity);
    }

    private void onRewardAdClosed(int closeType) {
        // Every close of the tips dialog, whatever its type, leads to the reward video.
        showRewardVideoAd();
    }

    private void onPermissionsResult(Map<String, Boolean> permissions) {
        // An empty result map leaves allGranted true, and the flow then continues as if access had
        // been granted.
        boolean allGranted = true;
        for (Boolean granted : permissions.values()) {
            if (!granted) {
                allGranted = false;
                break;
            }
        }
        if (allGranted) {
            if (settingType == SettingType.CALL_SHOW) {
                setCallShowVideo();
            } else if (settingType == SettingType.WALLPAPER) {
                setWallpaper();
            }
            else if (settingType == SettingType.RING) {
                // For a ringtone, storage access alone is not enough. Without write-settings access
                // its screen is opened next and its result callback sets the ringtone.
                if (!Settings.System.canWrite(activity)) {
                    AppCommon.instance.setPending(true);
                    Uri uri = Uri.parse("package:" + activity.getPackageName());
                    Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, uri);
                    setWriteSettingsLauncher.launch(intent);
                } else {
                    setRingtone();
                }
            }
        } else {
            if (settingType == SettingType.CALL_SHOW) {
                ToastUtils.showLong("需要授权使用存储权限，才能设置来电秀哦");
            } else if (settingType == SettingType.WALLPAPER) {
                ToastUtils.showLong("需要授权使用存储权限，才能设置壁纸哦");
            } else if (settingType == SettingType.RING) {
                ToastUtils.showLong("需要授权使用存储权限，才能设置铃声哦");
            }
        }
    }

    /**
     * 显示设置结果弹窗
     *
     * @param resultType 结果类型
     */
    private void showSetResultsDialog(int resultType) {
        // Throttled by ClickThrottle, and the dialog is created once. A request made while the
        // dialog is already showing is dropped.
        if (!ClickThrottle.canShowDialog1()) {
            return;
        }
        if (isDestroyed()) {
            return;
        }
        if (setResultsDialog == null) {
            setResultsDialog = SetResultsDialogFragment.newInstance();
        }
        if (!setResultsDialog.isShowing()) {

            // The analytics event is sent only for a call show result on a guided video.
            if (resultType == SettingType.CALL_SHOW && selectedVideo != null && selectedVideo.isGuide()) {
                LogUtils.d("HomeGuide", "showSetResultsDialog 设置成功提示 Guide_switch==" + guideSwitch);
                if (guideSwitch == 0) {
                    AnalyticsTracker.getInstance().trackEvent(AppCommon.instance, "hhld_A_get_pop-upwindows");
                } else if (guideSwitch == 1) {
                    AnalyticsTracker.getInstance().trackEvent(AppCommon.instance, "hhld_B_get_pop-upwindows");
                }
            }

            setResultsDialog.showWithType(getChildFragmentManager(), tag, resultType);
        }
    }

    private void playCurrentVideo() {
        // Shows the loading view first; playVideoAt hides it if it cannot find the player or the
        // pager.
        setLoadingVisible(true);
        playVideoAt(currentPosition);
    }

    private void onSetCallShowResult(ActivityResult result) {
        // Missing permissions open the results dialog with type 3. With permissions granted,
        // guideSwitch 1 repeats checkAndSetCallShow and guideSwitch 0 opens the call show result.
        if (!PermissionHelper.getInstance().hasAllPermissions(activity)) {
            showSetResultsDialog(3);
        } else if (guideSwitch == 1) {
            checkAndSetCallShow();
        } else if (guideSwitch == 0) {
            showSetResultsDialog(SettingType.CALL_SHOW);
        }
    }

    /**
     * 第二个引导
     */
    private void showSecondGuide() {
        // Shown once, like showFunctionGuide, and it uses the same isGuideShowing flag, so the two
        // guides never overlap.
        if (isDestroyed() || viewPager == null) return;

        if (isGuideShowing) return;

        boolean isSetSuccess = AppConfig.instance.getBoolean("KEY_CALL_SHOW_SET_GUIDE_2", false);
        if (isSetSuccess) {
            return;
        }

        isGuideShowing = true;
        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(viewPager);
        builder.setOverlayTarget(true);
        builder.setOutsideTouchable(false);

        builder.setAlpha(180);

        builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {

            @Override
            public void onShown() {
                EventBus.getDefault().post(new GuideVisibilityEvent(true));
            }

            @Override
            public void onDismiss() {
                EventBus.getDefault().post(new GuideVisibilityEvent(false));
                isGuideShowing = false;
                // On dismiss, the page gets a short nudge and the function guide follows, which
                // its own flag may skip.
                fakeDragPage();
                showFunctionGuide();
            }

            @Override
            public void onTargetClick() {
            }

            @Override
            public void onMaskClick() {
            }
        });
        builder.addComponent(new LottieGuideView(activity, 0));
        Guide guide = builder.createGuide();
        // The flag is saved before the guide is shown, so the guide appears only once even if it
        // is never dismissed.
        AppConfig.instance.putBoolean("KEY_CALL_SHOW_SET_GUIDE_2", true);
        guide.show(activity);
    }

    private void fakeDragPage() {
        if (viewPager != null && !isDestroyed()) {
            // The drag is ended only when fakeDragBy reports that a fake drag was in progress.
            viewPager.beginFakeDrag();
            if (viewPager.fakeDragBy(-310)) {
                viewPager.endFakeDrag();
            }
        }
    }

    /**
     * Shows the explanation dialog first; the system prompt runs only after the user confirms, and
     * its answer arrives in onPermissionsResult.
     */
    private void requestStoragePermission() {
        if (permissionConfirmDialog == null) {
            permissionConfirmDialog = new ConfirmDialog(activity);
        }
        // The listener is re-set on each call so it reads the current settingType. Wallpaper
        // also asks for read access.
        permissionConfirmDialog.setListener(new AgreementCallback() {
            @Override
            public void onConfirm() {
                if (permissionLauncher != null) {
                    if (settingType == SettingType.WALLPAPER) {
                        permissionLauncher.launch(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE});
                    } else {
                        permissionLauncher.launch(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
                    }
                }
            }

            @Override
            public void onCancel() {
                if (settingType == SettingType.CALL_SHOW) {
                    ToastUtils.showLong("需要授权使用存储权限，才能设置来电秀哦");
                } else if (settingType == SettingType.WALLPAPER) {
                    ToastUtils.showLong("需要授权使用存储权限，才能设置壁纸哦");
                } else if (settingType == SettingType.RING) {
                    ToastUtils.showLong("需要授权使用存储、系统设置权限，才能设置铃声哦");
                }
            }
        });
        // The message depends on settingType; the ringtone message also asks for system settings
        // access.
        permissionConfirmDialog.setDescription("是否确认开启权限？");
        //权限类型
        if (settingType == SettingType.CALL_SHOW) {
            permissionConfirmDialog.setMessage("为了能正常下载来电秀视频到手机上使用，请允许使用手机的存储权限");
        } else if (settingType == SettingType.WALLPAPER) {
            permissionConfirmDialog.setMessage("为了能正常下载壁纸到手机上使用，请允许使用手机的存储权限");
        } else if (settingType == SettingType.RING) {
            permissionConfirmDialog.setMessage("为了能正常下载铃声并且设置到手机上使用，请允许使用手机的存储及系统设置权限");
        }
        // The dialog is reused and shown only when it is not already visible, while its listener
        // and texts still update on every call.
        if (!permissionConfirmDialog.isShowing()) {
            permissionConfirmDialog.show();
        }
    }
}
