package com.garrilix.show.video.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.vector.update_app.HttpManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** The file download: writes the served file into the folder and reports progress; failures reach onError. */
@RunWith(RobolectricTestRunner.class)
public class OkGoDownloadUtilTest {

    private HttpServer server;
    private final byte[] video = new byte[50_000];
    private final List<String> events = new ArrayList<>();
    private File result;
    private String error;
    private float lastProgress;

    @Before
    public void setUp() throws Exception {
        for (int i = 0; i < video.length; i++) {
            video[i] = (byte) (i * 31);
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/v/a.mp4", ex -> {
            ex.sendResponseHeaders(200, video.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(video);
            }
        });
        server.start();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    private void download(String url, String dir) throws InterruptedException {
        new OkGoDownloadUtil().download(url, dir, "a.mp4", new HttpManager.FileCallback() {
            @Override
            public void onBefore() {
                events.add("before");
            }

            @Override
            public void onProgress(float progress, long total) {
                lastProgress = progress;
            }

            @Override
            public void onResponse(File file) {
                result = file;
            }

            @Override
            public void onError(String e) {
                error = e;
            }
        });
        for (int i = 0; i < 500 && result == null && error == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void writesTheServedFileAndReportsProgress() throws Exception {
        File dir = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "Download/jlCallShow");
        download(url("/v/a.mp4"), dir.getPath());
        assertNotNull(error, result);
        assertEquals(new File(dir, "a.mp4"), result);
        assertArrayEquals(video, Files.readAllBytes(result.toPath()));
        assertEquals(List.of("before"), events);
        assertEquals(1f, lastProgress, 0f);
    }

    @Test
    public void missingFileAndDeadServerReportAnErrorAndWriteNothing() throws Exception {
        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "dl");
        download(url("/v/missing.mp4"), dir.getPath());
        assertEquals("HTTP 404", error);
        assertTrue(!new File(dir, "a.mp4").exists());

        error = null;
        int port = server.getAddress().getPort();
        server.stop(0);
        download("http://127.0.0.1:" + port + "/v/a.mp4", dir.getPath());
        assertNotNull(error);
        assertEquals(null, result);
    }
}
