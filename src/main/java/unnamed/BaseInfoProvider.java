package unnamed;

import org.json.JSONObject;

/**
 * One filler of the AppLog header. Its subclasses name their fill step fillSignatureHash,
 * fillAccessInfo or isValid; fill runs the one a subclass gives (the others pass).
 */
public abstract class BaseInfoProvider {
    /** The header is incomplete without this filler. */
    public final boolean required;
    /** The filler runs again on each send, not once. */
    public final boolean dynamic;

    protected BaseInfoProvider(boolean required, boolean dynamic) {
        this.required = required;
        this.dynamic = dynamic;
    }

    public boolean fill(JSONObject header) {
        return fillSignatureHash(header) && fillAccessInfo(header) && isValid(header);
    }

    public boolean fillSignatureHash(JSONObject header) {
        return true;
    }

    public boolean fillAccessInfo(JSONObject header) {
        return true;
    }

    public boolean isValid(JSONObject header) {
        return true;
    }
}
