package unnamed;

import java.util.List;

/**
 * One page of a paged list as the list screens read it. isEmpty is true only when the first page
 * came back empty; pageIndex is the page the data belongs to.
 */
public class PageResult<T> {
    private final boolean success;
    private final boolean refresh;
    private final boolean empty;
    private final int pageIndex;
    private final List<T> data;

    public PageResult(boolean success, boolean refresh, boolean empty, int pageIndex, List<T> data) {
        this.success = success;
        this.refresh = refresh;
        this.empty = empty;
        this.pageIndex = pageIndex;
        this.data = data;
    }

    public boolean isSuccess() {
        return success;
    }

    public boolean isRefresh() {
        return refresh;
    }

    public boolean isEmpty() {
        return empty;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public List<T> getData() {
        return data;
    }
}
