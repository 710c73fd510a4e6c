package unnamed;

import android.text.TextUtils;

/**
 * Maps the host's scene to the content SDK's scene code.
 */
public class SceneCodeHelper {

    /** The scene code reported with events; empty when the host gave no scene. */
    public static String getSceneCode(String scene) {
        return TextUtils.isEmpty(scene) ? "" : scene;
    }
}
