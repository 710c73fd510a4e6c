/*
 * Shows which call-display permissions are granted and lets the user request the missing ones.
 * refreshPermissList runs five checks, splits the results into a granted list and a missing list
 * for two recycler widgets, and returns the missing rows. onResume and onRequestPermissionsResult
 * refresh the lists and then post message 3 to PermissHandler, which updates the summary count,
 * buttons and tip from the missing rows. Taps on rows or on the one-tap button go to
 * PermissionHelper requests, often followed by a delayed guide screen. On devices whose
 * manufacturer matches the name checks, the all-enabled lock image waits until the stored "小米红米"
 * flag is true, which the manufacturer dialog's callback sets.
 */
package com.garrilix.show.video.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.role.RoleManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.telecom.TelecomManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.garrilix.ad.msdk.AdContextProvider;
import com.garrilix.common.app.AppCommon;
import com.garrilix.common.bean.ccy.ItemStringBean;
import com.garrilix.common.webview.WebViewActivity;
import com.garrilix.common.widget.bar.StripeProgressBar;
import com.garrilix.show.R;
import com.garrilix.show.video.BaseVideoFragment;
import com.garrilix.show.video.service.PermissAccessiabilityService;
import com.garrilix.show.video.service.PhoneVideoService.PhoneListenerService;
import com.garrilix.show.video.ui.activity.SettingGuideActivity;
import com.garrilix.show.video.ui.dialog.OpenPermissXiaoMiDialog;
import com.garrilix.show.video.util.FloatWindow;
import com.garrilix.show.video.util.PermissionHelper;
import com.garrilix.show.video.viewmodel.VideoPlayViewModel;
import com.garrilix.show.video.widget.SetPermissRecycerView;
import com.garrilix.show.video.widget.SetPermissRecycerViewNo;

import java.util.ArrayList;
import java.util.List;

import unnamed.AnalyticsTracker;
import unnamed.AppConfig;
import unnamed.ClickThrottle;
import unnamed.GuideSwitchConfig;
import unnamed.LogUtils;
import unnamed.NamedRunnable;
import unnamed.RouterNavigator;
import unnamed.ThreadUtils;

/**
 * 权限设置 Fragment
 */
