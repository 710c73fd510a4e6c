/*
 * Deletes the app's internal cache directory and, when external storage is mounted, its external
 * cache directory. Both go through deleteRecursively, which walks each tree depth-first so that
 * every child is removed before its parent.
 */
package unnamed;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class CacheCleaner {

    public static void clearAppCache(Context context) {
        File cacheDir = context.getCacheDir();
        deleteRecursively(cacheDir);
        // 同时清除外部缓存目录中的缓存文件
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File externalCacheDir = context.getExternalCacheDir();
            deleteRecursively(externalCacheDir);
        }
    }

    /**
     * Returns false as soon as any child fails to delete, which leaves the remaining siblings and
     * the directory itself in place. A null argument also gives false, and the directory passed in
     * is deleted too, not only its contents.
     */
    private static boolean deleteRecursively(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (String child : children) {
                boolean success = deleteRecursively(new File(dir, child));
                if (!success) {
                    return false;
                }
            }
        }
        return dir != null && dir.delete();
    }
}
