/*
 * Binds a live-room ad to a feed card. bindData() finds the small info card and the enter-live
 * button in the item view, fills the source and description text from the ad data, then starts the
 * button's stroke animations and shows it. getBaseViews() and getCouponViews() hand those views to
 * the parent class, and hide() collapses both again.
 */
package com.bytedance.sdk.dp.proguard.drawad;

import android.graphics.Color;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.bytedance.sdk.dp.dpsdk_live.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdObject;

/**
 * Card holder for a live ad. Every view field is assigned only in bindData(), so the view lists and
 * hide depend on bindData() having run first.
 */
class DrawLiveAdHolder extends DrawAdViewHolder {

    private TextView liveTextView;

    private View smallCardView;

    public DrawLiveAdHolder(View rootView, AdObject ad) {
        super(rootView, ad);
    }

    private View liveButton;

    @Override
    public List<View> getCouponViews() {
        List<View> views = new ArrayList<>();
        views.add(smallCardView);
        return views;
    }

    @Override
    public void hide() {
        // The null check tells whether bindData() has run; liveButton is assigned later in that
        // same method.
        if (smallCardView != null) {
            smallCardView.setVisibility(View.GONE);
            liveButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void bindData() {
        smallCardView = itemView.findViewById(R.id.ttdp_draw_item_video_ad_small_card1_layout);
        TextView adSource = smallCardView.findViewById(R.id.ttdp_draw_item_video_ad_source);
        // A source of "news" is shown as "@news".
        adSource.setText(String.format("@%s", data.getSource()));
        TextView videoTitle = smallCardView.findViewById(R.id.ttdp_draw_item_video_ad_desc_tv);
        // Title and description are merged into one text by buildDescText from DrawAdViewHolder.
        videoTitle.setText(buildDescText(smallCardView.getContext(), data.getTitle(), data.getDescription()));
        smallCardView.setVisibility(View.VISIBLE);

        liveButton = itemView.findViewById(R.id.ttdp_draw_item_ad_enter_live_btn);
        liveTextView = liveButton.findViewById(R.id.ttdp_draw_item_ad_enter_live_tv);
        View btnInnerStroke = liveButton.findViewById(R.id.ttdp_draw_item_ad_inner_stroke);
        View btnOuterStroke = liveButton.findViewById(R.id.ttdp_draw_item_ad_outer_stroke);
        focusLiveTxt(btnInnerStroke, btnOuterStroke);
    }

    /**
     * Left empty, so this card shows no change as playback progresses.
     */
    @Override
    public void onProgress(long millsRemain, long millsTotal) {

    }

    @Override
    public List<View> getBaseViews() {
        List<View> views = new ArrayList<>();
        views.add(smallCardView);
        // The live text is a base view but not a coupon view, whose list holds only the small
        // card.
        views.add(liveTextView);
        return views;
    }

    private void focusLiveTxt( View btnInnerStroke, View btnOuterStroke) {
        // Takes its context from liveButton, so that field must be set before this call, as
        // bindData() does.
        Animation inner = AnimationUtils.loadAnimation(liveButton.getContext(), R.anim.ttdp_enter_live_btn_inner_stroke);
        btnInnerStroke.startAnimation(inner);
        Animation outer = AnimationUtils.loadAnimation(liveButton.getContext(), R.anim.ttdp_enter_live_btn_outer_stroke);
        btnOuterStroke.startAnimation(outer);
        liveButton.setBackgroundColor(Color.parseColor("#10000000"));
        // The button stays hidden until its animations have started and its background is set.
        liveButton.setVisibility(View.VISIBLE);
    }


}
