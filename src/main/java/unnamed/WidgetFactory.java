package unnamed;

import androidx.annotation.NonNull;

import com.bytedance.sdk.dp.DPWidgetParam;
import com.bytedance.sdk.dp.IDPWidget;

/**
 * 组件工厂接口，参数类型为 {@link DPWidgetParam}
 */
public interface WidgetFactory<Param extends DPWidgetParam> {
    /**
     * 创建组件
     *
     * @param param 组件参数
     */
    IDPWidget createWidget(@NonNull Param param);
}
