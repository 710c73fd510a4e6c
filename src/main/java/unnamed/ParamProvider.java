/*
 * Supplies a key, a map of string parameters and a validity check.
 */
package unnamed;

import java.util.Map;

/**
 * 参数提供接口
 */
public interface ParamProvider {
    String getKey();

    Map<String, String> getParams();

    boolean isValid();
}
