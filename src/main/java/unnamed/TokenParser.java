/*
 * Contract for reading a token code and for parsing a value of a given type from a fastjson
 * DefaultJSONParser, optionally tied to a field name.
 */
package unnamed;

import java.lang.reflect.Type;

public interface TokenParser {

    int readToken();

    <T> T parseValue(com.alibaba.fastjson.parser.DefaultJSONParser parser, Type type, Object fieldName);
}
