/*
 * Adapter subclass whose name, size and state hooks all do nothing.
 */
package unnamed;

public class AdapterCallbacks extends BaseAdapter<Object> {
    public void onNameChanged(String name) {
    }

    public void onSizeChanged(int size) {
    }

    public void onStateChanged(int state) {
    }
}
