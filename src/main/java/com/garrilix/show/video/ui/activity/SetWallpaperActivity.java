/*
 * Guides the user to set this app's live wallpaper service as the system wallpaper. Tapping the
 * wallpaper text checks the storage write permission: if granted it opens the system
 * live-wallpaper chooser directly, otherwise a confirm dialog is shown whose confirm button
 * requests the permission, and a grant leads to the same chooser. A shared AppCommon setting flag
 * is set true just before the chooser is launched and set false when it returns, after which the
 * page closes. The back icon also closes the page.
 */
package com.garrilix.show.video.ui.activity;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import com.gyf.immersionbar.ImmersionBar;
import com.garrilix.common.app.AppCommon;
import com.garrilix.mvvm.base.BaseNoDbActivity;
import com.garrilix.show.R;
import com.garrilix.show.video.service.LiveWallpaperService;

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel;

import unnamed.ConfirmDialog;
import unnamed.AgreementCallback;
import unnamed.LogUtils;
import unnamed.ToastUtils;

public class SetWallpaperActivity extends BaseNoDbActivity<BaseViewModel> implements View.OnClickListener {

    private ConfirmDialog wallpaperDialog;
    private TextView wallpaperText;
    private ImageView backButton;
    /**
     * Both launchers are registered as field initialisers, during construction and before the
     * activity starts, which the Activity Result API requires; registering later, for example from
     * a click, would throw.
     */
    private ActivityResultLauncher<String> permissionLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestPermission()
            , result -> {
                onPermissionResult(result);
            });
    ActivityResultLauncher<Intent> wallpaperLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        onWallpaperResult(result);
    });

    private void showPermissionDialog() {

        // The dialog is created once and reused; the listener and texts are reassigned on each
        // call, so the newest callback replaces any earlier one, and show() is skipped if the
        // dialog is already on screen.
        if (wallpaperDialog == null) {
            wallpaperDialog = new ConfirmDialog(this);
        }
        ConfirmDialog storageDialog = this.wallpaperDialog;
        storageDialog.setListener(new AgreementCallback() {
            @Override
            public void onConfirm() {
                if (permissionLauncher != null) {
                    //请求权限
                    permissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
            }

            @Override
            public void onCancel() {
                ToastUtils.showToast("需要授权使用存储权限，才能设置壁纸哦");
            }
        });

        storageDialog.setMessage("是否确认开启权限？");
        storageDialog.setDescription("为了能正常设置壁纸到手机上使用，请打开手机的存储权限");

        if (!wallpaperDialog.isShowing()) {
            wallpaperDialog.show();
        }
    }

    /**
     * result is the boolean from RequestPermission: true when the permission was granted, false
     * when it was denied.
     */
    private void onPermissionResult(Boolean result) {
        if (result) {
            setLiveWallpaper();
        } else {
            ToastUtils.showToast("需要授权使用存储权限，才能设置壁纸哦");
        }
    }

    /**
     * 设置状态栏
     */
    private void initStatusBar() {
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .keyboardEnable(false)
                .statusBarDarkFont(true)
                .statusBarColor("#ffffff")
                .navigationBarColor("#ffffff")
                .init();
    }

    /**
     * The result code is not examined: whether the user applied the wallpaper or backed out, the
     * flag is cleared and the page closes.
     */
    private void onWallpaperResult(ActivityResult result) {
        AppCommon.instance.setSettingFlag(false);
        exitPage();
    }

    private void exitPage() {
        finish();
    }

    /**
     * Builds an ACTION_CHANGE_LIVE_WALLPAPER intent whose component extra names
     * LiveWallpaperService in this app's package, so the system chooser opens preset to that
     * service.
     */
    private void setLiveWallpaper() {
        Intent intent = new Intent();
        intent.setAction(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
        intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                new ComponentName(getApplicationContext().getPackageName(), LiveWallpaperService.class.getCanonicalName()));
        // The flag is raised before launching so it is already true while the system chooser is in
        // front; onWallpaperResult lowers it again.
        AppCommon.instance.setSettingFlag(true);
        wallpaperLauncher.launch(intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initStatusBar();
        wallpaperText = (TextView) findViewById(R.id.setWallpaperTv);
        backButton = (ImageView) findViewById(R.id.iv_back);
        backButton.setOnClickListener(this);
        wallpaperText.setOnClickListener(this);

        WallpaperManager.getInstance(SetWallpaperActivity.this);
        // setAnimation attaches the scale animation to run when the view is next drawn, rather
        // than starting it immediately as startAnimation would.
        Animation scaleAnimation = AnimationUtils.loadAnimation(this, R.anim.dialog_double_btn_anim);
        wallpaperText.setAnimation(scaleAnimation);
    }

    @Override
    public int layoutId() {
        return R.layout.activity_set_wallpaper;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            exitPage();
        } else if (id == R.id.setWallpaperTv) {
            // The permission is checked again on each tap, so a grant made earlier skips the
            // dialog.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                setLiveWallpaper();
            } else {
                showPermissionDialog();
            }

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        exitPage();
    }

    @Override
    protected void onRestart() {
        LogUtils.debug("SetWallpaperActivity", "onRestart");
        super.onRestart();
    }

    @Override
    protected void onResume() {
        LogUtils.debug("SetWallpaperActivity", "onResume");
        super.onResume();
    }
}
