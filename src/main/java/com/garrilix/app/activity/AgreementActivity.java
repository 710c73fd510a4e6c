/*
 * Shows a user-agreement dialog on launch and, once the user confirms, initializes core services
 * and starts a GuideSwitchConfig load, asking for phone-state and storage permissions first when
 * privacy has not yet been accepted. The agreement text is a JSON string resource parsed into an
 * AgreementBean, which is handed to the dialog on each show. Declining opens a re-agreement
 * dialog: its confirm reopens the first dialog and its cancel finishes the activity. Config
 * results come back through the ConfigCallback methods. onError and the fourth and later onEvent
 * calls schedule a delayed jump to HomeSplashActivity.
 */
package com.garrilix.app.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.garrilix.app.dialog.UserAgreementDialog;
import com.garrilix.app.dialog.UserReAgreementDialog;
import com.garrilix.app.viewmodel.AgreementViewModel;
import com.garrilix.common.app.AppCommon;
import com.garrilix.common.bean.AgreementBean;
import com.garrilix.common.widget.bar.StripeProgressBar;
import com.garrilix.mvvm.base.BaseNoDbActivity;
import com.lailiang.hhldx.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AgreementCallback;
import unnamed.AnalyticsTracker;
import unnamed.AppUtils;
import unnamed.ClickThrottle;
import unnamed.ConfigCallback;
import unnamed.DeviceInfoHelper;
import unnamed.DeviceInfoUtil;
import unnamed.GuideSwitchConfig;
import unnamed.LogUtils;
import unnamed.NamedRunnable;
import unnamed.ThreadUtils;

public class AgreementActivity extends BaseNoDbActivity<AgreementViewModel> implements ConfigCallback {
    private UserAgreementDialog agreementDialog;
    private GuideSwitchConfig configLoader;
    /**
     * Counts onEvent deliveries and is never reset here. Calls 1 to 3 start another load. Call 4
     * (4 > 3) and any later call go home.
     */
    private int retryCount;
    /**
     * True from onSaveInstanceState until the next onResume or onRestoreInstanceState. Both dialog
     * paths return early while it is set, because showing a DialogFragment after state is saved
     * throws IllegalStateException.
     */
    private boolean paused;
    private String logTag = "JLAgreementActivity";
    /**
     * Kept so the permission result handler and onDestroy can dismiss the tips popup.
     */
    private PopupWindow popupWindow;
    /**
     * Parsed once in loadAgreementText and passed to every show of the agreement dialog.
     */
    private AgreementBean agreementBean;

    private UserReAgreementDialog reAgreementDialog;
    private StripeProgressBar progressBar;
    private View progressLayout;

