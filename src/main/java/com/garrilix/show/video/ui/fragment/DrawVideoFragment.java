/*
 * Hosts a paged video feed in a child fragment and layers a reward timer, gold rewards and
 * interstitial ads on top of it. Page data from the ViewModel drives refreshBeanData, which
 * updates the gold and withdraw texts, starts or releases the RewardTimer, and can show a
 * red-packet dialog once. A timer reward loads a reward video, and rewardPending blocks page
 * refreshes in onResume until a DpRewardEvent with type 16000 arrives over EventBus. Gold results
 * from the ViewModel play a coin animation that ends by requesting page data again.
 */
package com.garrilix.show.video.ui.fragment;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.garrilix.ad.msdk.presenter.InterAdPresenter;
import com.garrilix.ad.msdk.presenter.InterFullSinglePresenter;
import com.garrilix.ad.msdk.presenter.MsdkAdPresenter;
import com.garrilix.common.app.AppCommon;
import com.garrilix.common.bean.DrawVideoBean;
import com.garrilix.common.event.DpRewardEvent;
import com.garrilix.common.event.RewardEventType;
import com.garrilix.mvvm.base.BaseDbFragment;
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity;
import com.garrilix.show.R;
import com.garrilix.show.databinding.FragmentDrawVideoBinding;
import com.garrilix.show.video.ui.dialog.DwVideoRedDialog;
import com.garrilix.show.video.util.FlyAnimationUtil;
import com.garrilix.show.video.util.SoundPlayer;
import com.garrilix.show.video.viewmodel.DrawVideoViewModel;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ClickThrottle;
import unnamed.DrawVideoHelper;
import unnamed.DrawVideoListener;
import unnamed.EventStatistics;
import unnamed.GuideSwitchConfig;
import unnamed.InterAdListener;
import unnamed.LogUtils;
import unnamed.NamedRunnable;
import unnamed.RewardTimer;
import unnamed.RewardVideoLoader;
import unnamed.ThreadUtils;
import unnamed.ToastUtils;

/**
 * Also receives the timer, page-change and video-show callbacks of DrawVideoListener.
 */
public class DrawVideoFragment extends BaseDbFragment<DrawVideoViewModel, FragmentDrawVideoBinding> implements DrawVideoListener {
    private DrawVideoHelper videoAdHelper;

    private static final int REWARD_ANIM_DELAY = 200;
    private static final int REWARD_ANIM_COUNT = 8;

    private RewardTimer rewardTimer;

    private ScaleAnimation scaleAnimation;

    private DrawVideoBean drawVideoBean;

    /**
     * Set when a reward video starts loading and cleared only in onDpRewardEvent; while it is
     * true, onResume does not request page data.
     */
    private boolean rewardPending;
    /**
     * Keeps the red-packet dialog to at most one attempt per fragment instance, even if page data
     * with zq_tap_num 1 arrives again.
     */
    private boolean redDialogShown;
    /**
     * Set by onTimerStop and cleared by onTimerResume; while true, startRewardTimer never moves
     * the timer to state 1.
     */
    private boolean timerPaused;

    /**
     * Counts video shows while the SSP switch is on; with a rate of 3 the interstitial fires at
     * counts 0, 3 and 6, so on the 1st, 4th and 7th show.
     */
    private int adCounter;
    /**
     * Starts at -1 so that position 0 already counts as a forward move in onPageChange.
     */
    private int lastPage = -1;

    private InterAdPresenter adPresenter;
    private String tag = getClass().getSimpleName();

    /**
     * Both rates are read once when the fragment is constructed, so later config changes are not
     * seen by this instance.
     */
    private final int sspCpRate = GuideSwitchConfig.instance.getSsp_cp_rate();
    private final int wzCpRate = GuideSwitchConfig.instance.getWz_cp_rate();

    @Override
    public void initView(Bundle savedInstanceState) {
        mDatabind.setFragment(this);
        mDatabind.setViewModel(mViewModel);

        videoAdHelper = new DrawVideoHelper();
        videoAdHelper.setListener(this);
        // The helper places its video fragment into drawVideoLay through the child fragment
        // manager.
        videoAdHelper.attach(getChildFragmentManager(), R.id.drawVideoLay);
    }

