package unnamed;

import android.view.View;

/**
 * Callbacks of the video grid's cells.
 */
public class GridAdapter {

    public interface ItemClickListener {
        /** The cell's close button: the item at position leaves the list. */
        void onItemClick(View view, int position, FeedItemModel item);
    }
}
