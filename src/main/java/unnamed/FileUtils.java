package unnamed;

import java.io.File;

public class FileUtils {
    /** True when a non-empty file is at [path]. */
    public static boolean exists(String path) {
        if (path == null) return false;
        File file = new File(path);
        return file.isFile() && file.length() > 0;
    }
}