    //展示红包领取弹框
    private void showRedDialog() {
        // When ClickThrottle refuses, this call shows nothing.
        if (ClickThrottle.isClickAllowed()) {
            // Back press and outside touches do not close the popup, so it ends only through one
            // of the two callbacks: the first claims gold, the second only logs a waive event.
            BasePopupView basePopupView = new XPopup.Builder(mActivity)
                    .dismissOnBackPressed(false)
                    .dismissOnTouchOutside(false)
                    .asCustom(new DwVideoRedDialog(mActivity, () -> {
                        onGetGoldClick();
                        return null;
                    }, () -> {
                        EventStatistics.getInstance().onEvent(AppCommon.instance, "hhld_click_waive");
                        return null;
                    }));
            basePopupView.show();
        }
    }

    private void startRewardTimer() {
        if (null == drawVideoBean) return;
        if (rewardTimer == null) {
            rewardTimer = new RewardTimer(mActivity, this);
        }
        // A timer in state -1 is initialized from the current bean. The circle-red observer sets
        // -1 after a reward, so the next page data reinitializes the timer.
        if (rewardTimer.getState() == -1) {
            rewardTimer.init(drawVideoBean);
            if (!timerPaused) {
                rewardTimer.setState(1);
            }
        } else if (!timerPaused && (rewardTimer.getState() == 3 || rewardTimer.getState() == 4)) {
            rewardTimer.setState(1);
        }
    }

    private void refreshBeanData() {
        if (isPageInvalid()) return;
        if (drawVideoBean != null) {
            mViewModel.getGoldText().setValue(drawVideoBean.getGold() + "");
            mViewModel.getShowWithdrawTips().setValue(!TextUtils.isEmpty(drawVideoBean.getGl_tixian()));
            mViewModel.getWithdrawTips().setValue(!TextUtils.isEmpty(drawVideoBean.getGl_tixian()) ? drawVideoBean.getGl_tixian() : "");
            // A zj_time of zero or more keeps the timer running, and a negative value releases it.
            if (drawVideoBean.getZj_time() >= 0) {
                startRewardTimer();
            } else {
                if (rewardTimer != null) {
                    rewardTimer.release();
                }
            }
            // The dialog is triggered only when zq_tap_num is exactly 1 and it has not been tried
            // before.
            if (drawVideoBean.getZq_tap_num() == 1 && !redDialogShown) {
                redDialogShown = true;
                showRedDialog();
            }
        }
    }

    private void requestPageData(String tapNum) {
        if (isPageInvalid()) return;
        if (mViewModel != null) {
            mViewModel.requestPageData(tapNum);
        }
    }

    public void openWithdrawPage() {
        BaseReplaceFragmentActivity.Companion.start(new WithdrawDepositFragment(), mActivity);
    }

    private void loadRewardVideo(int type) {
        if (isPageInvalid()) return;
        rewardPending = true;
        // No callback is set, so this class reacts to the result only in onDpRewardEvent, where
        // 16000 is matched against the same number passed to loadAd here.
        RewardVideoLoader rewardAdPresenter = MsdkAdPresenter.getRewardPresenter(mActivity);
        rewardAdPresenter.setRewardParams(type, "", "");
        rewardAdPresenter.setCallback(null);
        rewardAdPresenter.loadAd(16000, mActivity);
    }

    //显示提示并加载激励视频
    @Override
    public void onTimerReward() {
        showRewardTips(0);
        loadRewardVideo(RewardEventType.DRAW_VIDEO);
    }

