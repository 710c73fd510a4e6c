package com.bytedance.sdk.dp.proguard.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.dp.dpsdk_live.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.AdConfig;

@RunWith(RobolectricTestRunner.class)
public class ShareDialogTest {

    @After
    public void clearConfig() {
        AdConfig.getInstance().getShareItems().clear();
        AdConfig.getInstance().getExtendedShareItems().clear();
    }

    private static List<String> shown(ShareDialog dialog) {
        RecyclerView rv = dialog.findViewById(R.id.ttdp_recycler_view);
        rv.measure(0, 0);
        rv.layout(0, 0, 2000, 200);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            titles.add(((TextView) rv.getChildAt(i).findViewById(R.id.ttdp_tv_title)).getText().toString());
        }
        return titles;
    }

    @Test
    public void eachSheetListsItsItemsAndReportsTheTappedOne() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // empty configuration: each variant's defaults
        ShareDialog plain = ShareDialog.createDialog(activity);
        plain.setDislikeEnabled(false);
        plain.show();
        assertEquals(Arrays.asList("我的", "举报", "复制链接", "隐私设置"), shown(plain));
        plain.dismiss();

        // configured: filtered per variant, de-duplicated, in configured order
        AdConfig.getInstance().getShareItems().addAll(Arrays.asList("share", "block", "report", "share", "privacy_setting"));
        ShareDialog report = ReportShareDialog.createReportDialog(activity);
        report.show();
        assertEquals(Arrays.asList("举报", "隐私设置"), shown(report));
        assertEquals("更多", ((TextView) report.findViewById(R.id.ttdp_tv_share_dialog_title)).getText().toString());
        report.dismiss();

        BlockShareDialog block = BlockShareDialog.createBlockDialog(activity);
        List<String> tapped = new ArrayList<>();
        block.setShareListener(tapped::add);
        block.show();
        assertEquals(Arrays.asList("拉黑作者", "隐私设置"), shown(block));
        RecyclerView rv = block.findViewById(R.id.ttdp_recycler_view);
        rv.getChildAt(0).findViewById(R.id.ttdp_ll_channel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("block"), tapped);
        assertFalse(block.isShowing());

        AdConfig.getInstance().getExtendedShareItems().addAll(Arrays.asList("copy_link", "block", "dislike"));
        ShareDialog extended = ExtendedShareDialog.createExtendedDialog(activity);
        extended.show();
        assertEquals(Arrays.asList("复制链接", "不感兴趣"), shown(extended));
        extended.findViewById(R.id.ttdp_share_layout_cancel2).performClick();
        assertFalse(extended.isShowing());
    }
}
