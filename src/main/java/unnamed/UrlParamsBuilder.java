/*
 * Builds a URL from a base and repeatable query parameters kept in insertion order. The add
 * methods append values to a key's list, and build() encodes them as UTF-8 and joins them onto the
 * base with "?" or "&".
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class UrlParamsBuilder {
    /**
     * HTTP URL parameter value map.
     */
    private final Map<String, List<String>> params = new LinkedHashMap<String, List<String>>();

    /**
     * 基本的url地址
     */
    private String baseUrl;

    public UrlParamsBuilder(String url) {
        baseUrl = url;
    }

    /**
     * Encode a key or value string content.
     */
    private String encode(String content, String encoding) {
        // A null charset falls back to ISO-8859-1, and an unsupported charset name becomes an
        // IllegalArgumentException. URLEncoder encodes a space as "+".
        try {
            return URLEncoder.encode(content,
                    encoding == null ? "ISO-8859-1" : encoding);
        } catch (UnsupportedEncodingException problem) {
            throw new IllegalArgumentException(problem);
        }
    }

    @Override
    public String toString() {
        return build();
    }

    public String build() {
        // With no parameters, the base is returned as given, even if it is null.
        if (params.isEmpty()) {
            return baseUrl;
        }
        String paramsString = encodeParams(params, "UTF-8");
        String url;
        // Base "/p" with a=1 and b="x y" gives "/p?a=1&b=x+y"; base "/p?z=0" gives
        // "/p?z=0&a=1&b=x+y"; a null or empty base gives only "a=1&b=x+y".
        if (baseUrl != null && baseUrl.length() != 0) { //原来url不为null
            if (baseUrl.indexOf('?') >= 0) { //已经带有?
                url = baseUrl + "&" + paramsString;
            } else {
                url = baseUrl + "?" + paramsString;
            }
        } else {
            url = paramsString;
        }
        return url;
    }

    /**
     * Keys keep the order in which they were first added, and a repeated key keeps every value in
     * order, so addInt("a", 1) then addInt("a", 2) gives "a=1&a=2".
     */
    public void addInt(String key, int i) {

        List<String> values = params.get(key);
        if (values == null) {
            values = new LinkedList<String>();
        }
        values.add(String.valueOf(i));
        params.put(key, values);
    }


    public void addString(String key, String string) {

        List<String> values = params.get(key);
        if (values == null) {
            values = new LinkedList<String>();
        }
        // A null string becomes the text "null", since String.valueOf receives it as an Object.
        values.add(String.valueOf(string));
        params.put(key, values);
    }

    public void addDouble(String key, double d) {

        List<String> values = params.get(key);
        if (values == null) {
            values = new LinkedList<String>();
        }
        // Doubles use Java's own text form, so 1.0 becomes "1.0" and 1e7 becomes "1.0E7".
        values.add(String.valueOf(d));
        params.put(key, values);
    }

    /**
     * Encode parameters in a list of key-value pairs.
     *
     * @param charset encoding used.
     * @return encoded string.
     */
    public String encodeParams(Map<String, List<String>> params, String charset) {
        StringBuilder encodedParams = new StringBuilder();
        for (Map.Entry<String, List<String>> entry : params.entrySet()) {
            final String encodedName = encode(entry.getKey(), charset);
            List<String> values = entry.getValue();
            if (values != null && values.size() > 0) {
                for (String value : values) {
                    // A null or empty value writes the key alone, with no "=".
                    final String encodedValue = (value != null ? encode(value, charset) : "");
                    if (encodedParams.length() > 0) {
                        encodedParams.append("&");
                    }
                    encodedParams.append(encodedName);
                    if (!encodedValue.isEmpty()) {
                        encodedParams.append("=").append(encodedValue);
                    }
                }
            }
        }
        return encodedParams.toString();
    }
}
