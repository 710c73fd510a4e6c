package com.garrilix.show.video.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.garrilix.common.webview.WebViewActivity;
import com.garrilix.show.R;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

/** The popup and plain dialogs: each opens with its layout and text, and its buttons do what the code says. */
@RunWith(RobolectricTestRunner.class)
public class PopupDialogsTest {

    private FragmentActivity activity;
    private final List<String> calls = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    private View decor() {
        return activity.getWindow().getDecorView();
    }

    private String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void logOutTipsAsksAndConfirmCallsBack() {
        BasePopupView popup = new LogOutTipsDialog(activity, () -> {
            calls.add("logout");
            return Unit.INSTANCE;
        }).show();
        assertTrue(popup.isShow());
        assertTrue(text(popup, R.id.tv_content).startsWith("您正在操作账户注销申请"));
        assertEquals("确认注销", text(popup, R.id.tv_confirm));
        popup.findViewById(R.id.tv_confirm).performClick();
        assertEquals(List.of("logout"), calls);
        assertFalse(popup.isShow());
    }

    @Test
    public void withdrawTipsLoadsTheRulesAndOpensTheService() {
        BasePopupView popup = new XPopup.Builder(activity)
                .asCustom(new WithdrawTipsDialog(activity, "http://127.0.0.1/rules", "http://127.0.0.1/service")).show();
        assertEquals("http://127.0.0.1/rules", shadowOf((WebView) popup.findViewById(R.id.webview)).getLastLoadedUrl());
        popup.findViewById(R.id.tvService).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("http://127.0.0.1/service", started.getStringExtra("Url"));
        assertFalse(popup.isShow());
    }

    @Test
    public void redPacketAndDepositPopupsAnswerAndClose() {
        BasePopupView red = new XPopup.Builder(activity).dismissOnBackPressed(false).dismissOnTouchOutside(false)
                .asCustom(new DwVideoRedDialog(activity, () -> {
                    calls.add("get");
                    return Unit.INSTANCE;
                }, () -> {
                    calls.add("waive");
                    return Unit.INSTANCE;
                })).show();
        red.onTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, 1, 1, 0));
        assertTrue("outside touch is off", red.isShow());
        red.findViewById(R.id.tvGet).performClick();
        red.show().findViewById(R.id.tvWaive).performClick();
        assertEquals(List.of("get", "waive"), calls);

        BasePopupView deposit = new XPopup.Builder(activity).asCustom(new DepositSuccessDialog(activity, 12.5)).show();
        assertEquals("12.50元", text(deposit, R.id.tvMoney));
        assertTrue(((ViewGroup) decor()).indexOfChild(deposit) >= 0);
        deposit.findViewById(R.id.tvOk).performClick();
        assertEquals(-1, ((ViewGroup) decor()).indexOfChild(deposit));
    }

    @Test
    public void exitAndCloseCallShowDialogsRunTheirCallbacks() {
        ExitToRetainDialog exit = new ExitToRetainDialog(activity, () -> {
            calls.add("exit");
            return Unit.INSTANCE;
        });
        exit.showDialog();
        exit.findViewById(R.id.tvStay).performClick();
        assertFalse(exit.isShowing());
        exit.showDialog();
        exit.findViewById(R.id.tvExit).performClick();

        Activity a = activity;
        CloseCallShowDialog close = new CloseCallShowDialog(a, () -> {
            calls.add("off");
            return Unit.INSTANCE;
        }, () -> {
            calls.add("keep");
            return Unit.INSTANCE;
        });
        close.show();
        close.findViewById(R.id.tvCancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        close.show();
        close.findViewById(R.id.tvConfirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("exit", "keep", "off"), calls);
    }
}
