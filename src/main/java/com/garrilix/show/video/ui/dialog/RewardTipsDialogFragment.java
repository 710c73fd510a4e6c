/*
 * Shows a top-anchored modal dialog that cannot be cancelled by the user. It plays a looping
 * Lottie animation with a title chosen by the setting type, then closes itself after about 1.5
 * seconds. showWithType stores the type, which the saved-state methods keep across recreation, and
 * then shows the dialog. onCreateView styles the window, initViews picks the asset and title, and
 * startTimer schedules finishAndDismiss, which reports result 0 to the listener, stops the timer
 * and dismisses. If the normal show throws, showAllowingStateLoss sets DialogFragment's private
 * flags by reflection and adds the fragment with a state-loss commit.
 */
package com.garrilix.show.video.ui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieDrawable;
import com.garrilix.common.event.SettingType;
import com.garrilix.show.R;

import java.lang.reflect.Field;

import unnamed.TipsResultListener;

public class RewardTipsDialogFragment extends DialogFragment implements View.OnClickListener {

    /**
     * Captured in onCreateView and used as the context for loading the Lottie assets.
     */
    private FragmentActivity activity;
    private View rootView;
    /**
     * One drawable is reused across view rebuilds; initViews cancels and clears it before loading
     * a new composition.
     */
    private LottieDrawable lottieDrawable;
    private TextView titleView;
    /**
     * Compared against the SettingType constants in initViews; any other value leaves the
     * animation empty and the title as in the layout.
     */
    private int type;
    private CountDownTimer timer;
    /**
     * Lets startTimer ignore repeat calls while a countdown is pending, so the one-shot close is
     * not restarted.
     */
    private boolean timerRunning;
    private boolean showing;
    private TipsResultListener listener;

    public RewardTipsDialogFragment() {
    }

