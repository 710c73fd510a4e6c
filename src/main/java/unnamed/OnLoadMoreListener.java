package unnamed;

/** A load-more listener (SmartRefreshLayout's OnLoadMoreListener). */
public interface OnLoadMoreListener extends com.scwang.smart.refresh.layout.listener.OnLoadMoreListener {
}
