/*
 * Shows a full-screen tip telling the user which permission to turn on, and closes when the root
 * layout is tapped. On each resume the tip text is read from AppConfig, with a built-in default,
 * and a fixed character range of it is coloured pink without underline. When the activity is
 * destroyed it sets the shared AppCommon setting flag to true.
 */
package com.garrilix.show.video.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrilix.common.app.AppCommon;
import com.garrilix.mvvm.base.BaseNoDbActivity;
import com.garrilix.show.R;
import com.garrilix.show.video.viewmodel.VideoPlayViewModel;

import unnamed.AppConfig;

public class SettingGuideActivity extends BaseNoDbActivity<VideoPlayViewModel> {
    private RelativeLayout rootLayout;
    private TextView openSetTopText;


    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        rootLayout = (RelativeLayout) findViewById(R.id.root_lay);
        openSetTopText = (TextView) findViewById(R.id.openset_top_text);
        // Tapping anywhere on the root layout closes the tip.
        rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public int layoutId() {
        return R.layout.dialog_tip_openset_startup;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy, so the flag is raised however the tip was closed.
        AppCommon.instance.setSettingFlag(true);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reading the text here rather than in initView refreshes it each time the activity
        // returns to the foreground.
        String tipMes = AppConfig.instance.getString("权限说明", "找到【虎虎来电秀】，开启通话权限");
        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        spannableString.append(tipMes);
        // The span covers indices 2 to 8 (end 9 exclusive), seven characters; for a text
        // "abcdefghij" it colours "cdefghi". The text must be at least 9 characters long or
        // setSpan throws. The empty onClick means the span only restyles the text and attaches no
        // tap action.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(Color.parseColor("#FF56B5"));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(@NonNull View widget) {

            }
        }, 2, 9, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        openSetTopText.setText(spannableString);
    }

}
