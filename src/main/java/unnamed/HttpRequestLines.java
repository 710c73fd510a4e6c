package unnamed;

import java.net.Proxy;

import okhttp3.HttpUrl;
import okhttp3.Request;

public final class HttpRequestLines {

  /**
   * Path plus "?" and the query. Example: "/a" with "b=1" gives "/a?b=1". A null query adds no
   * "?", but an empty one still does.
   */
  public static String getUrlWithQuery(HttpUrl url) {
    String fullPath = url.encodedPath();
    String query = url.encodedQuery();
    if (query != null) {
      fullPath = fullPath + '?' + query;
    }
    return fullPath;
  }

  // plain HTTP through a proxy needs the absolute URL in the request line
  private static boolean shouldUseAbsoluteUri(Request request,
    Proxy.Type proxyType) {
    return !request.isHttps() && proxyType == Proxy.Type.HTTP;
  }

  /**
   * Builds "METHOD target HTTP/1.1". The target is the absolute URL only when request.isHttps() is false
   * and the proxy type is HTTP.
   */
  public static String buildRequestLine(Request request,
    Proxy.Type proxyType) {
    StringBuilder result = new StringBuilder();
    result.append(request.method());
    result.append(' ');

    if (shouldUseAbsoluteUri(request, proxyType)) {
      result.append(request.url());
    } else {
      result.append(getUrlWithQuery(request.url()));
    }

    result.append(" HTTP/1.1");
    return result.toString();
  }
}
