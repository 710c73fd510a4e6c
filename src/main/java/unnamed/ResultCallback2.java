/*
 * Callback that receives a value for a key on a target object.
 */
package unnamed;

public interface ResultCallback2 extends ValueStore {

    void onResult(Object target, String key, Object value);

}
