package com.bytedance.sdk.dp.proguard.drawad;

import android.view.View;

import com.bytedance.sdk.dp.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.AdObject;

/**
 * Picks the pro card by style: 3 is the coupon card; a live ad (extra "open_ad_live_sign") gets
 * the live card; any other ad has no pro card.
 */
class ProControllerImpl implements ProController {
    static final int STYLE_COUPON = 3;
    private final int style;
    private final View root;
    private final AdObject ad;
    private DrawAdViewHolder holder;
    private boolean supportsPlay = true;

    ProControllerImpl(int style, View root, AdObject ad) {
        this.style = style;
        this.root = root;
        this.ad = ad;
    }

    @Override
    public ProController build() {
        Map<String, Object> extra = ad == null ? null : ad.getExtraInfo();
        if (style == STYLE_COUPON) {
            holder = new CouponViewHolder(root, ad);
        } else if (extra != null && Boolean.TRUE.equals(extra.get("open_ad_live_sign"))) {
            holder = new DrawLiveAdHolder(root, ad);
        }
        return this;
    }

    /** Lifts the card views by offset dp. */
    @Override
    public void setOffset(int offset) {
        root.setPadding(root.getPaddingLeft(), root.getPaddingTop(), root.getPaddingRight(), ScreenUtils.dpToPx(Math.max(0, offset)));
    }

    @Override
    public void setSupportsPlay(boolean supportsPlay) {
        this.supportsPlay = supportsPlay;
    }

    @Override
    public void show() {
        if (holder != null) {
            holder.bindData();
        }
    }

    @Override
    public void pause() {
        if (holder != null) {
            holder.hide();
        }
    }

    /** Progress reaches the card only while the ad's video plays in the page. */
    @Override
    public void updateProgress(long position, long duration) {
        if (holder != null && supportsPlay) {
            holder.onProgress(position, duration);
        }
    }

    @Override
    public List<View> getPrimaryViews() {
        return holder == null ? new ArrayList<>() : nonNull(holder.getBaseViews());
    }

    @Override
    public List<View> getSecondaryViews() {
        return holder == null ? new ArrayList<>() : nonNull(holder.getCouponViews());
    }

    private static List<View> nonNull(List<View> views) {
        List<View> list = new ArrayList<>();
        for (View v : views) {
            if (v != null) {
                list.add(v);
            }
        }
        return list;
    }
}
