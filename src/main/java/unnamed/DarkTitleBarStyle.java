/*
 * Dark theme for the title bar: each override takes the base TitleBarStyle view or drawable and
 * swaps in a black background, a white back arrow, a white divider and near-white text.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.hjq.bar.R;
import com.hjq.bar.SelectorDrawable;
import com.hjq.bar.TitleBarStyle;

/**
 * 黑色背景的标题栏
 */
public class DarkTitleBarStyle extends TitleBarStyle {

    @Override
    public Drawable createBackground(Context context) {
        return new ColorDrawable(Color.BLACK);
    }

    @Override
    public Drawable createLeftIcon(Context context) {
       return getDrawable(context, R.drawable.bar_arrows_left_white);
    }

    @Override
    public TextView createTitleView(Context context) {
        TextView textView = super.createTitleView(context);
        // ARGB colour with alpha 0xEE, which is white at about 93% opacity.
        textView.setTextColor(0xEEffffff);
        return textView;
    }

    @Override
    public View createDivider(Context context) {
        View centerView = super.createDivider(context);
        setBackground(centerView, new ColorDrawable(Color.WHITE));
        return centerView;
    }

    @Override
    public TextView createLeftView(Context context) {
        TextView leftView = super.createLeftView(context);
        // Side text is dimmer than the title: alpha 0xCC gives white at about 80% opacity.
        leftView.setTextColor(0xCCffffff);
        // Transparent at rest and 40% white (alpha 0x66) while pressed or focused, which gives
        // visible touch feedback on the black bar.
        SelectorDrawable.Builder drawable = new SelectorDrawable.Builder();
        drawable.setDefault(new ColorDrawable(Color.TRANSPARENT));
        drawable.setPressed(new ColorDrawable(0x66ffffff));
        drawable.setFocused(new ColorDrawable(0x66ffffff));
        setBackground(leftView, drawable.build());
        return leftView;
    }

    @Override
    public TextView createRightView(Context context) {
        TextView rightView = super.createRightView(context);
        // Uses the same colours and selector as the left view, so both side buttons look and react
        // alike.
        rightView.setTextColor(0xCCffffff);
        SelectorDrawable.Builder drawable = new SelectorDrawable.Builder();
        drawable.setDefault(new ColorDrawable(Color.TRANSPARENT));
        drawable.setPressed(new ColorDrawable(0x66ffffff));
        drawable.setFocused(new ColorDrawable(0x66ffffff));
        setBackground(rightView, drawable.build());
        return rightView;
    }
}
