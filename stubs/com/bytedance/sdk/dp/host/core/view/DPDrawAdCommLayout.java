// Stand-in for the content SDK's internals (com.bytedance.sdk.dp.host.core.view, not served): the bottom-right block of
// a draw ad page (author avatar, music disc, marquee line), kept clear of the host's bottom offset.
package com.bytedance.sdk.dp.host.core.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.sdk.dp.proguard.drawad.DrawAdapter;

public class DPDrawAdCommLayout extends LinearLayout {
    private final DPCircleImage avatarView;
    private final ImageView musicView;
    private final TextView marqueeView;
    private DrawAdapter.DrawCallback drawCallback;
    private int bottomOffset;

    public DPDrawAdCommLayout(Context context) {
        this(context, null);
    }

    public DPDrawAdCommLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.END | Gravity.BOTTOM);
        int size = (int) (44 * getResources().getDisplayMetrics().density);
        avatarView = new DPCircleImage(context);
        avatarView.setBackgroundColor(Color.LTGRAY);
        addView(avatarView, new LayoutParams(size, size));
        musicView = new ImageView(context);
        musicView.setBackgroundColor(Color.DKGRAY);
        addView(musicView, new LayoutParams(size, size));
        marqueeView = new TextView(context);
        marqueeView.setTextColor(Color.WHITE);
        marqueeView.setSingleLine(true);
        marqueeView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        marqueeView.setText("@广告");
        addView(marqueeView);
    }

    public void setClickDrawListener(DrawAdapter.DrawCallback callback) {
        this.drawCallback = callback;
    }

    /** Bottom offset in dp. */
    public void setBottomOffset(int offsetDp) {
        this.bottomOffset = Math.max(0, offsetDp);
    }

    public void show() {
        setPadding(0, 0, 0, (int) (bottomOffset * getResources().getDisplayMetrics().density));
        setVisibility(VISIBLE);
        resetMusic();
    }

    public void setMarqueeVisible(boolean visible) {
        marqueeView.setVisibility(visible ? VISIBLE : GONE);
        marqueeView.setSelected(visible);
    }

    public DPCircleImage getAvatarView() {
        return avatarView;
    }

    public ImageView getMusicImgView() {
        return musicView;
    }

    /** The music disc shows as playing. */
    public void resetMusic() {
        musicView.setAlpha(1f);
    }

    /** The music disc shows as paused (dimmed). */
    public void pauseMusic() {
        musicView.setAlpha(0.4f);
    }

    public void release() {
        pauseMusic();
        drawCallback = null;
    }
}
