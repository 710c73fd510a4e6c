// Stand-in for the AppLog SDK internals (ca.da.ca, not served): the app's hook that may add to the
// upload header, under the glyph names its callers use.
package ca.da.ca;

import org.json.JSONObject;

public interface u10f1 {
    void a(JSONObject header);
}
