package unnamed;

import com.bytedance.sdk.dp.proguard.bu.t;
import com.bytedance.sdk.dp.proguard.bu.u174d;

import java.net.Proxy;

public final class HttpRequestLines {

  /**
   * Path plus "?" and the query. Example: "/a" with "b=1" gives "/a?b=1". A null query adds no
   * "?", but an empty one still does.
   */
  public static String getUrlWithQuery(t url) {
    String fullPath = url.ᔻ();
    String query = url.ѭ();
    if (query != null) {
      fullPath = fullPath + '?' + query;
    }
    return fullPath;
  }

  // plain HTTP through a proxy needs the absolute URL in the request line
  private static boolean shouldUseAbsoluteUri(u174d request,
    Proxy.Type proxyType) {
    return !request.Ꭿ() && proxyType == Proxy.Type.HTTP;
  }

  /**
   * Builds "METHOD target HTTP/1.1". The target is the absolute URL only when request.Ꭿ() is false
   * and the proxy type is HTTP.
   */
  public static String buildRequestLine(u174d request,
    Proxy.Type proxyType) {
    StringBuilder result = new StringBuilder();
    result.append(request.ᚏ());
    result.append(' ');

    if (shouldUseAbsoluteUri(request, proxyType)) {
      result.append(request.അ());
    } else {
      result.append(getUrlWithQuery(request.അ()));
    }

    result.append(" HTTP/1.1");
    return result.toString();
  }
}
