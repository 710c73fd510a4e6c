package unnamed;

import android.content.Context;

/**
 * A service bound to the application context.
 */
public interface ServiceInterface {
    Context getContext();
}
