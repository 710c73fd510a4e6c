/*
 * Collects Lottie trim-path contents and applies them to a Path one after another, walking from
 * the last added item back to the first.
 */
package unnamed;

import com.airbnb.lottie.animation.content.TrimPathContent;
import com.airbnb.lottie.utils.Utils;

import android.graphics.Path;

import java.util.ArrayList;
import java.util.List;

public class PathOpChain {

    private List<TrimPathContent> items = new ArrayList<>();

    void addItem(TrimPathContent item) {
        items.add(item);
    }

    public void applyToPath(Path path) {
        // Because the loop runs in reverse, the most recently added trim is applied first, and
        // each call changes path in place.
        for (int i = items.size() - 1; i >= 0; i--) {
            TrimPathContent item = items.get(i);
            Utils.applyTrimPathIfNeeded(path, item);
        }
    }
}
