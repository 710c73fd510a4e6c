package unnamed;

import com.bytedance.sdk.dp.proguard.bt.u272;
import com.bytedance.sdk.dp.proguard.bu.u10f1;
import com.bytedance.sdk.dp.proguard.bu.u168f;
import com.bytedance.sdk.dp.proguard.bu.u174d;

import java.io.IOException;

/**
 * Implementations are driven through a u174d cache (prepare, createTrack), an opened u168f.ud05
 * stream and a u10f1 response.
 */
public interface ChunkSource {

    u168f.ud05 openStream(boolean useNetwork) throws IOException;

    void flush() throws IOException;

    void close() throws IOException;

    void release();

    void prepare(u174d cache) throws IOException;

    u272 createTrack(u174d cache, long length);

    u10f1 fetchResponse(u168f data) throws IOException;
}
