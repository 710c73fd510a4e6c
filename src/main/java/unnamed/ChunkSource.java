package unnamed;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Sink;

/**
 * Implementations are driven through a Request (prepare, createTrack), an opened Response.Builder
 * stream and a ResponseBody.
 */
public interface ChunkSource {

    Response.Builder openStream(boolean useNetwork) throws IOException;

    void flush() throws IOException;

    void close() throws IOException;

    void release();

    void prepare(Request cache) throws IOException;

    Sink createTrack(Request cache, long length);

    ResponseBody fetchResponse(Response data) throws IOException;
}
