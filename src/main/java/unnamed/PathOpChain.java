package unnamed;

import android.graphics.Path;

import java.util.ArrayList;
import java.util.List;

public class PathOpChain {

    private List<PathOperation> items = new ArrayList<>();

    void addItem(PathOperation item) {
        items.add(item);
    }

    /**
     * Operations run in reverse order, so the last added is applied first.
     */
    public void applyToPath(Path path) {
        for (int i = items.size() - 1; i >= 0; i--) {
            PathOperation item = items.get(i);
            PathUtils.applyOperation(path, item);
        }
    }
}
