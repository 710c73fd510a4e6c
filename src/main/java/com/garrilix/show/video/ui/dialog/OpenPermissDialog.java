package com.garrilix.show.video.ui.dialog;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.garrilix.show.R;

import unnamed.AgreementCallback;

/**
 * Asks the user to open the call-show permissions: "去开启" confirms, "暂不开启" cancels; both close it.
 */
public class OpenPermissDialog extends DialogFragment {

    private AgreementCallback listener;
    private String message;
    private boolean showing;

    public static OpenPermissDialog newInstance() {
        return new OpenPermissDialog();
    }

    /** Shows the dialog under tag; a non-null message replaces the layout's text. */
    public void showWithAgreement(FragmentManager manager, String tag, String message) {
        this.message = message;
        showing = true;
        manager.beginTransaction().add(this, tag).commitAllowingStateLoss();
    }

    public void setListener(AgreementCallback listener) {
        this.listener = listener;
    }

    public boolean isShowing() {
        return showing;
    }

    protected int getLayoutId() {
        return R.layout.dialog_open_permiss;
    }

    protected void onConfirmClick() {
        if (listener != null) {
            listener.onConfirm();
        }
    }

    protected void onCancelClick() {
        if (listener != null) {
            listener.onCancel();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        View view = inflater.inflate(getLayoutId(), container, false);
        if (!TextUtils.isEmpty(message)) {
            ((TextView) view.findViewById(R.id.tvContent)).setText(message);
        }
        view.findViewById(R.id.tvConfirm).setOnClickListener(v -> {
            dismissAllowingStateLoss();
            onConfirmClick();
        });
        view.findViewById(R.id.tvCancel).setOnClickListener(v -> {
            dismissAllowingStateLoss();
            onCancelClick();
        });
        return view;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        showing = false;
    }
}
