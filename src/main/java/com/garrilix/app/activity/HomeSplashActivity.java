/*
 * Runs a timed progress bar through a CallbackHandler message loop while a GuideSwitchConfig load
 * and a splash ad proceed, then opens AgreementActivity, ToolMainActivity or MainActivity. When
 * the guide flag is set or the user is VIP, initView moves on at once. Otherwise it builds a
 * SplashAdPresenter, starts the config load and asks the view model for data. Config results reach
 * onEvent or onError, which initialize the ad SDK and try to show the ad once the presenter
 * exists. Ad callbacks and progress reaching 100 both lead to gotoNextPage, which does nothing
 * once exiting is set.
 */
package com.garrilix.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.immersionbar.ImmersionBar;
import com.garrilix.ad.msdk.presenter.CsjAdInit;
import com.garrilix.ad.msdk.presenter.SplashAdPresenter;
import com.garrilix.app.viewmodel.HomeSplashViewModel;
import com.garrilix.common.app.AccountManager;
import com.garrilix.common.app.AppCommon;
import com.garrilix.common.widget.bar.StripeProgressBar;
import com.garrilix.mvvm.base.BaseNoDbActivity;
import com.lailiang.hhldx.R;

import unnamed.AdListener;
import unnamed.AdPreloader;
import unnamed.AdPresenter;
import unnamed.AnalyticsTracker;
import unnamed.AppConfig;
import unnamed.CallbackHandler;
import unnamed.ConfigCallback;
import unnamed.GuideSwitchConfig;
import unnamed.SplashReloader;
import unnamed.ThreadUtils;
import unnamed.ToastUtils;
import unnamed.NamedRunnable;

/**
 * ARouter registers the activity under this path, so it can also be opened by route.
 */
@Route(path = "/library_mvvm/HomeSplashActivity")
public class HomeSplashActivity extends BaseNoDbActivity<HomeSplashViewModel> implements CallbackHandler.HandleMessageCallback, ConfigCallback, AdListener {
    private AdPresenter adPresenter;
    /**
     * Read from KEY_SHOW_GUIDE with a default of true, so when no value is stored the flow goes to
     * AgreementActivity.
     */
    private boolean showGuide;
    private GuideSwitchConfig configLoader;
    private StripeProgressBar progressBar;
    /**
     * Current bar value from 0 to 100, advanced by each 1002 tick.
     */
    private int progress;
    /**
     * This handler calls back into handleMsg, and the 1002 tick loop runs on it.
     */
    private CallbackHandler splashHandler = new CallbackHandler(this);
    /**
     * Delay before the next tick, set from the current progress band.
     */
    private int intervalTime = 100;
    private TextView descText;
    /**
     * Set by an "exit" config result; from then on gotoNextPage does nothing.
     */
    private boolean exiting;
    private String logTag = "JLHomeSplashPresenter";

    /**
     * Set once tryLaunchAd has asked the presenter to show an ad; later config results then skip
     * SDK init and ad launch.
     */
    private boolean adRequested;
    private int reloadCount;
    private FrameLayout adContainer;
    private TextView skipView;
    private RelativeLayout progressLayout;


    private void gotoNextPage() {
        if (isActivityInvalid() || exiting) {
            return;
        }
        // With the guide flag set, the agreement screen comes first, whatever the other settings
        // are.
        if (showGuide) {
            Intent intent = new Intent(this, AgreementActivity.class);
            Bundle bundle = new Bundle();
            intent.putExtras(bundle);
            startActivity(intent);
            finish();
        } else {
            // KEY_TO_MAIN_ACTIVITY (default 1) chooses the entrance: 1 opens ToolMainActivity, and
            // any other value opens MainActivity.
            if (AppConfig.instance.getInt("KEY_TO_MAIN_ACTIVITY", 1) == 1) {
                Intent intent = new Intent(this, ToolMainActivity.class);
                Bundle bundle = new Bundle();
                intent.putExtras(bundle);
                startActivity(intent);
                finish();
            } else {
                gotoMainActivity();
            }
        }
    }

    private void requestData() {
        mViewModel.loadData();
    }

