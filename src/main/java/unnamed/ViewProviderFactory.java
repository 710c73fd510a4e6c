package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshContent;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

/**
 * desc : 视图提供工厂
 */
public interface ViewProviderFactory {

    /**
     * 创建内容视图
     *
     * @param context      上下文环境
     * @param refreshLayout 刷新视图布局
     * @return 内容视图
     */
    @NonNull
    RefreshContent create(@NonNull Context context,
                       @NonNull RefreshLayout refreshLayout);
}
