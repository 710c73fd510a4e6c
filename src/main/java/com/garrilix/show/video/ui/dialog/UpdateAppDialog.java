/*
 * Offers an app update as a plain dialog built on LoadingDialog. onCreate inflates the update
 * layout and fills in the app name, version and message. OK starts a background thread that
 * configures and starts an ApkDownloader with the link and MD5. For an update that is not forced,
 * the close icon is visible and the dialog closes right after the download starts; a forced update
 * keeps it open. dismissSafely closes it on the close icon, onStop and message 101. Missing info
 * or an empty link dismisses it at once in onCreate.
 */
package com.garrilix.show.video.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.garrilix.common.app.BaseApplication;
import com.garrilix.common.bean.UpdateInfoBean;
import com.garrilix.show.R;

import unnamed.ApkDownloader;
import unnamed.CallbackHandler;
import unnamed.LoadingDialog;

public class UpdateAppDialog extends LoadingDialog  implements CallbackHandler.HandleMessageCallback {
    Context context;
    private UpdateInfoBean updateInfo = null;
    /**
     * Passed to setCancelable in onCreate; outside touches never cancel this dialog.
     */
    private boolean cancelable = false;

    private LottieAnimationView animationView;


    /**
     * Fields are assigned before show, which triggers onCreate, so onCreate sees the update info
     * and the cancelable flag.
     */
    public UpdateAppDialog(Context context, UpdateInfoBean updateInfoBean, boolean canCancel, boolean show) {
        super(context, true);
        this.context = context;
        this.updateInfo = updateInfoBean;
        cancelable = canCancel;
        if(show) {
            show();
        }
    }

    private void startDownload(String url) {

        if(context == null || updateInfo == null) {
            return;
        }

        // Downloader setup runs off the UI thread, so the dialog may already be dismissed while it
        // is configured.
        new Thread(new Runnable() {
            @Override
            public void run() {


                if(context == null) {
                    return;
                }

                downloader = ApkDownloader.create(context);
                downloader.setFileName(BaseApplication.instance.getString(R.string.app_name) + ".apk");
                downloader.setUrl(url);
                // A missing MD5 is passed as an empty string rather than null.
                downloader.setMd5(TextUtils.isEmpty(updateInfo.getApkMd5()) ? "" : updateInfo.getApkMd5());
                downloader.setIconRes(R.mipmap.ic_launcher);
                downloader.start();
            }
        }).start();


        // Runs right after the thread starts, not when the download finishes.
        if(updateInfo.getIs_force() != 1) {
            dismissSafely();
        }
    }

    private void onOkClick(View v) {
        startDownload(updateInfo.getLink());
    }

    private void onCloseClick(View v) {
        dismissSafely();
    }

    private ApkDownloader downloader;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void handleMsg(Message msg) {
        if(msg == null) {
            return;
        }
        // Only what == 101 is handled; other messages are ignored.
        switch(msg.what) {
            case 101:
                dismissSafely();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without a link there is nothing to download, so the dialog closes before any views are
        // bound.
        if(updateInfo == null || TextUtils.isEmpty(updateInfo.getLink())) {
            dismissSafely();
            return;
        }

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(false);
        setCancelable(cancelable);

        setContentView(R.layout.dialog_update_app);

        ImageView closeView = findViewById(R.id.closeIv);
        TextView messageView = (TextView) findViewById(R.id.exit_app_str2);
        TextView titleView = (TextView) findViewById(R.id.exit_app_str);
        LinearLayout okButtonLayout = (LinearLayout) findViewById(R.id.ok_btn_layout);
        okButtonLayout.setOnClickListener(v -> onOkClick(v));

        animationView = (LottieAnimationView) findViewById(R.id.animation);


        // A null context leaves the views unfilled and the close icon without a listener.
        if(context == null) {
            return;
        }

        if(updateInfo.getIs_force() != 1) {
            closeView.setVisibility(View.VISIBLE);
        } else {
            closeView.setVisibility(View.GONE);
        }
        closeView.setOnClickListener(v -> onCloseClick(v));

        titleView.setText(context.getResources().getString(R.string.app_name)+"最新版本"+updateInfo.getVersionname());
        messageView.setText(""+updateInfo.getMessage());

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Leaving the foreground closes the dialog, including for a forced update.
        dismissSafely();
    }

    public void dismissSafely() {
        try {
            // Nulling the view makes a repeat call skip the cancel; exceptions from dismiss are
            // only logged.
            if (animationView != null) {
                animationView.cancelAnimation();
                animationView = null;
            }
            dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
