package com.garrilix.app.dialog;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.garrilix.common.bean.AgreementBean;
import com.garrilix.common.webview.WebViewActivity;
import com.garrilix.show.R;

import unnamed.AgreementCallback;
import unnamed.AppConfig;

/**
 * First-run agreement: shows the title and text, where 《用户协议》 and 《隐私政策》 open their pages (URLs
 * saved under those names). "同意" confirms, "不同意" cancels; it closes only through them.
 */
public class UserAgreementDialog extends DialogFragment {

    private static final String[] LINKS = {"用户协议", "隐私政策"};
    private AgreementCallback callback;
    private AgreementBean bean;
    private boolean showing;

    public static UserAgreementDialog newInstance() {
        return new UserAgreementDialog();
    }

    public void show(FragmentManager manager, String tag, AgreementBean bean) {
        this.bean = bean;
        show(manager, tag);
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        showing = true;
        manager.beginTransaction().add(this, tag).commitAllowingStateLoss();
    }

    public void setCallback(AgreementCallback callback) {
        this.callback = callback;
    }

    public boolean isDialogShowing() {
        return showing;
    }

    protected int getLayoutId() {
        return R.layout.dialog_user_agreement;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        setCancelable(false);
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        View view = inflater.inflate(getLayoutId(), container, false);
        TextView content = view.findViewById(R.id.tvContent);
        if (bean != null) {
            ((TextView) view.findViewById(R.id.tvTitle)).setText(bean.getTitle());
            content.setText(bean.getContent());
        }
        linkAgreements(content);
        view.findViewById(R.id.tvAgree).setOnClickListener(v -> {
            dismissAllowingStateLoss();
            if (callback != null) {
                callback.onConfirm();
            }
        });
        view.findViewById(R.id.tvReject).setOnClickListener(v -> {
            dismissAllowingStateLoss();
            if (callback != null) {
                callback.onCancel();
            }
        });
        return view;
    }

    private void linkAgreements(TextView view) {
        String text = view.getText().toString();
        SpannableString span = new SpannableString(text);
        for (String name : LINKS) {
            String mark = "《" + name + "》";
            for (int at = text.indexOf(mark); at >= 0; at = text.indexOf(mark, at + 1)) {
                span.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        WebViewActivity.start(widget.getContext(), AppConfig.INSTANCE.getString(name, ""), name, false);
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        ds.setColor(0xFFFF56B5);
                    }
                }, at, at + mark.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        view.setText(span);
        view.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        showing = false;
    }
}
