/*
 * OkHttp interceptor that lets the AdTNC SDK rewrite each request URL before sending and then
 * reports the outcome back to the SDK. intercept gets a possibly rewritten request from
 * prepareRequest and proceeds with it. It reports successful responses through reportResponse, and
 * unsuccessful ones or thrown errors through reportError, always with the request actually sent.
 * SDK calls are wrapped so their failures never change the network result.
 */
package unnamed;

import com.bytedance.sdk.adtnc.AdTNCSdk;
import com.bytedance.sdk.adtnc.sdk.bean.TNCRequest;
import com.bytedance.sdk.adtnc.sdk.bean.TNCResponse;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class TncInterceptor implements Interceptor {
    private String appId;

    /**
     * Private, so instances come only from create().
     */
    private TncInterceptor(String appId) {
        this.appId = appId;
    }

    /**
     * Any failure while rewriting falls back to the unmodified chain.request() request, so the call
     * still goes out.
     */
    private Request prepareRequest(Interceptor.Chain chain) {
        try {
            Request request = chain.request();
            HttpUrl httpUrl = request.url();
            String srcUrl = httpUrl.toString();
            String filterUrl = AdTNCSdk.getInstance().filterUrl(appId, srcUrl);
            // The request is rebuilt only when the SDK returned a different string, and otherwise
            // the original request object is kept. newBuilder(String) returns null for an
            // unparseable link, so build() then throws and the catch sends the original request.
            if (!srcUrl.equals(filterUrl)) {
                HttpUrl newHttpUrl = httpUrl.newBuilder(filterUrl).build();
                Request.Builder builder = request.newBuilder();
                builder.url(newHttpUrl);
                request = builder.build();
            }
            return request;
        } catch (Throwable ignore) {
            return chain.request();
        }
    }

    private void reportResponse(Request request, Response response) {
        try {
            TNCRequest tncRequest = new TNCRequest(request.url().toString());
            // The response headers are flattened into a plain map for TNCResponse.
            TNCResponse tncResponse = new TNCResponse(response.code(), toHeaderMap(response.headers()));
            AdTNCSdk.getInstance().onResponse(appId, tncRequest, tncResponse);
        } catch (Throwable ignore) {
        }
    }

    private void reportError(Request request, Throwable err) {
        try {
            TNCRequest tncRequest = new TNCRequest(request.url().toString());
            AdTNCSdk.getInstance().onError(appId, tncRequest, err);
        } catch (Throwable ignore) {
        }
    }

    private Map<String, String> toHeaderMap(Headers headers) {
        Map<String, String> map = new HashMap<>();
        if (headers == null) {
            return map;
        }
        int size = headers.size();
        if (size <= 0) {
            return map;
        }
        for (int i = 0; i < size; i++) {
            // When a header name repeats, each later value overwrites the earlier one, so only the
            // last value for that name survives.
            map.put(headers.name(i), headers.value(i));
        }
        return map;
    }

    public static TncInterceptor create() {
        return new TncInterceptor("YOUR_TNC_APP_ID");
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = prepareRequest(chain);
        try {
            Response response = chain.proceed(request);
            // isSuccessful is true only for status codes 200 to 299.
            if (response.isSuccessful()) {
                reportResponse(request, response);
            } else {
                // When isSuccessful() is false, an error is reported with an empty IOException, but the
                // response is still returned.
                reportError(request, new IOException());
            }
            return response;
        } catch (Throwable err) {
            reportError(request, err);
            // Java's precise rethrow lets a Throwable be rethrown here, because err can only be an
            // IOException or an unchecked exception from proceed.
            throw err;
        }
    }
}
