/*
 * Cashier request whose parameters come from createParams with "cashier" and "main", and whose
 * responses are never cacheable.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 收银台请求
 */
public class CashierRequest extends BaseCashierRequest {

    @Override
    public JSONObject buildParams() throws JSONException {
        return createParams("cashier", "main");
    }

    @Override
    public boolean isCacheable() {
        return false;
    }
}
