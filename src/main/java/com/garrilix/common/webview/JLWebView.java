package com.garrilix.common.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The app's WebView, as the log-out layout declares it.
 */
public class JLWebView extends WebView {
  public JLWebView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
