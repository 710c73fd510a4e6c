/*
 * Request callback whose result is a downloaded file; parsing is delegated to a
 * FileResponseHandler built for the target folder and name, with this callback registered on it.
 */
package unnamed;

import java.io.File;

import okhttp3.Response;

public abstract class FileDownloadCallback extends SimpleRequestCallback<File> {

    private FileResponseHandler fileHandler;

    public FileDownloadCallback(String destDir, String destFileName) {
        fileHandler = new FileResponseHandler(destDir, destFileName);
        fileHandler.setCallback(this);
    }

    @Override
    public File parseResponse(Response response) throws Throwable {
        File file = fileHandler.parseResponse(response);
        response.close();
        return file;
    }
}
