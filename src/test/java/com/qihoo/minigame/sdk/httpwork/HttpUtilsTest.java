/*
 * Tests HttpUtils.downloadFile against a JDK HttpServer on a free local port, where one path
 * serves a 50000-byte body and another answers 404. Recorder collects the saved path, the failure
 * and every percent, and releases a latch on success or failure so async calls can be awaited. One
 * test checks the saved bytes and a non-decreasing progress ending at 100. The other checks that
 * an HTTP error and a refused connection both fail without producing a path.
 */
package com.qihoo.minigame.sdk.httpwork;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;

/** Downloads from a server on 127.0.0.1 that the test starts itself. */
@RunWith(RobolectricTestRunner.class)
public class HttpUtilsTest {
    /**
     * Filled with the low 8 bits of each index, so a reordered or truncated write shows up in the
     * byte comparison.
     */
    private static final byte[] BODY = new byte[50000];

    private HttpServer server;
    private String base;

    @Before
    public void startServer() throws IOException {
        for (int i = 0; i < BODY.length; i++) {
            BODY[i] = (byte) i;
        }
        // Port 0 lets the OS pick a free port, which is read back into base below.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/media/kernel.zip", exchange -> {
            // Sending the real length gives a Content-Length header, so contentLength is 50000 and
            // the percents can reach 100.
            exchange.sendResponseHeaders(200, BODY.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(BODY);
            }
        });
        server.createContext("/missing.zip", exchange -> {
            // A length of -1 means the response has no body.
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /**
     * Records the callbacks; the latch is released by onSuccess or onFailure but not by
     * onProgress.
     */
    private static class Recorder implements HttpUtils.HttpDownloadCallback {
        final CountDownLatch done = new CountDownLatch(1);
        final List<Integer> percents = new ArrayList<>();
        String filePath;
        IOException failure;

        @Override
        public void onSuccess(String filePath) {
            this.filePath = filePath;
            done.countDown();
        }

        @Override
        public void onProgress(Call call, long fileTotalSize, long fileDowningSize, int percent) {
            // In async runs this executes on OkHttp's thread; a failed assertion there is not an
            // IOException, so the latch is never released and the await below times out.
            assertEquals(BODY.length, fileTotalSize);
            percents.add(percent);
        }

        @Override
        public void onFailure(IOException e) {
            failure = e;
            done.countDown();
        }
    }

    @Test
    public void downloadSavesTheFileWithItsProgress() throws Exception {
        Recorder recorder = new Recorder();
        HttpUtils.downloadFile(base + "/media/kernel.zip", true, recorder);
        assertTrue(recorder.done.await(10, TimeUnit.SECONDS));

        assertNull(recorder.failure);
        assertTrue(recorder.filePath.endsWith(File.separator + "download" + File.separator + "kernel.zip"));
        assertArrayEquals(BODY, Files.readAllBytes(new File(recorder.filePath).toPath()));
        // The last chunk brings the downloaded count to the total, and 50000 * 100 / 50000 = 100.
        assertEquals(100, (int) recorder.percents.get(recorder.percents.size() - 1));
        for (int i = 1; i < recorder.percents.size(); i++) {
            assertTrue(recorder.percents.get(i) >= recorder.percents.get(i - 1));
        }
    }

    @Test
    public void anHttpErrorOrANetworkErrorFails() throws Exception {
        Recorder notFound = new Recorder();
        // Synchronous, so the callback has already run when downloadFile returns and no await is
        // needed.
        HttpUtils.downloadFile(base + "/missing.zip", false, notFound);
        assertTrue(notFound.failure.getMessage(), notFound.failure.getMessage().contains("404"));
        assertNull(notFound.filePath);

        // With the server stopped, the next connection is refused and the error reaches onFailure
        // through the enqueue path.
        server.stop(0);
        Recorder refused = new Recorder();
        HttpUtils.downloadFile(base + "/media/kernel.zip", true, refused);
        assertTrue(refused.done.await(10, TimeUnit.SECONDS));
        assertTrue(refused.failure != null && refused.filePath == null);
    }
}
