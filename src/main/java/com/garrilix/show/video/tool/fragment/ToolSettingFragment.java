/*
 * Runs the tool settings screen. initData loads two switches from AppConfig booleans, and
 * saveWallpaperAudio and saveDisplayToShow write each switch's checked state back under the same
 * keys. The open methods replace the current screen with the permission fragment or the log-out
 * fragment. initView gives the view model and this fragment to the data binding, so the layout can
 * reach the public methods.
 */
package com.garrilix.show.video.tool.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.garrilix.mvvm.base.BaseDbFragment;
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity;
import com.garrilix.show.R;
import com.garrilix.show.databinding.FragmentToolSettingBinding;
import com.garrilix.show.video.ui.fragment.LogOutFragment;
import com.garrilix.show.video.viewmodel.UserMeSettingModel;

import unnamed.AppConfig;
import unnamed.StatusBarUtil;

public class ToolSettingFragment extends BaseDbFragment<UserMeSettingModel, FragmentToolSettingBinding> {
    private Activity activity;
    @Override
    public void initData() {
        super.initData();
        // The defaults differ: with nothing stored, the display switch starts on and the
        // wallpaper-audio switch starts off.
        mDatabind.switchTwo.setChecked(AppConfig.INSTANCE.getBoolean("IS_DISPLAY_TO_SHOW", true));
        mDatabind.switchOne.setChecked(AppConfig.INSTANCE.getBoolean("IS_WALLPAPER_AUDIO", false));//壁纸音效
    }
    @Override
    public int layoutId() {
        return R.layout.fragment_tool_setting;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        activity=getActivity();
        mDatabind.setViewModel(mViewModel);
        mDatabind.setFragment(this);
        StatusBarUtil.setStatusBarDark(getActivity());
        // When IS_VIVO is stored as true, the first option row is hidden.
        if (AppConfig.INSTANCE.getBoolean("IS_VIVO", false)){
            mDatabind.layoutOne.setVisibility(View.GONE);
        }
    }

    /**
     * Saves the switch as it is at call time, so it must run after the switch changes for the new
     * state to persist.
     */
    public void saveWallpaperAudio() {
        if (mDatabind.switchOne.isChecked()){
            AppConfig.INSTANCE.putBoolean("IS_WALLPAPER_AUDIO", true);
        } else {
            AppConfig.INSTANCE.putBoolean("IS_WALLPAPER_AUDIO", false);
        }
    }

    public void closeActivity() {
        activity.finish();
    }
    public void openPermissPage() {
        // Both open methods do nothing until initView has captured the activity.
        if (activity!=null){
            BaseReplaceFragmentActivity.Companion.replaceFragment(new ToolSetPermissFragment(),activity);
        }
    }

    public void openLogOutPage() {
        if (activity!=null){
            BaseReplaceFragmentActivity.Companion.replaceFragment(new LogOutFragment(),activity);
        }
    }

    public void saveDisplayToShow() {
        if (mDatabind.switchTwo.isChecked()){
            AppConfig.INSTANCE.putBoolean("IS_DISPLAY_TO_SHOW", true);
        } else {
            AppConfig.INSTANCE.putBoolean("IS_DISPLAY_TO_SHOW", false);
        }
    }
}
