/*
 * Shows the About page through data binding and puts the app version name on screen. The binding
 * gets the view model and this fragment as variables. The privacy policy and user agreement open
 * in WebViewActivity. Their URLs come from AppConfig under the same Chinese strings that become
 * the page titles, and an empty URL opens nothing.
 */
package com.garrilix.show.video.tool.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.garrilix.common.webview.WebViewActivity;
import com.garrilix.mvvm.base.BaseDbFragment;
import com.garrilix.show.R;
import com.garrilix.show.databinding.FragmentAboutUsToolBinding;
import com.garrilix.show.video.viewmodel.UserMeSettingModel;

import org.greenrobot.eventbus.EventBus;

import unnamed.AppConfig;
import unnamed.AppUtils;
import unnamed.StatusBarUtil;

/**
 * 关于我们页面
 */
public class ToolAboutUsFragment extends BaseDbFragment<UserMeSettingModel, FragmentAboutUsToolBinding> {

    /**
     * Set in initView and null before that, which is why the web page handlers check it first.
     */
    private Activity activity;

    @Override
    public int layoutId() {
        return R.layout.fragment_about_us_tool;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        activity = getActivity();
        mDatabind.setUserMeSettingModel(mViewModel);
        mDatabind.setToolAboutUsFragment(this);
        StatusBarUtil.setTransparent(getActivity());
    }

    @Override
    public void createObserver() {
        super.createObserver();
    }

    @Override
    public void initData() {
        super.initData();
        // The text is the "版本：v" prefix followed by the version name that AppUtils reads for the
        // activity.
        mDatabind.versionText.setText("版本：v" + AppUtils.getVersionName(activity));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 隐私政策
     */
    public void openPrivacyPolicy() {
        if (activity != null) {
            // The config key doubles as the page title, and a missing key defaults to "", so
            // openWebView returns without opening anything.
            openWebView(AppConfig.instance.getString("隐私政策", ""), "隐私政策");
        }
    }

    /**
     * 用户协议
     */
    public void openUserAgreement() {
        if (activity != null) {
            openWebView(AppConfig.instance.getString("用户协议", ""), "用户协议");
        }
    }

    /**
     * This finishes the host activity, closing the whole page rather than removing only this
     * fragment.
     */
    public void close() {
        activity.finish();
    }

    /**
     * 打开H5
     */
    private void openWebView(String Url, String key) {
        if (activity == null) return;
        Intent intent = new Intent(activity, WebViewActivity.class);
        Bundle bundle = new Bundle();
        // The Intent and Bundle are built before this check, but an empty URL returns here and
        // nothing is started.
        if (TextUtils.isEmpty(Url)) {
            return;
        }
        bundle.putString("Url", Url);
        // Both pages send the same fixed "Task" value; only "Url" and "Title" differ between them.
        bundle.putString("Task", "Login");
        bundle.putString("Title", key);
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
