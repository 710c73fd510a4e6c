package com.garrilix.mvvm.magic;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Holder of the category strip in fragment_video_type (id nslVideo).
 */
public class RefreshSlideLayout extends FrameLayout {
  public RefreshSlideLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
