package unnamed;

import com.bytedance.sdk.adtnc.AdTNCSdk;
import com.bytedance.sdk.adtnc.sdk.bean.TNCRequest;
import com.bytedance.sdk.adtnc.sdk.bean.TNCResponse;
import com.bytedance.sdk.dp.proguard.bu.t;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Rewrites request URLs through AdTNCSdk for appId and reports each outcome to it, without letting
 * reporting failures reach the caller.
 */
public class TncInterceptor implements com.bytedance.sdk.dp.proguard.bu.u23a {
    private String appId;

    private TncInterceptor(String appId) {
        this.appId = appId;
    }

    /**
     * Any failure while rewriting falls back to the unmodified chain.a() request, so the call
     * still goes out.
     */
    private com.bytedance.sdk.dp.proguard.bu.u174d prepareRequest(com.bytedance.sdk.dp.proguard.bu.u23a.ud05 chain) {
        try {
            com.bytedance.sdk.dp.proguard.bu.u174d request = chain.a();
            t httpUrl = request.അ();
            String srcUrl = httpUrl.ଟ().toString();
            String filterUrl = AdTNCSdk.getInstance().filterUrl(appId, srcUrl);
            // A new request is built only when the filtered URL differs from the original.
            if (!srcUrl.equals(filterUrl)) {
                t newHttpUrl = httpUrl.ᙠ(filterUrl).ᆟ();
                com.bytedance.sdk.dp.proguard.bu.u174d.ud05 builder = request.ଟ();
                builder.ჱ(newHttpUrl);
                request = builder.Ꭿ();
            }
            return request;
        } catch (Throwable ignore) {
            return chain.a();
        }
    }

    /**
     * Reporting errors are swallowed so they never replace the real response.
     */
    private void reportResponse(com.bytedance.sdk.dp.proguard.bu.u174d request, com.bytedance.sdk.dp.proguard.bu.u168f response) {
        try {
            TNCRequest tncRequest = new TNCRequest(request.അ().toString());
            TNCResponse tncResponse = new TNCResponse(response.ເ(), toHeaderMap(response.ᔶ()));
            AdTNCSdk.getInstance().onResponse(appId, tncRequest, tncResponse);
        } catch (Throwable ignore) {
        }
    }

    private void reportError(com.bytedance.sdk.dp.proguard.bu.u174d request, Throwable err) {
        try {
            TNCRequest tncRequest = new TNCRequest(request.അ().toString());
            AdTNCSdk.getInstance().onError(appId, tncRequest, err);
        } catch (Throwable ignore) {
        }
    }

    /**
     * Returns an empty, mutable map for null headers or a non-positive count; a repeated header
     * name keeps its last value.
     */
    private Map<String, String> toHeaderMap(com.bytedance.sdk.dp.proguard.bu.u1791 headers) {
        Map<String, String> map = new HashMap<>();
        if (headers == null) {
            return map;
        }
        int size = headers.അ();
        if (size <= 0) {
            return map;
        }
        for (int i = 0; i < size; i++) {
            map.put(headers.ឥ(i), headers.བྷ(i));
        }
        return map;
    }

    /**
     * Every instance from create uses the same app id for all AdTNCSdk calls.
     */
    public static TncInterceptor create() {
        return new TncInterceptor("YOUR_TNC_APP_ID");
    }

    @Override
    public com.bytedance.sdk.dp.proguard.bu.u168f അ(com.bytedance.sdk.dp.proguard.bu.u23a.ud05 chain) throws IOException {
        com.bytedance.sdk.dp.proguard.bu.u174d request = prepareRequest(chain);
        try {
            // Reports use the rewritten request, so AdTNCSdk sees the filtered URL.
            com.bytedance.sdk.dp.proguard.bu.u168f response = chain.അ(request);
            if (response.ҏ()) {
                reportResponse(request, response);
            } else {
                // When ҏ() is false, an error is reported with an empty IOException, but the
                // response is still returned.
                reportError(request, new IOException());
            }
            return response;
        } catch (Throwable err) {
            reportError(request, err);
            // The original throwable is rethrown after reporting, so callers see the same failure.
            throw err;
        }
    }
}
