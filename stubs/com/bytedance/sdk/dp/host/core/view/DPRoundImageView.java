// Stand-in for the content SDK (com.bytedance.sdk.dp, not served): image view clipped to rounded corners.
package com.bytedance.sdk.dp.host.core.view;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;

public class DPRoundImageView extends ImageView {
    private float radius;

    public DPRoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        setClipToOutline(true);
    }

    /** Corner radius in dp. */
    public void setCornerRadius(float radiusDp) {
        radius = radiusDp * getResources().getDisplayMetrics().density;
        invalidateOutline();
    }

    /** Per-corner radii (px); the outline takes the largest one for all corners. */
    public void setCornerTopLeftRadius(int px) {
        corner(px);
    }

    public void setCornerTopRightRadius(int px) {
        corner(px);
    }

    public void setCornerBottomRightRadius(int px) {
        corner(px);
    }

    public void setCornerBottomLeftRadius(int px) {
        corner(px);
    }

    private void corner(int px) {
        radius = Math.max(radius, px);
        invalidateOutline();
    }
}