    private void updateProgress(int mProgress) {
        if (isActivityInvalid() || descText == null || progressBar == null || progressLayout == null) {
            return;
        }
        // The band is chosen by the previous value and the step by its parity. From 0 the values
        // run 5, 9, 13, … 77, 81, because odd plus 4 stays odd. Past 80 they go up by 1: 82, 83, …
        // 100.
        if (progress <= 80) {
            if (mProgress % 2 == 0) {
                mProgress += 5;
            } else {
                mProgress += 4;
            }
        } else {
            mProgress += 1;
        }
        progress = mProgress;
        // Reaching 100 stops the loop and navigates. This can happen before the ad or the config
        // load finishes.
        if (progress >= 100) {
            finishProgress();
            gotoNextPage();
        } else {
            progressLayout.setVisibility(View.VISIBLE);
            descText.setText("正在加载热门来电秀...");
            progressBar.setProgress(mProgress);
            // Later bands slow the bar down. For example, 85 and 86 wait 500 ms, 89 to 95 wait 3
            // s, and 96 to 98 wait 10 s. At 99 no band matches, so the previous 10 s delay is
            // kept.
            if (progress < 10) {
                intervalTime = 80;
            } else if (progress < 30) {
                intervalTime = 100;
            } else if (progress < 60) {
                intervalTime = 100;
            } else if (progress < 85) {
                intervalTime = 100;
            } else if (progress < 87) {
                intervalTime = 500;
            } else if (progress < 89) {
                intervalTime = 1000;
            } else if (progress < 93) {
                intervalTime = 3000;
            } else if (progress < 96) {
                intervalTime = 3000;
            } else if (progress < 99) {
                intervalTime = 10000;
            }
            splashHandler.sendEmptyMessageDelayed(1002, intervalTime);
        }

    }

    private void tryLaunchAd() {
        //如果当前 app 需要显示开屏，但开屏开关没有打开
        int mainEntrance = AppConfig.instance.getInt("KEY_TO_MAIN_ACTIVITY", 1);
        if (mainEntrance == 1 && !GuideSwitchConfig.instance.isStoreKpSwitch()) {
            gotoNextPage();
            return;
        }

        if (mainEntrance == 0 && !GuideSwitchConfig.instance.isXxlKpSwitch()) {
            gotoNextPage();
            return;
        }

        //如果帐号被禁用
        if (mainEntrance == 0
                && AppCommon.instance.isAccountLocked()) {
            finish();
            return;
        }

        // adPresenter is null on the guide or VIP path, so no ad is shown there. adRequested is
        // set before showAd so that later config results do not request the ad again.
        if (adPresenter != null) {
            adRequested = true;
            adPresenter.showAd();
            AppCommon.instance.setSplashShowing(true);
            AnalyticsTracker.getInstance().trackEvent(AppCommon.instance.getApplicationContext(), "count_splash_load");
        }
    }

