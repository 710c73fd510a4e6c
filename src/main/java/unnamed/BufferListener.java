package unnamed;

/** A pull-to-refresh listener (SmartRefreshLayout's OnRefreshListener). */
public interface BufferListener extends com.scwang.smart.refresh.layout.listener.OnRefreshListener {
}
