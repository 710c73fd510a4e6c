package com.garrilix.show.video.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GridSpacingItemDecorationTest {

    private static Rect[] offsets(boolean includeEdge) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new GridLayoutManager(activity, 3));
        list.addItemDecoration(new GridSpacingItemDecoration(3, 30, 12, includeEdge));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
                View v = new View(parent.getContext());
                v.setLayoutParams(new RecyclerView.LayoutParams(100, 100));
                return new RecyclerView.ViewHolder(v) { };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) { }

            @Override
            public int getItemCount() {
                return 6;
            }
        });
        activity.setContentView(list, new ViewGroup.LayoutParams(600, 800));
        list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 600, 800);
        Rect[] out = new Rect[6];
        for (int i = 0; i < 6; i++) {
            out[i] = new Rect();
            list.getDecoratedBoundsWithMargins(list.getChildAt(i), out[i]);
            View child = list.getChildAt(i);
            out[i].set(child.getLeft() - out[i].left, child.getTop() - out[i].top,
                    out[i].right - child.getRight(), out[i].bottom - child.getBottom());
        }
        return out;
    }

    @Test
    public void withEdgesEveryGapIsTheSpacingAndRowsGetEdgeSpacing() {
        Rect[] r = offsets(true);
        assertEquals(new Rect(30, 12, 10, 12), r[0]);
        assertEquals(new Rect(20, 12, 20, 12), r[1]);
        assertEquals(new Rect(10, 12, 30, 12), r[2]);
        assertEquals(new Rect(30, 0, 10, 12), r[3]);
    }

    @Test
    public void withoutEdgesOuterSidesStayFlushAndOnlyLaterRowsGetATopGap() {
        Rect[] r = offsets(false);
        assertEquals(new Rect(0, 0, 20, 0), r[0]);
        assertEquals(new Rect(10, 0, 10, 0), r[1]);
        assertEquals(new Rect(20, 0, 0, 0), r[2]);
        assertEquals(new Rect(0, 12, 20, 0), r[3]);
    }
}