    /**
     * 展示开启设备信息授权的提示信息
     */
    private void showPermissionTips() {
        // With no window there is no decor view to anchor the popup to, so nothing is shown.
        if (getWindow() == null) {
            return;
        }
        View view = LayoutInflater.from(this).inflate(R.layout.window_permissions_tips, null);
        TextView textTv = view.findViewById(R.id.textTv);
        textTv.setText("为了能正常读取设备号码，保证您能正常保存图片、视频或者缓存信息到手机上使用，我们会向系统申请“读取手机状态和写入外部存储卡权限”。");

        // The last argument makes the popup focusable; both dimensions follow the inflated
        // content.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // 设置PopupWindow可触摸
        popupWindow.setTouchable(true);

        // Returning false leaves every touch to the popup's normal handling.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        // Color 0 is fully transparent, so only the inflated layout is visible.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));

        // The popup is placed top-centered, 50dp below the top of the decor view. showAtLocation
        // can throw when the window is not attached yet, which is why it is wrapped in a catch.
        try {
            View decorView = getWindow().getDecorView();
            popupWindow.showAtLocation(decorView, Gravity.CENTER_HORIZONTAL | Gravity.TOP, 0, DeviceInfoUtil.dpToPx(this, 50.0F));
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    private void startLoading() {
        // A new loader is built on every call, so each retry from onEvent runs a fresh load. This
        // activity is its ConfigCallback.
        configLoader = new GuideSwitchConfig(this);
        configLoader.load();
    }

    private void loadAgreementText() {
        // The string resource holds JSON, and Gson maps it onto AgreementBean. Malformed JSON
        // makes fromJson throw before any dialog appears.
        String agreementContent = getString(com.garrilix.show.R.string.user_agreement);
        agreementBean = new Gson().fromJson(agreementContent, AgreementBean.class);
        showAgreementDialog();
    }

    private void showReAgreementDialog() {
        if (paused || isFinishing() || isDestroyed()) {
            return;
        }

        // When ClickThrottle.enableClick() returns false, the activity finishes instead of asking
        // again.
        if (ClickThrottle.enableClick()) {
            // One instance is reused and shown only when it is not already showing, so repeated
            // cancels do not stack copies.
            if (reAgreementDialog == null) {
                reAgreementDialog = UserReAgreementDialog.newInstance();
                reAgreementDialog.show(getSupportFragmentManager(), "UserReAgreementDialog");
            } else if (!reAgreementDialog.isDialogShowing()) {
                reAgreementDialog.show(getSupportFragmentManager(), "UserReAgreementDialog");
            }
            // The callback is set again on every call, so it applies to both a new and a reused
            // dialog.
            reAgreementDialog.setCallback(new AgreementCallback() {
                @Override
                public void onConfirm() {
                    showAgreementDialog();
                }

                @Override
                public void onCancel() {
                    finish();
                }
            });
        } else {
            finish();
        }
    }

    private void gotoHomeDelayed() {
        // This runs one second later, when the activity may already be finishing or invalid, so
        // both checks guard startActivity.
        ThreadUtils.postDelayed(new NamedRunnable() {
            @Override
            public void run() {
                if (isActivityInvalid()) {
                    return;
                }
                if (isFinishing()) {
                    return;
                }
                startActivity(new Intent(AgreementActivity.this, HomeSplashActivity.class));
                overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
                finish();
                // The analytics event is sent only after the navigation has been started.
                AnalyticsTracker.getInstance().trackEvent(AppCommon.instance.getApplicationContext(), "count_xieyi_to_home");
            }
        }, 1000);
    }

    private void showAgreementDialog() {
        // The 200 ms delay means the paused and finishing checks run when the dialog is shown, not
        // when this method is called.
        ThreadUtils.postDelayed(new NamedRunnable() {
            @Override
            public void run() {
                if (paused || isFinishing() || isDestroyed()) {
                    return;
                }

                // When ClickThrottle.canShowDialog() returns false, the activity finishes instead
                // of showing the dialog.
                if (ClickThrottle.canShowDialog()) {
                    if (agreementDialog == null) {
                        agreementDialog = UserAgreementDialog.newInstance();
                        agreementDialog.show(getSupportFragmentManager(), "UserAgreementDialog", agreementBean);
                    } else if (!agreementDialog.isDialogShowing()) {
                        agreementDialog.show(getSupportFragmentManager(), "UserAgreementDialog", agreementBean);
                    }

                    agreementDialog.setCallback(new AgreementCallback() {
                        @Override
                        public void onConfirm() {
                            // If privacy is already accepted, core init and the MAC fetch run now,
                            // AppUtils.init runs on a background thread, and the config load
                            // starts 700 ms later. Otherwise checkPermissions runs the same setup
                            // after the permission step.
                            if (AppCommon.instance.isPrivacyAccepted()) {
                                AppCommon.instance.initCore();
                                DeviceInfoUtil.fetchMacAddress(AppCommon.instance.getApplicationContext());
                                ThreadUtils.execute(new NamedRunnable() {
                                    @Override
                                    public void run() {
                                        AppUtils.init();
                                        LogUtils.d(logTag, " NExecutor.post getNetIp getMacFromHardware ");
                                    }
                                });
                                ThreadUtils.postDelayed(new NamedRunnable() {
                                    @Override
                                    public void run() {
                                        startLoading();
                                    }
                                }, 700);
                            } else {
                                checkPermissions();
                            }
                        }

                        @Override
                        public void onCancel() {
                            // Cancelling the agreement does not finish the activity. It opens the
                            // re-agreement dialog, whose confirm comes back here.
                            showReAgreementDialog();
                        }
                    });
                } else {
                    finish();
                }
            }
        }, 200);
    }


    @Override
    public int layoutId() {
        return R.layout.activity_agree;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setupStatusBar();
        progressLayout = findViewById(R.id.progressLay);
        progressBar = findViewById(com.garrilix.show.R.id.progress);
        final TextView desTv = (TextView) findViewById(R.id.desTv);
        // This starts the whole flow: parse the text, then show the agreement dialog after 200 ms.
        loadAgreementText();
        AnalyticsTracker.getInstance().trackEvent(AppCommon.instance.getApplicationContext(), "count_xieyi");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] results) {
        super.onRequestPermissionsResult(requestCode, permissions, results);
        // 1000 is the request code that checkPermissions passes to requestPermissions. The flow
        // continues whichever permissions were granted, because the results array is not read.
        if (requestCode == 1000) {
            AppCommon.instance.initCore();

            ThreadUtils.execute(new NamedRunnable() {
                @Override
                public void run() {
                    DeviceInfoUtil.fetchMacAddress(AppCommon.instance.getApplicationContext());
                }
            });

            // The progress bar shows 1 at once and 4 once loading starts 700 ms later.
            if (progressLayout != null) {
                progressLayout.setVisibility(View.VISIBLE);
            }
            if (progressBar != null) {
                progressBar.setProgress(1);
            }
            ThreadUtils.postDelayed(new NamedRunnable() {
                @Override
                public void run() {
                    startLoading();
                    if (progressBar != null) {
                        progressBar.setProgress(4);
                    }
                }
            }, 700);
            LogUtils.d(logTag, "onRequestPermissionsResult ");
            // The tips popup stays up while the system prompt is shown and is dismissed once the
            // answer arrives.
            if (null != popupWindow) {
                popupWindow.dismiss();
            }
        }


    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        paused = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        paused = false;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        paused = true;
    }

    @Override
    public void onEvent(String result) {
        // Example: the first three results (retryCount 1, 2, 3) each start a new load; the fourth
        // makes retryCount 4, which is above 3, so the next step is HomeSplashActivity.
        retryCount++;
        if (retryCount > 3) {
            gotoHomeDelayed();
        } else {
            startLoading();
        }
    }

    protected void setupStatusBar() {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        // reset() clears any earlier bar settings before the white bars and dark status icons are
        // applied by init().
        immersionBar.reset();
        immersionBar.statusBarDarkFont(true);
        immersionBar.statusBarColor("#ffffff");
        immersionBar.navigationBarColor("#ffffff");
        immersionBar.init();
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        // Any load error goes straight to the delayed home navigation, without a retry.
        gotoHomeDelayed();
    }

    /**
     * TargetApi(23) matches Activity.requestPermissions, which exists from API 23. Only the
     * permissions not yet granted, of these two, are collected.
     */
    @TargetApi(23)
    public void checkPermissions() {
        List<String> permissions = new ArrayList<>();
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.READ_PHONE_STATE);
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        // This runs in both branches, before the permission decision.
        DeviceInfoHelper.init();

        // With nothing missing, setup runs at once and loading starts without the 700 ms delay
        // used on the other paths.
        if (permissions.size() == 0) {
            AppCommon.instance.initCore();

            DeviceInfoUtil.fetchMacAddress(AppCommon.instance.getApplicationContext());
            ThreadUtils.execute(new NamedRunnable() {
                @Override
                public void run() {
                    AppUtils.init();
                    LogUtils.d(logTag, " NExecutor.post getNetIp getMacFromHardware ");
                }
            });
            startLoading();
        } else {
            // The tips popup is shown first, then the system prompt. Its result returns to
            // onRequestPermissionsResult with code 1000.
            showPermissionTips();
            String[] params = permissions.toArray(new String[permissions.size()]);
            requestPermissions(params, 1000);
        }

    }

    @Override
    protected void onDestroy() {
        // Dismissing the popup before the window goes away avoids a leaked-window error.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        super.onDestroy();
    }


}
