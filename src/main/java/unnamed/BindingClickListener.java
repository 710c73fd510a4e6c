package unnamed;

import android.view.View;

/**
 * The click listener a binding sets on its views: a click calls the binding back with the id the
 * listener was made with.
 */
public class BindingClickListener implements View.OnClickListener {

    /** A binding implements one of the two methods; each one's default hands on to the other. */
    public interface OnClickCallback {
        default void onClick(int sourceId, View view) {
            _internalCallbackOnClick(sourceId, view);
        }

        default void _internalCallbackOnClick(int sourceId, View view) {
            onClick(sourceId, view);
        }
    }

    public interface Listener extends OnClickCallback {
    }

    private final OnClickCallback mListener;

    private final int mSourceId;

    public BindingClickListener(OnClickCallback listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        mListener._internalCallbackOnClick(mSourceId, view);
    }
}
