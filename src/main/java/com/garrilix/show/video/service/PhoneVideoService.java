package com.garrilix.show.video.service;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.ContactsContract;
import android.service.notification.NotificationListenerService;
import android.telecom.TelecomManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.garrilix.common.app.AppCommon;
import com.garrilix.show.video.widget.CallingView;
import com.garrilix.show.video.widget.FloatingView;

import java.util.Locale;

import unnamed.AppConfig;
import unnamed.LogUtils;

/**
 * The call show at run time. It follows the phone's call state: an incoming call (with a call-show
 * video chosen) lays FloatingView over the screen with the video and the caller; once the call is
 * taken the in-call CallingView with its timer replaces it; when the call ends both go.
 */
public class PhoneVideoService extends PhoneStateListener {
    private static final String TAG = "PhoneVideoService";
    private static PhoneVideoService core;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private FloatingView floatingView;
    private CallingView callingView;
    private String name;
    private String number;
    private long callStart;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (callingView == null || callingView.callingTimeText == null) return;
            long s = (System.currentTimeMillis() - callStart) / 1000;
            callingView.callingTimeText.setText(String.format(Locale.US, "%02d:%02d", s / 60, s % 60));
            handler.postDelayed(this, 1000);
        }
    };

    private PhoneVideoService(Context context) {
        this.context = context;
    }

    @Override
    public void onCallStateChanged(int state, String phoneNumber) {
        LogUtils.d(TAG, "call state " + state);
        if (state == TelephonyManager.CALL_STATE_RINGING) {
            showIncoming(phoneNumber);
        } else if (state == TelephonyManager.CALL_STATE_OFFHOOK) {
            if (floatingView != null) showCalling();
        } else {
            dismissAll();
        }
    }

    private void showIncoming(String phoneNumber) {
        if (TextUtils.isEmpty(AppConfig.INSTANCE.getString("KEY_CALL_SHOW_VIDEO_SAVE_PATH", ""))
                && TextUtils.isEmpty(AppConfig.INSTANCE.getString("KEY_CALL_SHOW_VIDEO_SAVE_PATH2", ""))) {
            return;
        }
        dismissAll();
        number = phoneNumber;
        name = contactName(phoneNumber);
        floatingView = new FloatingView(context);
        floatingView.setListener(new FloatingView.FloatingActionListener() {
            @Override
            public void onEnd() {
                endCall();
            }

            @Override
            public void onGet() {
                acceptCall();
            }
        });
        if (TextUtils.isEmpty(phoneNumber)) {
            floatingView.showNumberError();
        } else {
            floatingView.setCallerInfo(name, phoneNumber);
        }
        floatingView.showFloating();
    }

    private void showCalling() {
        floatingView.dismiss();
        floatingView = null;
        callingView = new CallingView(context);
        callingView.setListener(this::endCall);
        if (TextUtils.isEmpty(number)) {
            callingView.showNumberFailed();
        } else {
            callingView.setCallerInfo(name, number);
        }
        callingView.showCallingOverlay();
        callStart = System.currentTimeMillis();
        tick.run();
    }

    private void dismissAll() {
        handler.removeCallbacks(tick);
        if (floatingView != null) floatingView.dismiss();
        if (callingView != null) callingView.dismiss();
        floatingView = null;
        callingView = null;
    }

    @SuppressWarnings("MissingPermission")
    private void acceptCall() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                ((TelecomManager) context.getSystemService(Context.TELECOM_SERVICE)).acceptRingingCall();
            }
        } catch (SecurityException e) {
            LogUtils.d(TAG, "answer refused: " + e.getMessage());
        }
    }

    @SuppressWarnings("MissingPermission")
    private void endCall() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                ((TelecomManager) context.getSystemService(Context.TELECOM_SERVICE)).endCall();
            }
        } catch (SecurityException e) {
            LogUtils.d(TAG, "hang-up refused: " + e.getMessage());
        }
        dismissAll();
    }

    private String contactName(String phoneNumber) {
        if (TextUtils.isEmpty(phoneNumber) || context.checkSelfPermission(Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            return "";
        }
        Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(phoneNumber));
        try (Cursor c = context.getContentResolver().query(uri, new String[]{ContactsContract.PhoneLookup.DISPLAY_NAME}, null, null, null)) {
            return c != null && c.moveToFirst() ? c.getString(0) : "";
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * The notification-listener service the permission pages ask for ("读取来电通知"). Once the
     * system binds it, or a screen sees the access granted, the call core starts listening.
     */
    public static class PhoneListenerService extends NotificationListenerService {

        /** Starts following the call state (once per application). */
        public static void initSystemCallCore() {
            Context ctx = AppCommon.instance.getApplicationContext();
            if (core != null && core.context == ctx) return;
            core = new PhoneVideoService(ctx);
            try {
                ((TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE)).listen(core, PhoneStateListener.LISTEN_CALL_STATE);
            } catch (SecurityException e) {
                LogUtils.d(TAG, "no phone state permission: " + e.getMessage());
                core = null;
            }
        }

        @Override
        public void onListenerConnected() {
            super.onListenerConnected();
            initSystemCallCore();
        }
    }
}
