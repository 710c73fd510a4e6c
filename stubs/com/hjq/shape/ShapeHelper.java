// Stand-in for hjq ShapeView (com.hjq.shape): paints a view's background as a rounded solid shape from the
// attributes shape_solidColor and shape_radius.
package com.hjq.shape;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.hjq.shape.R;

public final class ShapeHelper {
    private ShapeHelper() {
    }

    public static void apply(View view, Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ShapeView);
        if (a.hasValue(R.styleable.ShapeView_shape_solidColor)) {
            GradientDrawable shape = new GradientDrawable();
            shape.setColor(a.getColor(R.styleable.ShapeView_shape_solidColor, 0));
            shape.setCornerRadius(a.getDimension(R.styleable.ShapeView_shape_radius, 0));
            view.setBackground(shape);
        }
        a.recycle();
    }
}