public class SetPermissFragment extends BaseVideoFragment<VideoPlayViewModel>
        implements View.OnClickListener, SetPermissRecycerView.OnClickItemPermissListener, SetPermissRecycerViewNo.OnClickItemPermissListener {

    /**
     * Views stay null until initView calls bindViews, which is why onResume and PermissHandler
     * check several of them for null before using them.
     */
    ImageView backButton;
    TextView numberText;
    TextView successText, successButton;
    SetPermissRecycerView recyclerView;
    SetPermissRecycerViewNo recyclerViewNo;
    StripeProgressBar progressBar;

    RelativeLayout layout, openLayout;
    TextView tipText,openButton;
    ImageView lockImage, questionButton;

    /**
     * Host activity captured in initView; it is the Context for every PermissionHelper call and
     * system-service lookup, so those paths need initView to have run first.
     */
    private Activity activity;
    /**
     * Created on first need in showPermissDialog and kept, so later resumes reuse one dialog
     * instead of stacking new ones.
     */
    private OpenPermissXiaoMiDialog xiaomiDialog;

    /**
     * Receives what=3 from onResume and onRequestPermissionsResult to redraw the summary after the
     * lists are rebuilt.
     */
    private PermissHandler handler = new PermissHandler();

    /**
     * Row titles; refreshPermissList labels rows with them and onPermissItemClick compares the
     * clicked title against them ignoring case, so a title matching none falls to the app-settings
     * branch.
     */
    static String STR_KEEP_STARTUP = "保持来电秀正常启动";
    static String STR_REPLACE_DIALER = "替换来电界面";
    static String STR_READ_CALL_NOTICE = "读取来电通知";
    static String STR_SHOW_CALL_VIDEO = "展示来电视频";
    static String STR_CHANGE_RINGTONE = "修改手机来电铃声";
    /**
     * 检查当前 Activity 是否不可用
     */
    private boolean isActivityUnavailable() {
        return activity == null || activity.isFinishing() || ( activity.isDestroyed());
    }

    /**
     * 申请默认拨号权限
     */
    private void requestDialerRole() {
        // Below API 23 there is no default-dialer request; the user only sees a toast.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            Toast.makeText(activity, "Android 6.0 以上才支持修改默认电话应用！", Toast.LENGTH_LONG).show();
            return;
        }

        // On API 29+ the role API is used; if the device has no dialer role nothing happens, and
        // if the role is already held only a debug line is logged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            RoleManager roleManager = activity.getSystemService(RoleManager.class);
            boolean isRoleAvailable = roleManager.isRoleAvailable(RoleManager.ROLE_DIALER);
            if (isRoleAvailable) {
                boolean isRoleHeld = roleManager.isRoleHeld(RoleManager.ROLE_DIALER);
                if (!isRoleHeld) {
                    // For the manufacturer matched here, the default-apps settings screen opens
                    // instead of the system role request dialog.
                    if (Build.MANUFACTURER.toLowerCase().contains("oppo")) {
                        startActivity(new Intent(Settings.ACTION_MANAGE_DEFAULT_APPS_SETTINGS));
                    } else {
                        Intent intent = roleManager.createRequestRoleIntent(RoleManager.ROLE_DIALER);
                        // The result for REQUEST_PERMISSION_DEFAULT_DIALER goes to the host activity's
                        // onActivityResult, because the activity starts it, not this fragment.
                        activity.startActivityForResult(intent, PermissionHelper.REQUEST_PERMISSION_DEFAULT_DIALER);
                    }
                } else {
                    Log.d("role", "role");
                }
            }
        } else {
            // In this branch the SDK is 23 to 28, so only the dialer check decides: not default
            // opens the change-dialer prompt for this package, otherwise the default-apps settings
            // screen opens.
            if (!isDefaultDialer() && Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                Intent intent = new Intent(TelecomManager.ACTION_CHANGE_DEFAULT_DIALER);
                intent.putExtra(TelecomManager.EXTRA_CHANGE_DEFAULT_DIALER_PACKAGE_NAME, activity.getPackageName());
                startActivity(intent);
            } else {
                Intent intent = new Intent(Settings.ACTION_MANAGE_DEFAULT_APPS_SETTINGS);
                startActivity(intent);
            }
        }
    }

    /**
     * Handler，用于处理消息
     */
    @SuppressLint("HandlerLeak")
    class PermissHandler extends Handler {
        @SuppressLint("SetTextI18n")
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Case 1 checks accessibility, stores "true" under PermissDialogType, and swaps to
                // the open layout only when at least one permission is missing; case 2 stores
                // "false" and shows the main layout.
                case 1:
                    if (layout == null || openLayout == null || isActivityUnavailable()) {
                        return;
                    }
                    PermissAccessiabilityService.isOpenAccessibi(getActivity());
                    AppConfig.instance.saveString("PermissDialogType", "true");
                    int perCount = PermissionHelper.getInstance().countMissingPermissions(activity);
                    if (perCount > 0) {
                        layout.setVisibility(View.GONE);
                        openLayout.setVisibility(View.VISIBLE);
                    }
                    break;
                case 2:
                    if (layout == null || openLayout == null || isActivityUnavailable()) {
                        return;
                    }
                    AppConfig.instance.saveString("PermissDialogType", "false");
                    layout.setVisibility(View.VISIBLE);
                    openLayout.setVisibility(View.GONE);
                    break;
                case 3:
                    if (recyclerView == null || progressBar == null || tipText == null || successButton == null
                            || successText == null || numberText == null || isActivityUnavailable()) {
                        return;
                    }
                    // Rebuilds both lists again when the message is handled; only the returned
                    // missing rows drive the summary below.
                    List<ItemStringBean> falseList = refreshPermissList();
                    // Max 5 matches the five rows refreshPermissList always builds; progress
                    // starts at the missing count, e.g. two missing gives 2 of 5.
                    progressBar.setMax(5);
                    progressBar.setProgress(falseList.size());
                    int progress = 0;
                    for (ItemStringBean bean : falseList) {
                        if (bean.getPermissStats().equals("true")) {
                            progressBar.setProgress(++progress);
                        }
                    }

                    // Zero missing shows the "已开启全部权限" text and success button and hides the
                    // count, open button and tip; three missing shows "3" beside "项权限待开启" with the
                    // open button and tip.
                    int number = falseList.size();
                    numberText.setText(number + "");
                    openButton.setVisibility(number == 0 ? View.GONE : View.VISIBLE);
                    numberText.setVisibility(number == 0 ? View.GONE : View.VISIBLE);
                    successText.setText(number == 0 ? "已开启全部权限" : "项权限待开启");
                    successButton.setVisibility(number == 0 ? View.VISIBLE : View.GONE);
                    // The bar is hidden on both outcomes once its value is set.
                    progressBar.setVisibility(View.GONE);
                    tipText.setVisibility(number == 0 ? View.GONE : View.VISIBLE);
                    break;
            }
        }
    }
    /**
     * 绑定控件并设置点击监听
     */
    @NonNull
    private void bindViews() {
        // All IDs come from fragment_set_permiss; both recycler widgets report row taps back to
        // onPermissItemClick and four views share onClick.
        backButton = (ImageView) findView(R.id.permiss_back);
        layout = (RelativeLayout) findView(R.id.permiss_layout);
        numberText = (TextView) findView(R.id.set_permiss_numstr);
        successText = (TextView) findView(R.id.set_permiss_success);
        successButton = (TextView) findView(R.id.set_permiss_success_btn);
        lockImage = (ImageView) findView(R.id.set_permiss_lock);
        ImageView lockImage2 = (ImageView) findView(R.id.set_permiss_lock2);
        tipText = (TextView) findView(R.id.permission_tip2);
        openLayout = (RelativeLayout) findView(R.id.permiss_layout_open);
        progressBar = (StripeProgressBar) findView(R.id.set_permiss_progress);
        questionButton = (ImageView) findView(R.id.permiss_question);
        recyclerView = (SetPermissRecycerView) findView(R.id.perimiss_recycler);
        recyclerView.setOnClickItemPermissListen(this);
        recyclerViewNo = (SetPermissRecycerViewNo) findView(R.id.perimiss_recycler_no);
        recyclerViewNo.setOnClickItemPermissListen(this);
        questionButton.setOnClickListener(this);
        openButton = (TextView) findView(R.id.perimiss_one_open);
        openButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        successButton.setOnClickListener(this);
    }
    /**
     * 显示权限对话框 - 包含小米手机权限处理逻辑
     */
    @NonNull
    private void showPermissDialog(final String tip) {
        // Skips when ClickThrottle disables the dialog or the fragment cannot be used; the dialog
        // itself appears 200 ms later only if canShowDialog still allows it.
        if (!ClickThrottle.isPermissDialogEnabled() || isFragmentUnavailable()) {
            return;
        }
        ThreadUtils.postDelayed(new NamedRunnable() {
            @Override
            public void run() {
                if (ClickThrottle.canShowDialog()) {
                    // First call creates and shows the dialog; later calls show it again only when
                    // it is not already on screen.
                    if (xiaomiDialog == null) {
                        xiaomiDialog = OpenPermissXiaoMiDialog.newInstance();
                        xiaomiDialog.showWithAgreement(getChildFragmentManager(), tip, null);
                    } else {
                        if (!xiaomiDialog.isShowing()) {
                            xiaomiDialog.showWithAgreement(getChildFragmentManager(), tip, null);
                        }
                    }
                    // The callback is set on every run; onOpenSettings stores "小米红米" as true,
                    // which makes onResume and onRequestPermissionsResult stop asking and show the
                    // all-enabled image.
                    xiaomiDialog.setListener(new OpenPermissXiaoMiDialog.XiaoMiDialogCallback() {
                        @Override
                        public void onOpenAppSettings() {
                            Log.e("", "");
                            PermissionHelper.getInstance().openAppSettings(activity);
                        }

                        @Override
                        public void onOpenSettings(Boolean isOpenSettings) {
                            super.onOpenSettings(isOpenSettings);
                            AppConfig.instance.saveBoolean("小米红米", true);
                        }
                    });
                }
            }
        }, 200L);
    }



    @NonNull
    public void startKeepAliveSetting() {
        // Passes this fragment so runtime-permission results return to onRequestPermissionsResult
        // here, which then refreshes the lists.
        PermissionHelper.getInstance().requestPermissionsFromFragment(this);
    }




    /**
     * 刷新权限列表，返回未开启的权限项
     */
    private List<ItemStringBean> refreshPermissList() {
        // Each of the five checks adds exactly one row to one of the two lists, so their sizes
        // always sum to five; each row's status string comes from repeating the same check.
        List<ItemStringBean> list = new ArrayList<>();//已授权项
        List<ItemStringBean> listNo = new ArrayList<>();//未授权项

        if (isDefaultDialer()) {
            list.add(new ItemStringBean(R.mipmap.icon_tihuan, STR_REPLACE_DIALER, isDefaultDialer()?"true":"false"));
        } else {
            listNo.add(new ItemStringBean(R.mipmap.icon_tihuan, STR_REPLACE_DIALER, isDefaultDialer()?"true":"false"));
        }
        if (PermissionHelper.getInstance().hasOverlayPermission(activity)) {
            list.add(new ItemStringBean(R.mipmap.icon_zsldsp, STR_SHOW_CALL_VIDEO, PermissionHelper.getInstance().hasOverlayPermission(activity)?"true":"false"));
        } else {
            listNo.add(new ItemStringBean(R.mipmap.icon_zsldsp, STR_SHOW_CALL_VIDEO, PermissionHelper.getInstance().hasOverlayPermission(activity)?"true":"false"));
        }
        if (PermissionHelper.getInstance().canWriteSettings(activity)) {
            list.add(new ItemStringBean(R.mipmap.icon_lingsheng, STR_CHANGE_RINGTONE, PermissionHelper.getInstance().canWriteSettings(activity)?"true":"false"));
        } else {
            listNo.add(new ItemStringBean(R.mipmap.icon_lingsheng, STR_CHANGE_RINGTONE, PermissionHelper.getInstance().canWriteSettings(activity)?"true":"false"));
        }
        if (PermissionHelper.getInstance().hasAllPermissions(activity)) {
            list.add(new ItemStringBean(R.mipmap.icon_baochiqidong, STR_KEEP_STARTUP, PermissionHelper.getInstance().hasAllPermissions(activity)?"true":"false"));
        } else {
            listNo.add(new ItemStringBean(R.mipmap.icon_baochiqidong, STR_KEEP_STARTUP, PermissionHelper.getInstance().hasAllPermissions(activity)?"true":"false"));
        }
        if (PermissionHelper.getInstance().isNotificationListenerEnabled(activity)) {
            list.add(new ItemStringBean(R.mipmap.icon_tongzhi, STR_READ_CALL_NOTICE, PermissionHelper.getInstance().isNotificationListenerEnabled(activity)?"true":"false"));
        } else {
            listNo.add(new ItemStringBean(R.mipmap.icon_tongzhi, STR_READ_CALL_NOTICE, PermissionHelper.getInstance().isNotificationListenerEnabled(activity)?"true":"false"));
        }
        // Each widget gets its list and is notified; the header above each list is hidden when
        // that list is empty.
        recyclerView.setPermissList(list, "权限手动开启");
        recyclerView.notifyListChanged();
        findView(R.id.perimiss_recycler_str).setVisibility(list.size() > 0 ? View.VISIBLE : View.GONE);
        findView(R.id.perimiss_recycler_no_str).setVisibility(listNo.size() > 0 ? View.VISIBLE : View.GONE);
        recyclerViewNo.setPermissList(listNo, "权限手动开启");
        recyclerViewNo.notifyListChanged();
        // The missing rows are returned; PermissHandler uses their count as the number of
        // permissions still to enable.
        return listNo;
    }


    /**
     * Returns without opening anything if the activity is null or the URL is empty; otherwise
     * passes URL, title and a fixed Task value as extras.
     */
    private void openWebPage(String url, String title) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, WebViewActivity.class);
        Bundle bundle = new Bundle();
        if (TextUtils.isEmpty(url)) {
            return;
        } else {
            bundle.putString("Url", url);
        }
        bundle.putString("Task", "Login");
        bundle.putString("Title", title);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * The guide starts 500 ms after the permission screen launched just before it, and is skipped
     * if the fragment is no longer usable by then.
     */
    private void openGuideActivity(final String tip) {
        if (activity == null || isActivityUnavailable()) {
            return;
        }
        ThreadUtils.postDelayed(new NamedRunnable() {
            @Override
            public void run() {
                if (isFragmentUnavailable()) {
                    return;
                }
                // The tip travels through AppConfig under "权限说明" rather than as an intent extra.
                AppConfig.instance.saveString("权限说明", tip);
                Intent intent = new Intent(activity, SettingGuideActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        }, 500L);
    }

    /**
     * True only when TelecomManager reports this package as the default dialer; below API 23 or
     * with no default dialer reported it returns false. Needs activity set.
     */
    public boolean isDefaultDialer() {
        boolean isCurrentDefaultDialer = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            TelecomManager telecomManager = (TelecomManager) activity.getSystemService(Context.TELECOM_SERVICE);
            if (telecomManager != null && telecomManager.getDefaultDialerPackage() != null) {
                isCurrentDefaultDialer = telecomManager.getDefaultDialerPackage().equals(activity.getPackageName());
            }
        }
        return isCurrentDefaultDialer;
    }

    @NonNull
    @Override
    public void initView(Bundle savedInstanceState) {
        // Must precede bindViews and every helper call, since all of them use this activity
        // reference.
        activity = getActivity();
        bindViews();

        // 添加全局崩溃捕获
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler());
        // 常见问题地址为空时隐藏入口
        if (AppConfig.instance.getString("常见问题", "").equals("")) {
            findView(R.id.permiss_question).setVisibility(View.GONE);
        } else {
            findView(R.id.permiss_question).setVisibility(View.VISIBLE);
        }

        // 根据引导开关上报统计事件
        if (getArguments() != null && getArguments().getBoolean("home_guide", false)) {
            LogUtils.log("HomeGuide", "SetPermissFragment 界面 Guide_switch==" + GuideSwitchConfig.instance.getGuide_switch());
            if (GuideSwitchConfig.instance.getGuide_switch() == 0) {
                AnalyticsTracker.getInstance().onEvent(AppCommon.instance, "hhld_A_info_repair");
            } else if (GuideSwitchConfig.instance.getGuide_switch() == 1) {
                AnalyticsTracker.getInstance().onEvent(AppCommon.instance, "hhld_B_info_repair");
            }
        }
    }

    @Override
    public void initData() {
        // First fill of both lists; the summary text is not updated until onResume posts message
        // 3.
        refreshPermissList();
    }

    /**
     * 全局未捕获异常处理，记录日志后交给原有处理器
     */
    public class CrashHandler implements Thread.UncaughtExceptionHandler {
        /**
         * Read at construction, before initView replaces the default handler; when null, crashes
         * are only logged. String.valueOf turns a null message into "null".
         */
        private final Thread.UncaughtExceptionHandler previousHandler = Thread.getDefaultUncaughtExceptionHandler();

        @Override
        public void uncaughtException(Thread thread, Throwable e) {
            Log.e("MyCrashHandler", String.valueOf(e.getMessage()));
            if (previousHandler != null) {
                previousHandler.uncaughtException(thread, e);
            }
        }
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_set_permiss;
    }

    @Override
    @NonNull
    public void onClick(View v) {
        // Independent checks on one view ID, so at most one branch runs per click.
        int id = v.getId();
        if (id == R.id.permiss_question) {
            showCommonQuestion();
        }
        if (id == R.id.perimiss_one_open) {
            // The one-tap button fires every request in turn: notification listener, overlay,
            // write settings, dialer role if not already default, runtime permissions, then the
            // guide 500 ms later.
            PermissionHelper.getInstance().requestNotificationListenerFromFragment(this);
            PermissionHelper.getInstance().requestOverlayFromFragment(this);
            PermissionHelper.getInstance().requestWriteSettings(activity);
            if (!isDefaultDialer()) {
                requestDialerRole();
            }
            PermissionHelper.getInstance().requestPermissions(activity);
            // 打开设置引导页
            openGuideActivity("找到【虎虎来电秀】，开启权限");
        }
        if (id == R.id.permiss_back) {
            if (activity != null) {
                activity.finish();
            }
        }
        // Stores the main-screen type before routing so the main screen opens on the video tab.
        if (id == R.id.set_permiss_success_btn) {
            if (activity != null) {
                AppConfig.instance.saveString("SWITCH_MAIN_TYPE", "MAIN_TYPE_VIDEO");
                RouterNavigator.instance.navigate("/library_mvvm/MainActivity");
            }
        }
    }

    public void showCommonQuestion() {
        if (activity != null) {
            openWebPage(AppConfig.instance.getString("常见问题", ""), "常见问题");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returns early when views are not bound yet or the fragment cannot be used.
        if (isFragmentUnavailable() || lockImage == null || handler == null || recyclerView == null) {
            return;
        }
        // Lists are rebuilt now for the rows; message 3 updates the summary afterwards on the
        // handler.
        refreshPermissList();
        // 通知 Handler 刷新权限进度
        Message message = handler.obtainMessage();
        message.what = 3;
        handler.sendMessage(message);
        // Call listening is initialised only when hasAllPermissions reports everything granted.
        if (PermissionHelper.getInstance().hasAllPermissions(activity)) {
            PhoneListenerService.initSystemCallCore();
        }
        AppCommon.instance.setActive(true);

        // 权限开启的弹窗
        if (PermissionHelper.getInstance().hasAllPermissions(activity)) {
            String manufacturer = Build.MANUFACTURER.toLowerCase();
            boolean isXiaomi = manufacturer.contains("xiaomi") || manufacturer.contains("redmi");
            boolean isVivo = manufacturer.contains("vivo");

            // 小米红米手机 & Vivo手机
            if (isXiaomi || isVivo) {
                if (isXiaomi) {
                    if (!AppConfig.instance.getBoolean("小米红米", false)) {
                        showPermissDialog("小米、红米手机需要手动\n打开[后台弹出界面][锁屏显示][联系人]权限");
                    } else {
                        lockImage.setImageResource(R.mipmap.img_quanbukaiqi);
                    }
                } else {
                    if (!AppConfig.instance.getBoolean("小米红米", false)) {
                        showPermissDialog("部分Vivo手机需要手动\n打开【读取联系人】权限");
                    } else {
                        lockImage.setImageResource(R.mipmap.img_quanbukaiqi);
                    }
                }
            } else {
                lockImage.setImageResource(R.mipmap.img_quanbukaiqi);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e("onDestroy", "onDestroy==");
        // Undoes setActive(true) from onResume and dismisses the floating window.
        AppCommon.instance.setActive(false);
        FloatWindow.instance.dismiss();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // PermissionHelper handles the result before the null and availability checks, so it runs
        // even if the views are gone.
        PermissionHelper.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        if (recyclerView == null) return;
        if (isFragmentUnavailable()) {
            return;
        }
        // Same refresh as onResume, but without the manufacturer dialog.
        refreshPermissList();
        Message message = handler.obtainMessage();
        message.what = 3;
        handler.sendMessage(message);

        // 小米红米权限
        if (PermissionHelper.getInstance().hasAllPermissions(activity)) {
            String manufacturer = Build.MANUFACTURER.toLowerCase();
            boolean isXiaomi = manufacturer.contains("xiaomi") || manufacturer.contains("redmi");
            boolean isVivo = manufacturer.contains("vivo");

            // Matched devices with the flag still false keep the current lock image; other devices
            // switch to the all-enabled image.
            if (isXiaomi || isVivo) {
                // 小米：检查小米设置开关
                if (isXiaomi) {
                    // Like Vivo below and onResume, Xiaomi needs the key stored as true to get
                    // the all-enabled image here.
                    if (!AppConfig.instance.getBoolean("小米红米", false)) {
                    } else {
                        lockImage.setImageResource(R.mipmap.img_quanbukaiqi);
                    }
                } else {
                    if (!AppConfig.instance.getBoolean("小米红米", false)) {
                    } else {
                        lockImage.setImageResource(R.mipmap.img_quanbukaiqi);
                    }
                }
            } else {
                // 其他手机：直接显示全部开启
                lockImage.setImageResource(R.mipmap.img_quanbukaiqi);
            }
        }
    }

    @Override
    @NonNull
    public void onPermissItemClick(String title) {
        // Dispatches on the row title; all dialer paths call requestDefaultDialer, and only the
        // matched manufacturer on API 29+ also shows a guide naming this app.
        if (title.equalsIgnoreCase(STR_CHANGE_RINGTONE)) {
            PermissionHelper.getInstance().requestWriteSettings(activity);
        } else if (title.equalsIgnoreCase(STR_REPLACE_DIALER)) {
            if (Build.MANUFACTURER.toLowerCase().contains("oppo")) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    PermissionHelper.getInstance().requestDefaultDialer(activity);
                    PermissionHelper.getInstance().showPermissionGuide(activity, "找到电话应用，选择【" + AdContextProvider.getContext().getString(R.string.app_name) + "】为默认应用", 2, 5);
                } else {
                    PermissionHelper.getInstance().requestDefaultDialer(activity);
                }
            } else {
                PermissionHelper.getInstance().requestDefaultDialer(activity);
            }
        } else if (title.equalsIgnoreCase(STR_SHOW_CALL_VIDEO)) {
            // Overlay and notification rows follow their request with a guide screen 500 ms later.
            PermissionHelper.getInstance().requestOverlayFromFragment(this);
            // 打开设置引导页
            openGuideActivity("找到【虎虎来电秀】，开启悬浮窗权限");
        } else if (title.equalsIgnoreCase(STR_KEEP_STARTUP)) {
            startKeepAliveSetting();
        } else if (title.equalsIgnoreCase(STR_READ_CALL_NOTICE)) {
            PermissionHelper.getInstance().requestNotificationListenerFromFragment(this);
            openGuideActivity("找到【虎虎来电秀】，开启通知权限");
        } else {
            // Any unmatched title opens this app's settings plus a guide, provided the activity is
            // set.
            if (activity == null) return;
            PermissionHelper.getInstance().openAppSettings(activity);
            openGuideActivity("找到【虎虎来电秀】，开启应用后台弹窗、联系人权限");
        }
    }
    @Override
    public void onPermissItemChanged(String title) {
    }

}
