package unnamed;

import android.view.View;

/**
 * A view pinned at the top of a news feed.
 */
public class StickModel {
    public View view;

    public StickModel(View view) {
        this.view = view;
    }
}
