/*
 * Light title bar theme. Each create method takes the base TitleBarStyle's view or drawable and
 * changes only its colors or background: dark gray title text, lighter side texts, a light
 * divider, the library's black left arrow and a white bar background.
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
 * 浅色风格样式
 */
public class LightTitleBarStyle extends TitleBarStyle {

    /**
     * The left text gets a selector that is transparent by default and shows the #0c000000 overlay
     * when pressed or focused. Left and right each build their own selector, so no drawable
     * instance is shared between the two views.
     */
    @Override
    public TextView createLeftView(Context context) {
        TextView leftView = super.createLeftView(context);
        leftView.setTextColor(Color.parseColor("#ff666666"));
        // 设置背景
        SelectorDrawable.Builder selector = new SelectorDrawable.Builder();
        selector.setDefault(new ColorDrawable(Color.TRANSPARENT));
        selector.setPressed(new ColorDrawable(Color.parseColor("#0c000000")));
        selector.setFocused(new ColorDrawable(Color.parseColor("#0c000000")));
        setBackground(leftView, selector.build());
        return leftView;
    }

    @Override
    public View createDivider(Context context) {
        // Keeps the base divider view and replaces only its background with a solid color
        // drawable.
        View divider = super.createDivider(context);
        // 设置颜色
        setBackground(divider, new ColorDrawable(Color.parseColor("#ffECECEC")));
        return divider;
    }

    @Override
    public TextView createTitleView(Context context) {
        TextView titleView = super.createTitleView(context);
        titleView.setTextColor(Color.parseColor("#ff222222"));
        return titleView;
    }

    @Override
    public Drawable createLeftIcon(Context context) {
        return getDrawable(context, R.drawable.bar_arrows_left_black);
    }

    @Override
    public TextView createRightView(Context context) {
        TextView rightView = super.createRightView(context);
        rightView.setTextColor(Color.parseColor("#ffA4A4A4"));
        // 设置背景
        SelectorDrawable.Builder selector = new SelectorDrawable.Builder();
        selector.setDefault(new ColorDrawable(Color.TRANSPARENT));
        selector.setPressed(new ColorDrawable(Color.parseColor("#0c000000")));
        selector.setFocused(new ColorDrawable(Color.parseColor("#0c000000")));
        setBackground(rightView, selector.build());
        return rightView;
    }

    @Override
    public Drawable createBackground(Context context) {
        return new ColorDrawable(Color.WHITE);
    }
}
