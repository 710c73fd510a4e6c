package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps the host's scene to the content SDK's scene code and to the news channels shown for it.
 */
public class SceneCodeHelper {

    /** The scene code reported with events; empty when the host gave no scene. */
    public static String getSceneCode(String scene) {
        return TextUtils.isEmpty(scene) ? "" : scene;
    }

    /** The news channels (tabs) of a scene. */
    public static List<ContentFilter.MetricItem> getCategories(String scene) {
        List<ContentFilter.MetricItem> list = new ArrayList<>();
        list.add(new ContentFilter.MetricItem("推荐", "__all__"));
        list.add(new ContentFilter.MetricItem("热点", "news_hot"));
        list.add(new ContentFilter.MetricItem("科技", "news_tech"));
        list.add(new ContentFilter.MetricItem("娱乐", "news_entertainment"));
        return list;
    }
}
