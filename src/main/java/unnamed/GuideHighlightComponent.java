package unnamed;

import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.binioter.guideview.Component;

/**
 * A pink "点我" badge over the highlighted button (variant A of the first-run guide).
 */
public class GuideHighlightComponent implements Component {

    @Override
    public View getView(LayoutInflater inflater) {
        TextView badge = new TextView(inflater.getContext());
        badge.setText("点我");
        badge.setTextColor(0xFFFFFFFF);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xFFFF56B5);
        bg.setCornerRadius(40);
        badge.setBackground(bg);
        badge.setPadding(24, 8, 24, 8);
        return badge;
    }

    @Override
    public int getAnchor() {
        return ANCHOR_OVER;
    }

    @Override
    public int getFitPosition() {
        return FIT_END;
    }

    @Override
    public int getXOffset() {
        return 0;
    }

    @Override
    public int getYOffset() {
        return 0;
    }
}
