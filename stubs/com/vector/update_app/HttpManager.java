// Stand-in for update_app (com.vector.update_app): only the file-download callback of its HTTP manager is used.
package com.vector.update_app;

import java.io.File;

public interface HttpManager {

    interface FileCallback {
        /** Before the request starts. */
        void onBefore();

        /** progress 0..1 of total bytes. */
        void onProgress(float progress, long total);

        void onResponse(File file);

        void onError(String error);
    }
}
