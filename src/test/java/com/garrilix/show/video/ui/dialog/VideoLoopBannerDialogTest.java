package com.garrilix.show.video.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.garrilix.server.ServerRule;
import com.garrilix.show.R;
import com.garrilix.show.video.ui.activity.VideoPlayActivity;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.stx.xhb.androidx.XBanner;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppConfig;

/** The looping video banner: swipe guide on first open, a page of the type's videos, tap to play. */
@RunWith(RobolectricTestRunner.class)
public class VideoLoopBannerDialogTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void showsTheGuideThenTheTypesVideosAndATapOpensThePlayer() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        BasePopupView popup = new XPopup.Builder(activity)
                .asCustom(new VideoLoopBannerDialog(activity, new ArrayList<>(List.of("314701", "315873")))).show();
        View guide = popup.findViewById(R.id.lottieSwiperVideo);
        assertEquals(View.VISIBLE, guide.getVisibility());
        assertFalse(AppConfig.INSTANCE.getBoolean("IS_SHOW_SWIPER_VIDEO_GUIDE", true));
        guide.performClick();
        assertEquals(View.VISIBLE, popup.findViewById(R.id.clBanner).getVisibility());

        XBanner banner = popup.findViewById(R.id.xBanner);
        RecyclerView.Adapter<?> pages = ((ViewPager2) banner.getChildAt(0)).getAdapter();
        assertTrue(server.idleUntil(5000, () -> pages.getItemCount() > 0));

        RecyclerView list = (RecyclerView) ((ViewPager2) banner.getChildAt(0)).getChildAt(0);
        server.idleUntil(2000, () -> list.getChildCount() > 0);
        list.getChildAt(0).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName(), started.getComponent().getClassName());
        assertFalse(popup.isShow());
    }
}
