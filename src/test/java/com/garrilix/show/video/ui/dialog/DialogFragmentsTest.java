package com.garrilix.show.video.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.garrilix.common.bean.UpdateInfoBean;
import com.garrilix.common.event.SettingType;
import com.garrilix.show.R;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import unnamed.AgreementCallback;

/** The dialog fragments: each opens with its layout and text, and its buttons do what the code says. */
@RunWith(RobolectricTestRunner.class)
public class DialogFragmentsTest {

    private FragmentActivity activity;
    private final List<String> calls = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    private AgreementCallback record() {
        return new AgreementCallback() {
            @Override
            public void onConfirm() {
                calls.add("confirm");
            }

            @Override
            public void onCancel() {
                calls.add("cancel");
            }
        };
    }

    private View view(Fragment f) {
        shadowOf(Looper.getMainLooper()).idle();
        return f.getView();
    }

    @Test
    public void rewardTipsShowsTheTypeAndReportsWhenItsTimerEnds() {
        RewardTipsDialogFragment dialog = RewardTipsDialogFragment.newInstance();
        dialog.setListener(result -> calls.add("result " + result));
        dialog.showWithType(activity.getSupportFragmentManager(), "tips", SettingType.WALLPAPER);
        View v = view(dialog);
        assertEquals("壁纸设置中…", ((TextView) v.findViewById(R.id.title)).getText().toString());
        assertTrue(dialog.isShowing());
        assertFalse(shadowOf(dialog.getDialog()).isCancelable());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        assertEquals(List.of("result 0"), calls);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void setResultsShowsTheResultOfEachTypeAndClosesOnTap() {
        String[] texts = {"来电秀设置成功,快去体验吧~", "壁纸设置成功！", "铃声设置成功！", "权限开启不全\n暂不能正常使用来电秀~"};
        for (int type = 0; type < texts.length; type++) {
            SetResultsDialogFragment dialog = SetResultsDialogFragment.newInstance();
            dialog.showWithType(activity.getSupportFragmentManager(), "result" + type, type);
            View v = view(dialog);
            assertEquals(texts[type], ((TextView) v.findViewById(R.id.tipsTv)).getText().toString());
            v.findViewById(R.id.closeIv).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(dialog.isShowing());
            assertNull(activity.getSupportFragmentManager().findFragmentByTag("result" + type));
        }
    }

    @Test
    public void openPermissionDialogsConfirmOrCancelAndClose() {
        OpenPermissDialog dialog = OpenPermissDialog.newInstance();
        dialog.showWithAgreement(activity.getSupportFragmentManager(), "OpenPermissDialog", null);
        dialog.setListener(record());
        view(dialog).findViewById(R.id.tvConfirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        dialog.showWithAgreement(activity.getSupportFragmentManager(), "OpenPermissDialog", null);
        view(dialog).findViewById(R.id.tvCancel).performClick();
        assertEquals(List.of("confirm", "cancel"), calls);

        OpenPermissXiaoMiDialog xiaomi = OpenPermissXiaoMiDialog.newInstance();
        xiaomi.showWithAgreement(activity.getSupportFragmentManager(), "去设置里打开自启动", null);
        xiaomi.setListener(new OpenPermissXiaoMiDialog.XiaoMiDialogCallback() {
            @Override
            public void onOpenAppSettings() {
                calls.add("app settings");
            }

            @Override
            public void onOpenSettings(Boolean isOpenSettings) {
                calls.add("opened " + isOpenSettings);
            }
        });
        View v = view(xiaomi);
        assertEquals("去设置里打开自启动", ((TextView) v.findViewById(R.id.tvContent)).getText().toString());
        v.findViewById(R.id.tvConfirm).performClick();
        assertEquals(List.of("confirm", "cancel", "app settings", "opened true"), calls);
    }

    @Test
    public void updateDialogShowsTheVersionAndItsButtonsAnswer() {
        UpdateInfoBean bean = new Gson().fromJson(
                "{\"versionname\":\"2.0\",\"message\":\"修复问题\",\"link\":\"http://127.0.0.1/a.apk\",\"is_force\":0}",
                UpdateInfoBean.class);
        Update1DialogFragment dialog = Update1DialogFragment.newInstance();
        dialog.showWithUpdateInfo(activity.getSupportFragmentManager(), "update", bean);
        dialog.setListener(record());
        View v = view(dialog);
        assertEquals("来电秀新版2.0", ((TextView) v.findViewById(R.id.exit_app_str)).getText().toString());
        assertEquals("修复问题", ((TextView) v.findViewById(R.id.exit_app_str2)).getText().toString());
        assertEquals(View.VISIBLE, v.findViewById(R.id.closeIv).getVisibility());
        v.findViewById(R.id.ok_btn_layout).performClick();
        v.findViewById(R.id.closeIv).performClick();
        assertEquals(List.of("confirm", "cancel"), calls);

        UpdateInfoBean forced = new Gson().fromJson("{\"versionname\":\"2.0\",\"message\":\"m\",\"is_force\":1}", UpdateInfoBean.class);
        Update1DialogFragment forcedDialog = Update1DialogFragment.newInstance();
        forcedDialog.showWithUpdateInfo(activity.getSupportFragmentManager(), "forced", forced);
        assertEquals(View.GONE, view(forcedDialog).findViewById(R.id.closeIv).getVisibility());
    }
}
