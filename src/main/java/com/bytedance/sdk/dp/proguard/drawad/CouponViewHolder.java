/*
 * Shows a coupon panel over a draw-feed ad item. bindData looks up the panel's views, reads coupon
 * details from the ad data, fills in the type label, amount and validity period, then makes the
 * panel visible. hide and getCouponViews both work on the panel that bindData finds, so before
 * bindData runs, hide does nothing and getCouponViews returns a list holding a null entry.
 */
package com.bytedance.sdk.dp.proguard.drawad;

import android.view.View;
import android.widget.TextView;

import com.bytedance.sdk.dp.dpsdk_live.R;
import com.bytedance.sdk.dp.utils.LG;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import unnamed.AdObject;
import unnamed.CouponAdObject;

public class CouponViewHolder extends DrawAdViewHolder {

    private View couponLayout;
    private TextView amountView;
    private TextView typeView;
    private TextView expiredView;

    public CouponViewHolder(View itemView, AdObject adObject) {
        super(itemView, adObject);
    }

    @Override
    public void onProgress(long position, long total) {
        // ignore
    }

    @Override
    public List<View> getBaseViews() {
        List<View> baseViews = new ArrayList<>();
        baseViews.add(itemView);
        return baseViews;
    }

    @Override
    public void hide() {
        if (couponLayout != null) {
            couponLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void bindData() {
        couponLayout = itemView.findViewById(R.id.ttdp_draw_item_video_ad_coupon_layout);
        couponLayout.findViewById(R.id.ttdp_draw_ad_coupon_rmb);
        amountView = couponLayout.findViewById(R.id.ttdp_draw_ad_coupon_amount);
        typeView = couponLayout.findViewById(R.id.ttdp_draw_ad_coupon_type);
        expiredView = couponLayout.findViewById(R.id.ttdp_draw_ad_coupon_expired);

        // The bound data must be a CouponAdObject, or this cast throws. With no coupon info the
        // method returns before the panel is made visible.
        CouponAdObject adModel = (CouponAdObject) data;
        CouponAdObject.CouponInfo coupon = adModel.getCouponInfo();
        if (coupon == null) {
            return;
        }
        // Type 22 gets the no-threshold label and type 26 gets a label built from the threshold;
        // any other type leaves the label text as it was.
        if (coupon.type == 22) {
            typeView.setText("无门槛");
        } else if (coupon.type == 26) {
            typeView.setText(String.format("满%s可用", coupon.threshold));
        }
        amountView.setText(String.valueOf(coupon.amount));
        // Dates are read as year-month-day joined by dashes and shown joined by dots. If either
        // date fails to parse, the error is logged and the validity text is left unchanged.
        SimpleDateFormat validSdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        SimpleDateFormat disSdf = new SimpleDateFormat("yyyy.MM.dd", Locale.CHINA);
        Date startDate = null;
        Date endDate = null;
        try {
            startDate = validSdf.parse(coupon.startTime);
            endDate = validSdf.parse(coupon.expireTime);
        } catch (ParseException e) {
            LG.e("Parse coupon validity period failed: " + e);
        }
        if (startDate != null && endDate != null) {
            expiredView.setText(String.format("有效期 %s至%s",
                    disSdf.format(startDate), disSdf.format(endDate)));
        }
        couponLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public List<View> getCouponViews() {
        List<View> couponViews = new ArrayList<>();
        couponViews.add(couponLayout);
        return couponViews;
    }
}
