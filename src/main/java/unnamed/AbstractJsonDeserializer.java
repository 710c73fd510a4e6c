/*
 * Adapts the TokenParser entry point to a richer abstract parse: parseValue forwards to
 * parseValueDetailed with a null key and zero features, so subclasses implement only the detailed
 * form.
 */
package unnamed;

import java.lang.reflect.Type;

public abstract class AbstractJsonDeserializer implements TokenParser {

    @Override
    public <T> T parseValue(com.alibaba.fastjson.parser.DefaultJSONParser parser, Type type,
                            Object fieldName) {
        return parseValueDetailed(parser, type, fieldName, null, 0);
    }

    public abstract <T> T parseValueDetailed(com.alibaba.fastjson.parser.DefaultJSONParser parser, Type type,
                                             Object fieldName, String key, int features);
}