    private void finishProgress() {
        if (isActivityInvalid() || descText == null || progressBar == null || progressLayout == null) {
            return;
        }
        descText.setText("正在加载热门来电秀...");
        progressBar.setProgress(100);
        progressLayout.setVisibility(View.GONE);
        // Removing every pending message stops the tick loop, so no further 1002 ticks move the
        // bar or trigger navigation.
        splashHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void handleMsg(Message msg) {
        Log.e(logTag, "msg = " + msg.what + " INTERVAL_TIME = " + intervalTime);
        switch (msg.what) {
            case 1002:
                // Each tick advances from the stored value; updateProgress then schedules the next
                // tick.
                updateProgress(progress);
                break;
        }
    }

    private void loadConfig() {
        // A new loader is built on every call; its results come back to onEvent or onError.
        configLoader = new GuideSwitchConfig(this);
        configLoader.load();
    }


    /**
     * 初始化广告 SDK
     */
    private void initAdSdk() {
        // The ad SDK is initialized only for non-VIP users.
        if (!AppCommon.instance.isVipUser()) {
            CsjAdInit.init(this);
        }
    }

    @Override
    public int layoutId() {
        return R.layout.home_splash_activity;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                AppCommon.instance.setSplashShowing(false);
                gotoMainActivity();
            }
        });
        setupStatusBar();

        adContainer = (FrameLayout) findViewById(R.id.ad_splash_content);
        descText = (TextView) findViewById(R.id.desTv);
        skipView = (TextView) findViewById(R.id.skip_tv);
        progressBar = (StripeProgressBar) findViewById(com.garrilix.show.R.id.progress);
        progressLayout = findViewById(R.id.progressLay);
        // 设置进度条最大值
        progressBar.setMax(100);

        // The first tick is sent immediately, so the bar starts moving before the routing decision
        // below.
        splashHandler.sendEmptyMessage(1002);

        showGuide = AppConfig.instance.getBoolean("KEY_SHOW_GUIDE", true);
        reloadCount = 0;
        //判断是否显示引导页
        if (showGuide || AppCommon.instance.isVipUser()) {
            gotoNextPage();
        } else {
            AdPreloader.getInstance().preload();
            AnalyticsTracker.getInstance().trackEvent(AppCommon.instance.getApplicationContext(), "count_splash");
            adPresenter = new SplashAdPresenter(this, adContainer, this, skipView);
            loadConfig();
            requestData();
        }
    }

    @Override
    public void onAdReady() {
        // Once the ad is ready the bar is hidden and its ticks stop; navigation waits for
        // onAdDismiss.
        finishProgress();
    }

    @Override
    public void onAdDismiss() {
        gotoNextPage();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features are requested before super.onCreate, because requestWindowFeature must
        // come before setContentView.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (splashHandler != null) {
            // Pending ticks are removed and the handler is dropped, so no 1002 message runs after
            // destroy.
            splashHandler.removeCallbacksAndMessages(null);
            splashHandler = null;
        }
        AppCommon.instance.setSplashShowing(false);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and Home are consumed so the splash cannot be left by key while it runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The presenter follows the activity lifecycle through pause, resume and stop.
        if (adPresenter != null) {
            adPresenter.pause();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (adPresenter != null) {
            adPresenter.resume();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (adPresenter != null) {
            adPresenter.stop();
        }
    }

    @Override
    public void onEvent(String result) {
        if (isActivityInvalid()) {
            return;
        }

        // reloadCount counts config results across all result types.
        reloadCount++;
        if (!adRequested) {
            initAdSdk();
            // An "exit" result still initializes the SDK but never launches the ad.
            if (!"exit".equals(result)) {
                tryLaunchAd();
            }
        }

        // An exit result blocks navigation, shows the toast and logs out 5 seconds later if the
        // activity is still valid.
        if ("exit".equals(result)) {
            exiting = true;
            ToastUtils.show("您已成功注销账号，感谢您的使用！");
            ThreadUtils.postDelayed(new NamedRunnable() {
                @Override
                public void run() {
                    if (isActivityInvalid()) {
                        return;
                    }
                    AccountManager.getInstance().logout();
                }
            }, 5000);
        } else if ("reLoad".equals(result)) {
            SplashReloader.getInstance().reload();
            loadConfig();
        } else {
            // Other results reload config only while the count is below 3: results 1 and 2 reload,
            // and from the third on they do not.
            if (reloadCount < 3) {
                loadConfig();
            }
        }
    }

    protected void setupStatusBar() {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.reset();
        immersionBar.statusBarDarkFont(true);
        immersionBar.statusBarColor("#ffffff");
        immersionBar.navigationBarColor("#ffffff");
        immersionBar.init();
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        if (isActivityInvalid()) {
            return;
        }
        // An error still gets one ad attempt, with SDK init after it. It also clears exiting,
        // which re-enables navigation.
        if (!adRequested) {
            tryLaunchAd();
            initAdSdk();
        }
        exiting = false;
    }

    private void gotoMainActivity() {
        // MainActivity is opened with an empty bundle and the splash finishes.
        Intent intent = new Intent(this, MainActivity.class);
        Bundle bundle = new Bundle();
        intent.putExtras(bundle);
        startActivity(intent);
        finish();
    }
}
