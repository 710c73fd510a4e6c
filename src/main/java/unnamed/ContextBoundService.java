package unnamed;

import android.content.Context;

/**
 * Keeps the application context of the context it is made with.
 */
public class ContextBoundService implements ServiceInterface {
    private final Context context;

    public ContextBoundService(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public Context getContext() {
        return context;
    }
}
