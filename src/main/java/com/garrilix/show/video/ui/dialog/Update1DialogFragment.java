/*
 * Shows an update prompt as a DialogFragment: a centered, dimmed window with the app name, the new
 * version name, the message from UpdateInfoBean, an OK button and a close icon. Taps go to the
 * AgreementCallback: OK calls onConfirm and close calls onCancel, and neither tap dismisses the
 * fragment itself. The back key dismisses through dismissSafely. The texts are filled in onResume
 * once update info is present. isShowing reports the viewCreated flag.
 */
package com.garrilix.show.video.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.garrilix.common.app.BaseApplication;
import com.garrilix.common.bean.UpdateInfoBean;
import com.garrilix.show.R;

import java.lang.reflect.Field;

import unnamed.AgreementCallback;

/*
更新对话框
 */
public class Update1DialogFragment extends DialogFragment implements View.OnClickListener {
    private AgreementCallback listener;
    /**
     * Set when views are built and cleared in onDismiss and dismissSafely; isShowing returns it.
     */
    private boolean viewCreated;
    private UpdateInfoBean updateInfo;

    LinearLayout okButtonLayout;

    TextView titleView;
    TextView messageView;

    private ImageView closeView;
    private Activity activity;
    private Dialog dialog;

    @Override
    public void onClick(View v) {
        // The two checks are separate ifs, but the ids differ, so at most one callback fires per
        // click.
        int id = v.getId();

        if(id == R.id.ok_btn_layout) {
            if(listener != null) {
                listener.onConfirm();
            }
        }

        if(id == R.id.closeIv) {
            if(listener != null) {
                listener.onCancel();
            }
        }
    }

    /**
     * Looks up the platform title divider by resource name. If it is absent the id lookup yields
     * no view, and the resulting exception is caught and logged.
     */
    private void hideDividerLine() {
        if(dialog == null) {
            return;
        }
        try {
            Context context = dialog.getContext();
            final int divierId = context.getResources().getIdentifier("android:id/titleDivider", null, null);
            View divider = dialog.findViewById(divierId);
            divider.setBackgroundColor(0x00000000);
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    public Update1DialogFragment() {

    }

    public static Update1DialogFragment newInstance() {
        Update1DialogFragment fragment = new Update1DialogFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    private void initViews(View view) {

        hideDividerLine();


        viewCreated = true;

        okButtonLayout = (LinearLayout) view.findViewById(R.id.ok_btn_layout);
        titleView = (TextView) view.findViewById(R.id.exit_app_str);
        messageView = (TextView) view.findViewById(R.id.exit_app_str2);
        okButtonLayout.setOnClickListener(this);

        closeView = view.findViewById(R.id.closeIv);
        closeView.setOnClickListener(this);

        // The close icon shows only when update info exists and is_force is not 1; with null info
        // it stays hidden, as for a forced update.
        if(updateInfo != null && updateInfo.getIs_force() != 1) {
            closeView.setVisibility(View.VISIBLE);
        } else {
            closeView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {


        dialog = getDialog();

        Activity activity = getActivity();
        this.activity = activity;
        // The cast does not change the null check; window styling needs both a dialog and an
        // activity.
        if(dialog != null && (FragmentActivity) activity != null) {
            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelable(true);

            Window window = dialog.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.CENTER;
            window.setDimAmount(0.4f);
            window.setAttributes(lp);
            window.setBackgroundDrawable(new ColorDrawable(0x00000000));
        }
        View view = inflater.inflate(R.layout.dialog_update_app, container, false);

        initViews(view);


        // The back key is always consumed here, but it still closes the dialog through
        // dismissSafely; other keys keep their default handling.
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dismissSafely();
                    return true;    //拦截返回键
                } else {
                    return false;
                }
            }
        });

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        viewCreated = false;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Titles are filled only when info, version name and message are all non-null; otherwise
        // the layout's default text stays.
        if(updateInfo != null && updateInfo.getVersionname() != null && updateInfo.getMessage() != null) {
            titleView.setText(BaseApplication.instance.getString(R.string.app_name) + "新版" + updateInfo.getVersionname());
            messageView.setText("" + updateInfo.getMessage());
        }

    }

    /**
     * 显示前先把本Fragment从FragmentManager中移除；
     * 显示失败时改用允许状态丢失的方式添加。
     *
     * @param manager
     * @param tag
     */
    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        // Removing this instance first lets show succeed even if it is still attached; if show
        // throws, the state-loss path adds the fragment instead.
        try {
            manager.beginTransaction().remove(this).commit();
            super.show(manager, tag);
        } catch (Exception e) {
            showAllowingStateLoss(manager, tag);
        }
    }

    public boolean isShowing() {
        return viewCreated;
    }

    /**
     * Mirrors the flags DialogFragment.show would set, then adds the fragment with a commit that
     * tolerates saved state; a missing field is only logged.
     */
    public void showAllowingStateLoss(@NonNull FragmentManager manager, @Nullable String tag) {
        try {
            Field dismissed = DialogFragment.class.getDeclaredField("mDismissed");
            dismissed.setAccessible(true);
            dismissed.set(this, false);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }
        try {
            Field shown = DialogFragment.class.getDeclaredField("mShownByMe");
            shown.setAccessible(true);
            shown.set(this, true);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }

    public void setListener(AgreementCallback listener) {
        this.listener = listener;
    }

    /**
     * Clears the flag first so isShowing turns false even if dismissing throws.
     */
    public void dismissSafely() {
        viewCreated = false;
        try {
            dismissAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * updateInfo is assigned after show is called. Because the fragment transaction runs later on
     * the main thread, onCreateView and onResume normally see it.
     */
    public void showWithUpdateInfo(FragmentManager fragmentManager, String TAG, UpdateInfoBean updateInfo) {
        show(fragmentManager, TAG);
        this.updateInfo = updateInfo;
    }
}
