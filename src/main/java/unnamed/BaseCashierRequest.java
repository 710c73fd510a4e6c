package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A cashier request: its JSON params, and whether its answer may be cached.
 */
public abstract class BaseCashierRequest {
    public abstract JSONObject buildParams() throws JSONException;

    public boolean isCacheable() {
        return true;
    }

    /** The params: name mapped to value. */
    protected JSONObject createParams(String name, String value) throws JSONException {
        return new JSONObject().put(name, value);
    }
}
