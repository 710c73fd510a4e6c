// Stand-in for hjq TitleBar (com.hjq.bar): the bar's default style; it makes the bar's views and drawables.
package com.hjq.bar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

public class TitleBarStyle {

    public Drawable createBackground(Context context) {
        return new ColorDrawable(Color.WHITE);
    }

    public Drawable createLeftIcon(Context context) {
        return getDrawable(context, R.drawable.bar_arrows_left_black);
    }

    public TextView createTitleView(Context context) {
        TextView view = createTextView(context, 18);
        view.setTextColor(0xFF222222);
        view.setSingleLine(true);
        return view;
    }

    public TextView createLeftView(Context context) {
        return createTextView(context, 15);
    }

    public TextView createRightView(Context context) {
        return createTextView(context, 15);
    }

    public View createDivider(Context context) {
        View divider = new View(context);
        divider.setBackgroundColor(0xFFECECEC);
        return divider;
    }

    protected TextView createTextView(Context context, int sp) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(pad, 0, pad, 0);
        view.setTextColor(0xFF666666);
        return view;
    }

    public Drawable getDrawable(Context context, int id) {
        return ContextCompat.getDrawable(context, id);
    }

    public void setBackground(View view, Drawable drawable) {
        view.setBackground(drawable);
    }
}
