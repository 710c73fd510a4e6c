/*
 * Picks the scene code for a single-card video widget and starts a SingleCardRequest with it.
 */
package unnamed;

import android.text.TextUtils;

import com.bytedance.sdk.dp.DPWidgetVideoSingleCardParams;
import com.bytedance.sdk.dp.IDPWidgetFactory;

public class SingleCardLoader {
    private String scene;

    private SingleCardLoader() {
    }

    public static SingleCardLoader newInstance() {
        return new SingleCardLoader();
    }

    /**
     * 加载单卡片视频组件
     */
    public void load(DPWidgetVideoSingleCardParams params, IDPWidgetFactory.Callback callback, int type) {
        // Null params give an empty scene. When SceneCodeHelper yields an empty or null code, the
        // fixed default scene is used instead.
        String scene = params == null ? "" : params.mScene;
        scene = SceneCodeHelper.getSceneCode(scene);
        if (TextUtils.isEmpty(scene)) {
            scene = "open_sv_daoliu_card";
        }
        this.scene = scene;
        SingleCardRequest request = new SingleCardRequest();
        request.init(type, params, scene);
        request.start(callback);
    }

}
