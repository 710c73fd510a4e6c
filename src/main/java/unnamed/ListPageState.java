/*
 * Adapter over lists of FeedItemModel with a refreshing flag that callers set and read. The
 * page-selection callbacks are empty hooks.
 */
package unnamed;

import java.util.List;

public class ListPageState extends BaseAdapter<List<FeedItemModel>> {
    private boolean refreshing;

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void onPageSelected(int position) {

    }

    public void onPageUnselected(int position) {

    }
}
