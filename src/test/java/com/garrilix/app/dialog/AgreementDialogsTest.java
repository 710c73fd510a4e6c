package com.garrilix.app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.garrilix.common.bean.AgreementBean;
import com.garrilix.show.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import unnamed.AgreementCallback;
import unnamed.AppConfig;

/** The first-run agreement dialogs: text with working links, agree and refuse. */
@RunWith(RobolectricTestRunner.class)
public class AgreementDialogsTest {

    @Test
    public void agreementShowsItsTextLinksThePagesAndAnswers() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<String> calls = new ArrayList<>();
        AgreementCallback record = new AgreementCallback() {
            @Override
            public void onConfirm() {
                calls.add("agree");
            }

            @Override
            public void onCancel() {
                calls.add("refuse");
            }
        };
        AppConfig.INSTANCE.putString("隐私政策", "http://127.0.0.1/privacy");
        UserAgreementDialog dialog = UserAgreementDialog.newInstance();
        dialog.show(activity.getSupportFragmentManager(), "UserAgreementDialog",
                new AgreementBean("温馨提示", "请阅读《用户协议》与《隐私政策》"));
        dialog.setCallback(record);
        shadowOf(Looper.getMainLooper()).idle();
        View v = dialog.getView();
        assertEquals("温馨提示", ((TextView) v.findViewById(R.id.tvTitle)).getText().toString());
        Spanned content = (Spanned) ((TextView) v.findViewById(R.id.tvContent)).getText();
        ClickableSpan[] links = content.getSpans(0, content.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        links[1].onClick(v);
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals("http://127.0.0.1/privacy", page.getStringExtra("Url"));
        v.findViewById(R.id.tvReject).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isDialogShowing());

        UserReAgreementDialog again = UserReAgreementDialog.newInstance();
        again.show(activity.getSupportFragmentManager(), "UserReAgreementDialog");
        again.setCallback(record);
        shadowOf(Looper.getMainLooper()).idle();
        again.getView().findViewById(R.id.tvAgree).performClick();
        assertEquals(List.of("refuse", "agree"), calls);
    }
}
