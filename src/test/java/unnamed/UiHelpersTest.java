package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.airbnb.lottie.LottieDrawable;
import com.binioter.guideview.GuideBuilder;
import com.garrilix.show.R;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.impl.FullScreenPopupView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Cluster U: title-bar styles on the TitleBar, the confirm dialog, the popup animator and the Lottie guide. */
@RunWith(RobolectricTestRunner.class)
public class UiHelpersTest {

    private FragmentActivity activity;
    private final List<String> calls = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        TitleBar.setDefaultStyle(null);
    }

    private static TextView child(ViewGroup bar, String text) {
        for (int i = 0; i < bar.getChildCount(); i++) {
            View v = bar.getChildAt(i);
            if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
                return (TextView) v;
            }
        }
        throw new AssertionError(text);
    }

    @Test
    public void titleBarStylesPaintTheBarAndClicksReachTheListener() {
        TitleBar.setDefaultStyle(new DarkTitleBarStyle());
        TitleBar dark = new TitleBar(activity).setTitle("提现").setRightTitle("规则说明");
        assertEquals(Color.BLACK, ((ColorDrawable) dark.getBackground()).getColor());
        assertEquals(0xEEffffff, child(dark, "提现").getCurrentTextColor());
        dark.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View view) {
                calls.add("left");
            }

            @Override
            public void onTitleClick(View view) {
                calls.add("title");
            }

            @Override
            public void onRightClick(View view) {
                calls.add("right");
            }
        });
        child(dark, "规则说明").performClick();
        child(dark, "提现").performClick();
        assertEquals(List.of("right", "title"), calls);

        TitleBar.setDefaultStyle(new LightTitleBarStyle());
        TitleBar light = new TitleBar(activity).setTitle("我的喜欢");
        assertEquals(Color.WHITE, ((ColorDrawable) light.getBackground()).getColor());
        assertEquals(0xff222222, child(light, "我的喜欢").getCurrentTextColor());
    }

    @Test
    public void confirmDialogShowsItsTextsAndAnswers() {
        ConfirmDialog dialog = new ConfirmDialog(activity).setMessage("是否确认开启权限？").setDescription("需要存储权限")
                .setListener(new AgreementCallback() {
                    @Override
                    public void onConfirm() {
                        calls.add("confirm");
                    }

                    @Override
                    public void onCancel() {
                        calls.add("cancel");
                    }
                });
        dialog.show();
        assertEquals("是否确认开启权限？", ((TextView) dialog.findViewById(R.id.dialogMessage)).getText().toString());
        assertEquals("需要存储权限", ((TextView) dialog.findViewById(R.id.dialog_description)).getText().toString());
        dialog.findViewById(R.id.confirm).performClick();
        assertFalse(dialog.isShowing());
        dialog.show();
        dialog.findViewById(R.id.cancel).performClick();
        assertEquals(List.of("confirm", "cancel"), calls);
    }

    @Test
    public void scaleAlphaAnimatorFadesThePopupIn() {
        FullScreenPopupView popup = new FullScreenPopupView(activity);
        View target = popup.getChildAt(0);
        BasePopupView shown = new XPopup.Builder(activity)
                .customAnimator(new ScaleAlphaAnimator(target, 200, PopupAnimation.ScaleAlphaFromCenter))
                .asCustom(popup).show();
        assertEquals(0f, target.getAlpha(), 0f);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(1f, target.getAlpha(), 0.01f);
        assertTrue(shown.isShow());
    }

    @Test
    public void lottieGuidePlaysOverTheTargetAndATapClosesIt() throws Exception {
        View target = new View(activity);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(target, new FrameLayout.LayoutParams(200, 100));
        new GuideBuilder().setTargetView(target).setOutsideTouchable(true)
                .setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
                    @Override
                    public void onShown() {
                        calls.add("shown");
                    }

                    @Override
                    public void onDismiss() {
                        calls.add("dismissed");
                    }

                    @Override
                    public void onTargetClick() {
                    }

                    @Override
                    public void onMaskClick() {
                    }
                })
                .addComponent(new LottieGuideView(activity, 0)).createGuide().show(activity);
        ImageView image = activity.getWindow().getDecorView().findViewById(R.id.guideImage);
        LottieDrawable drawable = (LottieDrawable) image.getDrawable();
        for (int i = 0; i < 300 && drawable.getComposition() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertNotNull(drawable.getComposition());
        View mask = (View) image.getParent().getParent();
        mask.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 500, 500, 0));
        assertEquals(List.of("shown", "dismissed"), calls);
        assertEquals(null, mask.getParent());
    }
}