    public static RewardTipsDialogFragment newInstance() {
        RewardTipsDialogFragment fragment = new RewardTipsDialogFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * All three play methods do the same thing; a repeat count of -1 makes the animation loop
     * until it is cancelled in onDismiss or by a later initViews.
     */
    private void playWallpaperAnim(LottieComposition result) {
        lottieDrawable.setComposition(result);
        lottieDrawable.setRepeatCount(-1);
        lottieDrawable.playAnimation();
    }

    private void playRingAnim(LottieComposition result) {
        lottieDrawable.setComposition(result);
        lottieDrawable.setRepeatCount(-1);
        lottieDrawable.playAnimation();
    }

    private void startTimer() {
        if(timerRunning) {
            return;
        }
        cancelTimer();
        timerRunning = true;
        // The timer runs for 1500 ms and ticks every 1000 ms, but onTick is empty, so only
        // onFinish matters and the dialog closes about 1.5 s after its view is built.
        timer = new CountDownTimer(1500 /*milliseconds*/, 1000 /*step*/) {
            @Override
            public void onTick(long millis) {
            }

            @Override
            public void onFinish() {
                // finishAndDismiss already cancels the timer; the second call finds timer null and
                // only resets the flag.
                finishAndDismiss();
                cancelTimer();
            }
        };
        timer.start();
    }

    private void playCallShowAnim(LottieComposition result) {
        lottieDrawable.setComposition(result);
        lottieDrawable.setRepeatCount(-1);
        lottieDrawable.playAnimation();
    }

    private void initViews(View view) {

        showing = true;

        TextView titleTv = (TextView) view.findViewById(R.id.title);
        TextView descTv = (TextView) view.findViewById(R.id.desc);
        ImageView imageView = (ImageView) view.findViewById(R.id.image);
        titleView = titleTv;

        ImageView lottieImage = (ImageView) view.findViewById(R.id.loadingLav);
        // Cancelling and clearing the reused drawable keeps a previous type's animation from
        // showing while the new asset loads.
        if(lottieDrawable == null) {
            lottieDrawable = new LottieDrawable();
        }
        if(lottieDrawable.isAnimating()) {
            lottieDrawable.cancelAnimation();
        }

        lottieDrawable.clearComposition();

        if(type == SettingType.CALL_SHOW) {
            // fromAsset loads asynchronously, so the composition usually arrives after the
            // drawable is attached below and starts playing then.
            LottieCompositionFactory.fromAsset(activity, "lav_reward_callshow.json").addListener(result -> {
                playCallShowAnim(result);
            });

            titleTv.setText("来电秀设置中…");

        } else if (type == SettingType.WALLPAPER) {
            LottieCompositionFactory.fromAsset(activity, "lav_reward_wallpaper.json").addListener(result -> {
                playWallpaperAnim(result);
            });

            titleTv.setText("壁纸设置中…");

        } else if(type == SettingType.RING) {
            LottieCompositionFactory.fromAsset(activity, "lav_reward_ring.json").addListener(result -> {
                playRingAnim(result);
            });

            titleTv.setText("铃声设置中…");
        }

        // Attaching the drawable before its composition exists is fine, because setComposition
        // later redraws it in place.
        lottieImage.setImageDrawable(lottieDrawable);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fields are reset when the system recreates the fragment, so the saved type is restored
        // here; the second argument keeps the current value if the key is absent.
        if(savedInstanceState != null) {
            type = savedInstanceState.getInt("type", type);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("type", type);
    }

    private void cancelTimer() {
        timerRunning = false;
        if(timer != null)  {
            timer.cancel();
            timer = null;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {


        Dialog dialog = getDialog();

        activity = getActivity();

        Window window = dialog.getWindow();
        // Styling is skipped without an activity or window, but inflation and the timer still
        // proceed.
        if(activity != null && window != null) {
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);

            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.TOP;
            window.setAttributes(lp);
            window.setDimAmount(0.8f);
            // A transparent window background lets the layout's own shape show over the 0.8 dim.
            window.setBackgroundDrawable(new ColorDrawable(0x00000000));
        }

        rootView = inflater.inflate(R.layout.dialog_reward_tips, container, false);



        initViews(rootView);

        // Consuming the back key means only the timer can close this dialog.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                } else {
                    return false;
                }
            }
        });

        // Runs on every view creation; the timerRunning guard prevents a second countdown.
        startTimer();


        return rootView;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        showing = false;
        // Stops the looping animation so it does not keep running after the dialog is gone.
        if(lottieDrawable != null) {
            lottieDrawable.cancelAnimation();
        }
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        try {
            // Removing this instance first lets show succeed even if it is still attached. show
            // throws IllegalStateException after the host state is saved, and that case falls back
            // to the state-loss path.
            manager.beginTransaction().remove(this).commit();
            super.show(manager, tag);
        } catch (Exception e) {
            showAllowingStateLoss(manager, tag);
        }
    }

    /**
     * Always passes 0 to the listener, whether the timer or a caller triggered the close.
     */
    public void finishAndDismiss() {
        showing = false;
        if(listener != null) {
            listener.onResult(0);
        }
        cancelTimer();
        try {
            // Wrapped so dismissing when the fragment is no longer attached only logs.
            dismissAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The type must be set before show so that initViews, run later from onCreateView, reads it.
     */
    public void showWithType(@NonNull FragmentManager manager, @Nullable String tag, int type) {
        this.type = type;
        show(manager, tag);
    }

    public void showAllowingStateLoss(@NonNull FragmentManager manager, @Nullable String tag) {
        try {
            // DialogFragment.show normally sets these two flags. They are set by reflection so
            // that dismiss behaves as after a normal show. If a field is missing, the error is
            // logged and the fragment is still added.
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

    public void setListener(TipsResultListener listener) {
        this.listener = listener;
    }

    /**
     * True from view creation until finishAndDismiss or onDismiss.
     */
    public boolean isShowing() {
        return showing;
    }

}
