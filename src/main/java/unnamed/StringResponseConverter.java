/*
 * Request callback that reads the response body into a String with ResponseBodyReader, then closes
 * the response and returns the text.
 */
package unnamed;

import okhttp3.Response;

public abstract class StringResponseConverter extends SimpleRequestCallback<String> {
    private ResponseBodyReader converter = new ResponseBodyReader();

    @Override
    public String parseResponse(Response response) throws Throwable {
        String body = converter.read(response);
        response.close();
        return body;
    }
}