    //缩放动画
    private void pulseView(View view) {
        if (isPageInvalid()) return;
        if (null == view) return;
        if (null == scaleAnimation) {
            // Grows the view to 110% around its centre for 200 ms. The animation is created once
            // and reused on later calls.
            scaleAnimation = new ScaleAnimation(1f, 1.1f, 1f, 1.1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        }
        scaleAnimation.setRepeatCount(0);
        scaleAnimation.setDuration(200);
        view.startAnimation(scaleAnimation);
    }

    private Unit onGetGoldClick() {
        // The result arrives in the getRedGoldData observer, which plays the coin animation.
        mViewModel.receiveRedGold();
        EventStatistics.getInstance().onEvent(AppCommon.instance, "hhld_click_GetthegoldCOINS");
        return null;
    }

    //显示奖励提示框
    private void showRewardTips(int from) {
        View dialog = View.inflate(mActivity, R.layout.dialog_reward_tips_dv, null);
        TextView tipsText = dialog.findViewById(R.id.tipsTextTv);
        // Only 0 is passed in the shown code; any value other than 0 or 1 keeps the layout's
        // default text.
        if (from == 0) {
            tipsText.setText(Html.fromHtml(getString(R.string.home_reward_tips_des), Html.FROM_HTML_MODE_COMPACT));
        } else if (from == 1) {
            tipsText.setText("看视频得元宝\n立即提现");
        }
        ToastUtils.showCustomView(mActivity, dialog);
    }

    //播放金币动画
    private void playCoinAnimation() {
        mDatabind.addAnimLayout.setVisibility(View.VISIBLE);
        mDatabind.addAnimContentLayout.setVisibility(View.VISIBLE);
        mDatabind.addAnimTextView.setVisibility(View.VISIBLE);
        // With 8 coins 200 ms apart, flights start at 0 to 1400 ms and delay ends at 1600. The
        // content layout hides at 1600 ms, the sound plays at 900 ms and the refresh runs at 2600
        // ms.
        int delay = 0;
        for (int i = 0; i < REWARD_ANIM_COUNT; i++) {
            mDatabind.addAnimLayout.postDelayed(this::animateCoinViews, delay);
            delay += REWARD_ANIM_DELAY;
        }
        ThreadUtils.runOnUiDelayed(new NamedRunnable() {
            @Override
            public void run() {
                // Each delayed step checks the page first, because it can run after the fragment
                // is gone.
                if (isPageInvalid()) return;
                mDatabind.addAnimContentLayout.setVisibility(View.GONE);
            }
        }, delay);
        ThreadUtils.runOnUiDelayed(new NamedRunnable() {
            @Override
            public void run() {
                if (isPageInvalid()) return;
                SoundPlayer.getInstance().play();
            }
        }, 900);
        ThreadUtils.runOnUiDelayed(new NamedRunnable() {
            @Override
            public void run() {
                if (isPageInvalid()) return;
                mDatabind.addAnimContentLayout.setVisibility(View.GONE);
                //更新页面数据
                requestPageData("0");
                pulseView(mDatabind.redPacketLayout);
            }
        }, (long) (delay + 1000f));
    }

    //金币动画
    private void animateCoinViews() {
        FlyAnimationUtil.flyToTarget(mDatabind.addImageView, mDatabind.animRedLayout, mActivity, mDatabind.addAnimLayout, 1f);
    }


    //按比例展示插屏广告
    @Override
    public void onVideoShow() {
        if (isPageInvalid()) return;
        // adCounter is checked before it is incremented, so the first video show already triggers
        // an ad; a rate of 0 never does.
        if (GuideSwitchConfig.instance.isSsp_cp_switch()) {
            int cpRate = sspCpRate;
            if (cpRate != 0 && adCounter % cpRate == 0) {
                showInterstitialAd(1006);
            }
            adCounter++;
        }
    }

    //展示插屏广告
    private void showInterstitialAd(int code) {
        if (adPresenter == null) adPresenter = InterAdPresenter.getInstance(mActivity);
        // The listener is replaced on every call. It pauses the feed while the ad is shown and
        // resumes it on close, while a failure leaves playback as it is.
        adPresenter.setAdListener(new InterAdListener() {
            @Override
            public void onAdClose() {
                if (videoAdHelper != null) {
                    videoAdHelper.setPlaying(true);
                }
            }

            @Override
            public void onAdShow() {
                if (videoAdHelper != null) {
                    videoAdHelper.setPlaying(false);
                }
            }

            @Override
            public void onAdFailed() {

            }
        });
        // The ad itself is requested from InterFullSinglePresenter with the same code, not through
        // adPresenter.
        InterFullSinglePresenter.Companion.getInstance(mActivity).showAd(code, mActivity);
    }

    @Override
    public void initData() {
    }

    @Override
    public void createObserver() {
        if (mViewModel == null || isPageInvalid()) return;
        mViewModel.getFailedType().observe(getViewLifecycleOwner(), it -> {
            // None of these branches has a body, so failures of every call type are ignored here.
            if (TextUtils.equals("requestHomeXiaoERed", it.getCallType()) || TextUtils.equals("requestHomeCircleRed", it.getCallType())) {
            } else if (TextUtils.equals("requestCircleYuanBao", it.getCallType())) {
            } else if (TextUtils.equals("requestPageData", it.getCallType())) {
            }
        });
        mViewModel.getPageData().observe(getViewLifecycleOwner(), home -> {
            // Stores the bean before refreshBeanData reads it.
            drawVideoBean = home;
            //判断是否需要显示红包
            refreshBeanData();
        });
        mViewModel.getCircleRedData().observe(getViewLifecycleOwner(), it -> {
            if (isPageInvalid()) return;
            if (it != null && mViewModel != null) {
                if (rewardTimer != null) {
                    // Setting -1 makes the next startRewardTimer reinitialize the timer from fresh
                    // page data.
                    rewardTimer.setState(-1);
                }
                mViewModel.getRewardGoldText().setValue("+" + it.getGold());
                playCoinAnimation();
            }
        });
        mViewModel.getRedGoldData().observe(getViewLifecycleOwner(), it -> {
            mViewModel.getRewardGoldText().setValue("+" + it.getGold());
            playCoinAnimation();
        });
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_draw_video;
    }

    //onResume里执行
    @Override
    public void onResume() {
        // Skipped while a reward video is pending, so page data is requested only after the reward
        // event clears the flag.
        if (!rewardPending) {
            //更新页面数据
            requestPageData("0");
        }
        // The timer is resumed before super.onResume, and feed playback restarts after it.
        if (rewardTimer != null) {
            rewardTimer.resume(mActivity);
        }
        super.onResume();
        if (videoAdHelper != null) {
            videoAdHelper.setPlaying(true);
        }
    }

    //onPause里执行
    @Override
    public void onPause() {
        if (rewardTimer != null) {
            rewardTimer.pause();
        }
        super.onPause();
        if (videoAdHelper != null) {
            videoAdHelper.setPlaying(false);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (videoAdHelper != null && videoAdHelper.getFragment() != null) {
            // The hidden state is forwarded by hand to the helper's video fragment.
            videoAdHelper.getFragment().onHiddenChanged(hidden);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Registered before super.onCreate and unregistered in onDestroy, so reward events are
        // received for that whole span.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    //上滑切换视频
    @Override
    public void onPageChange(int position) {
        // Only pages beyond the furthest one reached count, so scrolling back and forward again
        // does not repeat the slide call or the ads. With a rate of 5, ads fire at pages 5, 10 and
        // so on, while page 0 is excluded.
        if (position > lastPage) {
            LogUtils.d(tag, "UP onDPPageChange: " + position);
            lastPage = position;
            if (ClickThrottle.isSlideAllowed()) {
                mViewModel.onPageSlide();
            }
            if (GuideSwitchConfig.instance.isWz_cp_switch()) {
                if (lastPage > 0 && wzCpRate != 0 && lastPage % wzCpRate == 0) {
                    showInterstitialAd(1006);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onDpRewardEvent(DpRewardEvent event) {
        if (isPageInvalid()) return;
        if (mViewModel == null || event == null) return;
        // Any event of type 16000 clears rewardPending, but gold is requested only for the
        // DRAW_VIDEO reward type.
        if (event.getType() == 16000) {
            if (event.getRewardType() == RewardEventType.DRAW_VIDEO) {
                mViewModel.requestRewardGold(event.getRewardData());
            }
            rewardPending = false;
        }
    }

    @Override
    public void onDestroy() {
        // Releases the timer, destroys the child video fragment, leaves EventBus and releases the
        // shared SoundPlayer.
        if (rewardTimer != null) {
            rewardTimer.release();
        }
        super.onDestroy();
        if (videoAdHelper != null && videoAdHelper.getFragment() != null) {
            videoAdHelper.getFragment().onDestroy();
        }
        EventBus.getDefault().unregister(this);
        SoundPlayer.getInstance().release();
    }

    @Override
    public void onTimerStop() {
        if (rewardTimer != null) { //停止计时器
            // The flag outlives this call, so later page refreshes do not restart the timer until
            // onTimerResume.
            timerPaused = true;
            rewardTimer.setState(0);
        }
    }

    @Override
    public void onTimerResume() {
        if (rewardTimer != null) {
            timerPaused = false; //恢复计时器
            rewardTimer.setState(1);
        }
    }
}
