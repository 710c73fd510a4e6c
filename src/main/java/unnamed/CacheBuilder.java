package unnamed;

import android.text.TextUtils;

import org.json.JSONObject;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * A POST request sent with HttpCacheManager's client (built on first use). The params go as a JSON
 * object when the Content-Type header names JSON, else as a form.
 */
public class CacheBuilder implements RequestBuilder {
    private String url;
    private final Map<String, String> headers = new LinkedHashMap<>();
    private final Map<String, String> params = new LinkedHashMap<>();

    public CacheBuilder url(String url) {
        this.url = url;
        return this;
    }

    public CacheBuilder addHeader(String name, String value) {
        headers.put(name, value);
        return this;
    }

    public CacheBuilder params(Map<String, String> params) {
        if (params != null) {
            this.params.putAll(params);
        }
        return this;
    }

    Request build() {
        String contentType = headers.get("Content-Type");
        RequestBody body;
        if (contentType != null && contentType.contains("json")) {
            body = RequestBody.create(new JSONObject(params).toString(), MediaType.parse(contentType));
        } else {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> param : params.entrySet()) {
                form.add(param.getKey(), param.getValue() == null ? "" : param.getValue());
            }
            body = form.build();
        }
        Request.Builder builder = new Request.Builder().url(url).post(body);
        for (Map.Entry<String, String> header : headers.entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        return builder.build();
    }

    @Override
    public void send(final RequestCallback<String> callback) {
        final HttpCacheManager manager = HttpCacheManager.getInstance();
        OkHttpClient client = manager.getCache();
        if (client == null) {
            manager.init(Collections.emptyList());
            client = manager.getCache();
        }
        final Request request;
        try {
            request = build();
        } catch (RuntimeException e) {
            manager.getMainHandler().post(() -> callback.onFailure(this, -1, ErrorMessages.getMessage(-1), e));
            return;
        }
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                manager.getMainHandler().post(() -> callback.onFailure(CacheBuilder.this, -1, ErrorMessages.getMessage(-1), e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                final int code = response.code();
                String text = null;
                IOException error = null;
                try {
                    text = response.body() == null ? "" : response.body().string();
                } catch (IOException e) {
                    error = e;
                } finally {
                    response.close();
                }
                final String body = text;
                final IOException readError = error;
                manager.getMainHandler().post(() -> {
                    if (readError != null) {
                        callback.onFailure(CacheBuilder.this, -1, ErrorMessages.getMessage(-1), readError);
                    } else if (code < 200 || code >= 300) {
                        callback.onFailure(CacheBuilder.this, code, TextUtils.isEmpty(response.message()) ? ErrorMessages.getMessage(-1) : response.message(), null);
                    } else {
                        callback.onResponse(CacheBuilder.this, new HttpResponse<>(code, body));
                    }
                });
            }
        });
    }
}
