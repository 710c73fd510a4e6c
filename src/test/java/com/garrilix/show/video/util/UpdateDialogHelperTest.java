package com.garrilix.show.video.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.garrilix.common.bean.UpdateInfoBean;
import com.garrilix.show.R;
import com.garrilix.show.video.ui.dialog.Update1DialogFragment;
import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import unnamed.ClickThrottle;

import java.io.File;
import java.lang.reflect.Field;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

/** The update offer: the dialog shows the version; OK downloads the served APK and opens the installer. */
@RunWith(RobolectricTestRunner.class)
public class UpdateDialogHelperTest {

    private final byte[] apk = "PK fake apk".getBytes();
    private HttpServer server;
    private FragmentActivity activity;

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/app.apk", ex -> {
            ex.sendResponseHeaders(200, apk.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(apk);
            }
        });
        server.start();
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The dialog throttle is app-wide state: start each test as if no dialog was shown yet.
        Field last = ClickThrottle.class.getDeclaredField("lastDialogTime");
        last.setAccessible(true);
        last.setLong(null, 0L);
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private UpdateInfoBean bean(String md5, int force) {
        return new Gson().fromJson("{\"version\":2,\"versionname\":\"2.0\",\"message\":\"新功能\",\"is_force\":" + force
                + ",\"apkMd5\":\"" + md5 + "\",\"link\":\"http://127.0.0.1:" + server.getAddress().getPort() + "/app.apk\"}",
                UpdateInfoBean.class);
    }

    private Intent waitForInstaller(File apkFile) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(activity.getApplication()).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(10);
        }
        return null;
    }

    @Test
    public void fragmentOfferDownloadsTheServedApkAndOpensTheInstaller() throws Exception {
        Fragment host = new Fragment();
        activity.getSupportFragmentManager().beginTransaction().add(host, "host").commitNow();
        new UpdateDialogHelper().checkUpdateFromFragment(host, bean("", 0));
        shadowOf(Looper.getMainLooper()).idle();
        Update1DialogFragment dialog = (Update1DialogFragment) host.getChildFragmentManager().findFragmentByTag("Update1DialogFragment");
        View v = dialog.getView();
        assertEquals("来电秀新版2.0", ((TextView) v.findViewById(R.id.exit_app_str)).getText().toString());
        v.findViewById(R.id.ok_btn_layout).performClick();

        File file = new File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "来电秀2.0.apk");
        Intent installer = waitForInstaller(file);
        assertEquals("application/vnd.android.package-archive", installer.getType());
        assertEquals("content", installer.getData().getScheme());
        assertTrue((installer.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertArrayEquals(apk, Files.readAllBytes(file.toPath()));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void apkWithAnotherMd5IsDroppedAndForcedOfferHasNoClose() throws Exception {
        new UpdateDialogHelper().checkUpdateFromActivity(activity, bean("0123456789abcdef0123456789abcdef", 1));
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(View.GONE, dialog.findViewById(R.id.closeIv).getVisibility());
        assertEquals("新功能", ((TextView) dialog.findViewById(R.id.exit_app_str2)).getText().toString());
        dialog.findViewById(R.id.ok_btn_layout).performClick();
        File file = new File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "来电秀.apk");
        NotificationManager nm = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        for (int i = 0; i < 500 && shadowOf(nm).getAllNotifications().isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals("安装包校验失败", shadowOf(shadowOf(nm).getAllNotifications().get(0)).getContentText());
        assertFalse(file.exists());
        assertNull(shadowOf(activity.getApplication()).getNextStartedActivity());
        assertTrue("a forced update stays open", dialog.isShowing());
    }
}
