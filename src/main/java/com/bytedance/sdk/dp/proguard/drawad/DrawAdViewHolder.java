package com.bytedance.sdk.dp.proguard.drawad;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.View;

import java.util.List;

import unnamed.AdObject;

/**
 * A pro card of a mixed ad page (coupon, live): binds the ad into the page's card views.
 */
public abstract class DrawAdViewHolder {
    protected final View itemView;
    protected final AdObject data;

    public DrawAdViewHolder(View itemView, AdObject data) {
        this.itemView = itemView;
        this.data = data;
    }

    public abstract void bindData();

    public abstract void hide();

    public abstract void onProgress(long position, long total);

    /** Views whose click opens the ad. */
    public abstract List<View> getBaseViews();

    /** The card's own views (its button area). */
    public abstract List<View> getCouponViews();

    /** Title in bold, then the description. */
    protected CharSequence buildDescText(Context context, String title, String desc) {
        SpannableStringBuilder text = new SpannableStringBuilder();
        if (!TextUtils.isEmpty(title)) {
            text.append(title, new StyleSpan(Typeface.BOLD), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (!TextUtils.isEmpty(desc)) {
            text.append(text.length() > 0 ? " " : "").append(desc);
        }
        return text;
    }
}
