package unnamed;

import android.view.View;

/**
 * Click listener of the SDK's lists; subclasses handle the click in onViewClick.
 */
public abstract class ViewClickCallback implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        onViewClick(v);
    }

    public abstract void onViewClick(View view);
}
