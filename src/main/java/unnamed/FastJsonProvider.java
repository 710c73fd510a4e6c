package unnamed;

import java.nio.charset.Charset;

import javax.ws.rs.Consumes;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.StreamingOutput;
import javax.ws.rs.ext.MessageBodyReader;
import javax.ws.rs.ext.MessageBodyWriter;
import javax.ws.rs.ext.Provider;

/**
 * Registered as a JAX-RS provider for every media type, as both body reader and body writer.
 */
@Provider
@Produces("*/*")
@Consumes("*/*")
public class FastJsonProvider implements MessageBodyReader<Object>, MessageBodyWriter<Object> {

    @Deprecated
	protected com.alibaba.fastjson.serializer.u12c0[] serializers = new com.alibaba.fastjson.serializer.u12c0[] {};

    static {
        Class<StreamingOutput> streamingOutputClass = StreamingOutput.class;
        Class<Response> responseClass = Response.class;
    }
    
    /* ************************************************************************ */
    /*                                                                          */
    /* Initialization
    /*                                                                          */
    /* ************************************************************************ */

    public FastJsonProvider() {
        // Throws if the UTF-8 charset is unavailable. The result is not kept.
        Charset.forName("UTF-8");
        new JsonSerializeConfig();
    }
}
