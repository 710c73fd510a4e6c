package com.garrilix.show.video.ui.dialog;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * Base of the result dialogs: inflates getLayoutId(), lets the subclass bind it, and tracks whether it
 * is showing. posId names the screen position the dialog stands for (its ad slot); back closes it
 * only when canDismiss is set.
 */
public abstract class BaseAdDialogFragment extends DialogFragment {

    protected boolean canDismiss;
    protected String posId = "";
    private boolean showing;

    protected abstract int getLayoutId();

    protected abstract void bindContentView(View contentView);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        View view = inflater.inflate(getLayoutId(), container, false);
        bindContentView(view);
        if (getDialog() != null) {
            getDialog().setOnKeyListener((d, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK && !canDismiss);
        }
        return view;
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        showing = true;
        try {
            super.show(manager, tag);
        } catch (IllegalStateException e) {
            manager.beginTransaction().add(this, tag).commitAllowingStateLoss();
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        showing = false;
    }

    /** Closes the dialog; with showAd the slot's ad would follow (the ad layer shows none here). */
    public void dismissAd(boolean showAd) {
        showing = false;
        dismissAllowingStateLoss();
    }

    public boolean isShowing() {
        return showing;
    }
}
