package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Writes a response body to destDir/destFileName (through a ".tmp" file, renamed when complete) and
 * reports the progress to its callback.
 */
public class FileResponseHandler {

    private final String destDir;
    private final String destFileName;
    private SimpleRequestCallback<?> callback;

    public FileResponseHandler(String destDir, String destFileName) {
        this.destDir = destDir;
        this.destFileName = destFileName;
    }

    public void setCallback(SimpleRequestCallback<?> callback) {
        this.callback = callback;
    }

    public File parseResponse(Response response) throws IOException {
        File dir = new File(destDir);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File file = new File(dir, destFileName);
        File tmp = new File(dir, destFileName + ".tmp");
        ResponseBody body = response.body();
        long total = body.contentLength();
        long done = 0;
        int lastPercent = -1;
        byte[] buf = new byte[8192];
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(tmp)) {
            for (int n; (n = in.read(buf)) != -1; ) {
                out.write(buf, 0, n);
                done += n;
                int percent = total > 0 ? (int) (done * 100 / total) : 0;
                if (callback != null && total > 0 && percent != lastPercent) {
                    lastPercent = percent;
                    callback.postProgress(done / (float) total, total);
                }
            }
        }
        if (file.exists() && !file.delete() || !tmp.renameTo(file)) {
            throw new IOException("cannot write " + file);
        }
        return file;
    }
}
