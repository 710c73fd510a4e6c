/*
 * Shows an update prompt from a fragment or an activity and, on confirmation, downloads the new
 * APK. The fragment path keeps one dialog fragment and reuses it, gates showing through
 * ClickThrottle, and wires confirm and cancel to start the download or close the dialog, where a
 * forced update keeps the dialog open. The activity path builds a new UpdateAppDialog each time.
 */
package com.garrilix.show.video.util;

import android.app.Activity;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.garrilix.common.app.AppCommon;
import com.garrilix.common.bean.UpdateInfoBean;
import com.garrilix.show.R;
import com.garrilix.show.video.ui.dialog.Update1DialogFragment;
import com.garrilix.show.video.ui.dialog.UpdateAppDialog;

import unnamed.AgreementCallback;
import unnamed.ApkDownloader;
import unnamed.ClickThrottle;

public class UpdateDialogHelper {
    Update1DialogFragment dialogFragment;
    UpdateAppDialog updateDialog;
    private ApkDownloader downloader;


    private void showFragmentUpdateDialog(Fragment hostFragment, UpdateInfoBean bean) {
        // Nothing happens without a host, a version name and a non-empty download link.
        if (hostFragment != null && bean != null && bean.getVersionname() != null && !TextUtils.isEmpty(bean.getLink())) {
            if (ClickThrottle.canShowDialog()) {
                if (dialogFragment==null){
                    dialogFragment=Update1DialogFragment.newInstance();
                    dialogFragment.showWithUpdateInfo(hostFragment.getChildFragmentManager(), "Update1DialogFragment",bean);

                }else {
                    // An existing dialog is shown again with the new info only when it is not
                    // already on screen.
                    if (!dialogFragment.isShowing()){
                        dialogFragment.showWithUpdateInfo(hostFragment.getChildFragmentManager(), "Update1DialogFragment",bean);
                    }
                }

                // The listener is set on every qualifying call, after showing, so it uses the
                // latest host and bean.
                dialogFragment.setListener(new AgreementCallback() {
                    @Override
                    public void onConfirm() {
                        if (hostFragment != null && bean != null) {
                            FragmentActivity activity = hostFragment.getActivity();
                            // A detached fragment has no activity, so confirming then does
                            // nothing.
                            if (activity==null){
                                return;
                            }
                            downloader = ApkDownloader.create(activity);
                            // File name is the app name plus the version name, e.g. "Show" and
                            // "2.1" give "Show2.1.apk".
                            downloader.setFileName(AppCommon.instance.getString(R.string.app_name) + bean.getVersionname() + ".apk");
                            downloader.setUrl(bean.getLink());
                            downloader.setIconRes(R.mipmap.ic_launcher);
                            if (TextUtils.isEmpty(bean.getApkMd5())) {
                                // A missing checksum is passed as an empty string rather than
                                // null.
                                downloader.setMd5("");
                            } else {
                                downloader.setMd5(bean.getApkMd5());
                            }
                            int is_force = bean.getIs_force();
                            // For a forced update (is_force 1) the dialog stays open while
                            // downloading; otherwise it is dismissed.
                            if (is_force == 1) {
                                downloader.start();
                            } else {
                                downloader.start();
                                if (dialogFragment != null) {
                                    dialogFragment.dismissSafely();
                                }
                            }
                        }
                    }

                    @Override
                    public void onCancel() {
                        // Cancel on a forced update leaves the dialog showing.
                        if (bean.getIs_force() == 1) {

                        } else {
                            if (dialogFragment != null) {
                                dialogFragment.dismissSafely();
                            }

                        }
                    }
                });
            }
        }
    }
    private void showActivityUpdateDialog(Activity activity, UpdateInfoBean bean) {
        // No null or link checks here, unlike the fragment path.
        if (ClickThrottle.canShowDialog()) {
            updateDialog = new UpdateAppDialog(activity, bean, false, true);
            updateDialog.show();
        }
    }

    public void checkUpdateFromFragment(Fragment fragment, UpdateInfoBean bean) {
        showFragmentUpdateDialog(fragment, bean);
    }
    public void checkUpdateFromActivity(Activity activity, UpdateInfoBean bean) {
        showActivityUpdateDialog(activity, bean);
    }
}
