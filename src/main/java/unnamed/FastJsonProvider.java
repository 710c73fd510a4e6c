/*
 * Serves as a JAX-RS entity provider that reads every request body and writes most response bodies
 * as JSON through fastjson. Reading and writing both draw the charset, parser settings and
 * serializer settings from one FastJsonConfig built in the constructor. Writing skips
 * StreamingOutput and Response types and streams the JSON straight into the entity stream.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.support.config.FastJsonConfig;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.nio.charset.Charset;

import javax.ws.rs.Consumes;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.MultivaluedMap;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.StreamingOutput;
import javax.ws.rs.ext.MessageBodyReader;
import javax.ws.rs.ext.MessageBodyWriter;
import javax.ws.rs.ext.Provider;

@Provider
@Produces("*/*")
@Consumes("*/*")
public class FastJsonProvider implements MessageBodyReader<Object>, MessageBodyWriter<Object> {

    /**
     * An empty filter array, passed unchanged to every write.
     */
    @Deprecated
	protected com.alibaba.fastjson.serializer.SerializeFilter[] serializers = new com.alibaba.fastjson.serializer.SerializeFilter[] {};

    private final FastJsonConfig fastJsonConfig;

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
        // Throws if the UTF-8 charset is unavailable.
        Charset.forName("UTF-8");
        // A default FastJsonConfig, so every charset, parser and serializer setting used below
        // comes from its defaults.
        fastJsonConfig = new FastJsonConfig();
    }

    @Override
    public boolean isReadable(Class<?> type, Type genericType, Annotation[] annotations, MediaType mediaType) {
        // Accepts every type and media type, so this reader is offered every request body.
        return true;
    }

    @Override
    public Object readFrom(Class<Object> type, Type genericType, Annotation[] annotations, MediaType mediaType,
                           MultivaluedMap<String, String> httpHeaders, InputStream entityStream) throws IOException {
        // Parses with genericType rather than the raw class, so generic targets such as typed
        // lists keep their element types.
        return JSON.parseObject(entityStream, fastJsonConfig.getCharset(), genericType, fastJsonConfig.getParserConfig(),
                fastJsonConfig.getParseProcess(), JSON.DEFAULT_PARSER_FEATURE, fastJsonConfig.getFeatures());
    }

    /** Streams and whole responses are written by their own providers. */
    @Override
    public boolean isWriteable(Class<?> type, Type genericType, Annotation[] annotations, MediaType mediaType) {
        return !StreamingOutput.class.isAssignableFrom(type) && !Response.class.isAssignableFrom(type);
    }

    @Override
    public long getSize(Object object, Class<?> type, Type genericType, Annotation[] annotations, MediaType mediaType) {
        // -1 tells JAX-RS the length is unknown, so no size is computed before writing.
        return -1;
    }

    @Override
    public void writeTo(Object object, Class<?> type, Type genericType, Annotation[] annotations, MediaType mediaType,
                        MultivaluedMap<String, Object> httpHeaders, OutputStream entityStream) throws IOException {
        // Serializes directly into the entity stream with the configured charset, date format and
        // features.
        JSON.writeJSONString(entityStream, fastJsonConfig.getCharset(), object, fastJsonConfig.getSerializeConfig(),
                serializers, fastJsonConfig.getDateFormat(), JSON.DEFAULT_GENERATE_FEATURE, fastJsonConfig.getSerializerFeatures());
    }
}
