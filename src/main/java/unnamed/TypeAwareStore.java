/*
 * A ValueStore that also takes values of any type and reports the Type stored for a key.
 */
package unnamed;

import java.lang.reflect.Type;

public interface TypeAwareStore extends ValueStore {
    void setValue(String key, Object value);

    Type getType(String key);
}
