/*
 * Reports WebView page and error callbacks to an EventListenerAdapter while keeping
 * WebViewClient's default handling. Page start goes to onData, page finish to onMessage, and every
 * error kind to onEvent with a URL, a numeric code and a text description. The listener may be
 * null, and each callback checks it before use. The request-based onReceivedError converts its
 * arguments and calls the four-argument overload, so both error paths reach the listener through
 * one method.
 */
package unnamed;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import androidx.annotation.RequiresApi;

import android.webkit.WebViewClient;

public class WebViewClientWrapper extends WebViewClient {
  /**
   * Nullable; a null listener turns every callback into plain default WebViewClient behavior.
   */
  private EventListenerAdapter listener;

  public WebViewClientWrapper(EventListenerAdapter listener) {
    this.listener = listener;
  }

  @Override
  public void onPageFinished(WebView view, String url) {
    super.onPageFinished(view, url);
    if (listener != null) {
      listener.onMessage(url);
    }
  }

  @Override
  public void onPageStarted(WebView view, String url, Bitmap favicon) {
    super.onPageStarted(view, url, favicon);
    if (listener != null) {
      listener.onData(url);
    }
  }

  @Override
  public void onReceivedError(WebView view, int errorCode, String description,
                              String failingUrl) {
    super.onReceivedError(view, errorCode, description, failingUrl);
    if (listener != null) {
      listener.onEvent(failingUrl, errorCode, description);
    }
  }

  @Override
  @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
  public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
    super.onReceivedHttpError(view, request, errorResponse);
    if (listener != null) {
      // For HTTP errors, the code is the response status, for example 404, and the description is
      // its reason phrase.
      listener.onEvent(request.getUrl().toString(), errorResponse.getStatusCode(), errorResponse.getReasonPhrase());
    }
  }

  @Override
  public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
    // The listener is told before super runs; WebViewClient's default then cancels the load
    // through the handler.
    if (listener != null) {
      listener.onEvent(error.getUrl(), error.getPrimaryError(), error.toString());
    }
    super.onReceivedSslError(view, handler, error);
  }

  @Override
  @RequiresApi(api = Build.VERSION_CODES.M)
  public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
    int errorCode;
    String desc;
    String failingUrl;
    try {
      errorCode = error.getErrorCode();
      desc = String.valueOf(error.getDescription());
      failingUrl = request.getUrl().toString();
      // Routes through this class's four-argument override, which calls super and notifies the
      // listener once.
      onReceivedError(view, errorCode, desc, failingUrl);
    } catch (Throwable throwable) {
      super.onReceivedError(view, request, error);
    }
  }
}
