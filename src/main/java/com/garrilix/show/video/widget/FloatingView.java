/*
 * Shows a full-screen overlay window for an incoming call with two sliders, one to answer and one
 * to end, plus the caller's name, number and head image, a shaking call button and a background
 * video. The constructor inflates the layout and routes each slider's slide and single tap to
 * handlers that dismiss first, then call onGet or onEnd on the FloatingActionListener.
 * showFloating picks the video path, resets both sliders, adds the window and sets showing;
 * dismiss removes it only while showing is true.
 */
package com.garrilix.show.video.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.garrilix.show.R;
import com.garrilix.show.video.util.PermissionHelper;

import unnamed.AppConfig;

/**
 * 插入电话本闪图通话界面
 */
public class FloatingView extends FrameLayout {
    private boolean showing = false;
    private Context context;
    private View rootView;

    private Animation shakeAnimation;
    /**
     * Answer slider: both of its gestures lead to onGet, while both gestures of endCallSlider lead
     * to onEnd.
     */
    private LockSlidingView getCallSlider;
    private LockSlidingView endCallSlider;
    private ImageView callButton;
    private TextView nameText;
    private TextView numberText;
    private ImageView headIcon;

    private VideoView videoView;

    private WindowManager windowManager;

    private FloatingActionListener listener;

    public interface FloatingActionListener {
        public void onEnd();

        public void onGet();
    }

    public FloatingView(Context context) {
        super(context);

        this.context = context;

        rootView = LayoutInflater.from(context).inflate(R.layout.floating_view, null);

        getCallSlider = rootView.findViewById(R.id.get_call);
        endCallSlider = rootView.findViewById(R.id.end_call);
        callButton = rootView.findViewById(R.id.call_btn);
        nameText = rootView.findViewById(R.id.name_tv);
        numberText = rootView.findViewById(R.id.number_tv);
        headIcon = rootView.findViewById(R.id.head_icon);

        if (shakeAnimation == null) {
            // One sine cycle per 500 ms, swinging the call button up to 60 px up and down,
            // repeated without end.
            shakeAnimation = new TranslateAnimation(0, 0, 0, -60);

            shakeAnimation.setInterpolator(new CycleInterpolator(1));
            shakeAnimation.setRepeatCount(-1);
            shakeAnimation.setDuration(500);
        }

        if (callButton != null) {
            callButton.startAnimation(shakeAnimation);
        }

        getCallSlider.setListener(this::handleGetSlide);
        getCallSlider.setOnSingleTapListener(event -> handleGetTap(event));

        endCallSlider.setListener(this::handleEndSlide);
        endCallSlider.setOnSingleTapListener(event -> handleEndTap(event));

        windowManager = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);

        videoView = rootView.findViewById(R.id.video_view);
        // showFloating does not replace this handler, so once prepared the video is not muted and
        // loops.
        videoView.setOnPreparedListener(mp -> {
            if (mp == null) return;
            mp.start();
            mp.setLooping(true);
        });
    }

    /**
     * Each handler calls dismiss before the listener, so the window is already gone when onGet or
     * onEnd runs; the MotionEvent is not used.
     */
    private void handleEndSlide() {
        dismiss();

        if (listener != null) {
            listener.onEnd();
        }
    }

    private void handleGetTap(MotionEvent event) {
        dismiss();

        if (listener != null) {
            listener.onGet();
        }
    }

    private void handleEndTap(MotionEvent event) {
        dismiss();

        if (listener != null) {
            listener.onEnd();
        }
    }

    private void handleGetSlide() {
        dismiss();

        if (listener != null) {
            listener.onGet();
        }
    }

    public void setHead(Drawable drawable) {
        if (headIcon == null) return;

        if (drawable != null) {
            headIcon.setImageDrawable(drawable);
        }
    }

    public void setListener(FloatingActionListener listener) {
        this.listener = listener;
    }

    /**
     * Besides the failure text, makes the number tappable to open the app settings through
     * PermissionHelper.
     */
    public void showNumberError() {
        if (numberText == null) return;

        numberText.setText("获取号码失败\n请手动开启联系人权限");
        numberText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                PermissionHelper.getInstance().openAppSettings(context);
            }
        });
    }

    public void showFloating() {

        String path = AppConfig.INSTANCE.getString("KEY_CALL_SHOW_VIDEO_SAVE_PATH", "");
        String normalPath = path.trim();
        // Path rule, traced: a saved /sdcard/a.mp4 gives a.mp4 and keeps the saved value; an empty
        // or slash-ended value gives an empty tail, so the second saved path is used if non-empty,
        // otherwise the fixed remote address.
        String newPath = normalPath.substring(normalPath.lastIndexOf("/") + 1);
        String path2 = AppConfig.INSTANCE.getString("KEY_CALL_SHOW_VIDEO_SAVE_PATH2", "");

        if (newPath.equals("")) {
            if (!path2.equals("")) {
                path = path2;
            } else {
                path = "http://v.cdn.doupingit.com/source/b3c79478-8013-428e-905b-d41c56d255c1.mp4";
            }
        }
        // Checked only after the path is chosen; a null field ends the call before any window is
        // added.
        if (videoView == null) return;
        if (getCallSlider == null) return;
        if (endCallSlider == null) return;

        videoView.setVideoPath(path);
        getCallSlider.reset();
        endCallSlider.reset();

        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        // TYPE_APPLICATION_OVERLAY is required from API 26; older releases take
        // TYPE_PHONE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        }

        layoutParams.flags = 134747947;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;

        // A failed addView ends the call here; showing stays false.
        try {
            windowManager.addView(rootView, layoutParams);
        } catch (Exception e) {
            return;
        }

        showing = true;

        /**
         *  观察铃声展示开关状态是否开启
         * */
        boolean letRingToShow = AppConfig.INSTANCE.getBoolean("IS_DISPLAY_TO_SHOW", true);
        // The switch, read with true as its default, decides only whether the video is shown and
        // started; the window is added either way.
        if (letRingToShow) {
            videoView.setVisibility(VISIBLE);
            videoView.start();
        }
    }

    /**
     * nameText shows the name or the name-failure text; numberText shows the number or the
     * number-failure text.
     */
    public void setCallerInfo(String name, String number) {
        Log.e("TAG", "来电人：" + name + "，来电号码：" + number);
        // No settings shortcut is attached here; showNumberError is what adds it.
        if (numberText == null) return;

        if (!TextUtils.isEmpty(name)) {
            nameText.setText(name);
        } else {
            nameText.setText("获联系人失败\n请手动开启联系人权限");
        }
        if (!TextUtils.isEmpty(number)) {
            numberText.setText(number);
        } else {
            numberText.setText("获取号码失败\n请手动开启联系人权限");
        }
    }

    /**
     * Acts only while showing; if removeView throws, the catch skips every step after it, so
     * showing stays true and the fields keep their values. videoView is paused, then nulled, and
     * showFloating returns early while it is null.
     */
    public void dismiss() {
        if (showing) {
            try {
                windowManager.removeView(rootView);
                showing = false;

                nameText.setText("");
                numberText.setText("");
                headIcon.setImageDrawable(null);

                videoView.pause();
                videoView = null;
            } catch (Exception e) {
            }
        }
    }
}
