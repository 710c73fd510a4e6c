package unnamed;

import com.bytedance.sdk.adtnc.AdTNCSdk;
import com.bytedance.sdk.adtnc.sdk.inter.ITNCDepend;

/**
 * A rule for when the TNC config is fetched again; trigger asks the TNC SDK for it.
 */
public abstract class BaseStrategy {
    protected final ITNCDepend tncDepend;

    protected BaseStrategy(ITNCDepend tncDepend) {
        this.tncDepend = tncDepend;
    }

    protected void trigger(boolean fromFocus) {
        TncLogger.log(getClass().getSimpleName(), "trigger", "fromFocus " + fromFocus);
        AdTNCSdk.getInstance().requestConfig(fromFocus);
    }
}
