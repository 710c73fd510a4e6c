// Stand-in for the content SDK (com.bytedance.sdk.dp, not served): the news tab strip over a ViewPager,
// one text per page and an indicator under the selected one.
package com.bytedance.sdk.dp.host.core.view.tab;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class NewsPagerSlidingTab extends HorizontalScrollView {

    public static class TabItem {
        private String title;
        private final String category;
        TextView view;

        public TabItem(String title, String category) {
            this.title = title;
            this.category = category;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
            if (view != null) {
                view.setText(title);
            }
        }

        public String getCategory() {
            return category;
        }
    }

    private final LinearLayout container;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int normalColor = 0xFF666666;
    private int selectedColor = 0xFF161823;
    private boolean roundCorner;
    private int indicatorWidth;
    private int textSize;
    private ViewPager pager;
    private ViewPager.OnPageChangeListener listener;
    private int selected;

    public NewsPagerSlidingTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setWillNotDraw(false);
        container = new LinearLayout(context);
        addView(container, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        paint.setColor(0xFFF04142);
    }

    public void setTabTextColorNormal(int color) {
        normalColor = color;
    }

    public void setTabTextColorSelected(int color) {
        selectedColor = color;
    }

    public void setIndicatorColor(int color) {
        paint.setColor(color);
    }

    public void setRoundCornor(boolean round) {
        roundCorner = round;
    }

    public void setEnableIndicatorAnim(boolean enable) {
    }

    public void setIndicatorWidth(int width) {
        indicatorWidth = width;
    }

    /** Text size in px. */
    public void setTextSize(int size) {
        textSize = size;
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.listener = listener;
    }

    public void setViewPager(ViewPager viewPager) {
        pager = viewPager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
                if (listener != null) {
                    listener.onPageSelected(position);
                }
            }
        });
        container.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            TextView tv = new TextView(getContext());
            tv.setGravity(Gravity.CENTER);
            int pad = (int) (12 * getResources().getDisplayMetrics().density);
            tv.setPadding(pad, 0, pad, 0);
            if (textSize > 0) {
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            }
            CharSequence title = adapter.getPageTitle(i);
            tv.setText(title);
            if (adapter instanceof NewsPagerAdapter) {
                ((NewsPagerAdapter) adapter).getTab(i).view = tv;
            }
            final int index = i;
            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    pager.setCurrentItem(index);
                }
            });
            container.addView(tv, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        select(pager.getCurrentItem());
    }

    private void select(int position) {
        selected = position;
        for (int i = 0; i < container.getChildCount(); i++) {
            ((TextView) container.getChildAt(i)).setTextColor(i == position ? selectedColor : normalColor);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = container.getChildAt(selected);
        if (tab == null) {
            return;
        }
        float h = 3 * getResources().getDisplayMetrics().density;
        float w = indicatorWidth > 0 ? indicatorWidth : tab.getWidth();
        float left = tab.getLeft() + (tab.getWidth() - w) / 2f;
        RectF rect = new RectF(left, getHeight() - h, left + w, getHeight());
        float r = roundCorner ? h / 2 : 0;
        canvas.drawRoundRect(rect, r, r, paint);
    }
}
