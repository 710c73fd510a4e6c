package unnamed;

/**
 * All three hooks have empty bodies and ignore their arguments.
 */
public class AdapterCallbacks extends BaseAdapter<Object> {
    public void onNameChanged(String str) {
    }

    public void onSizeChanged(int i) {
    }

    public void onStateChanged(int i) {
    }
}
