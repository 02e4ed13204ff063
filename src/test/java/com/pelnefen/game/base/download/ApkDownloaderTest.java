/*
 * Runs ApkDownloader against the test server. A full file must be saved with exactly one
 * completion, whether or not the response has a Content-Length. A temp path that cannot be opened
 * as a file must give a "cannot open" error naming that path. A body shorter than its declared
 * length must give an "incomplete download" error. Callbacks are received through a latch or a
 * blocking queue, so the test thread waits for the downloader's thread.
 */
package com.pelnefen.game.base.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.galrenex.leto.game.base.config.FileConfig;
import com.galrenex.leto.game.base.testing.ServerRule;
import com.galrenex.leto.server.LetoServer;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ApkDownloaderTest {

    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void savesTheWholeFileOnceWithOrWithoutALength() throws Exception {
        // The reference bytes are read straight from the server's data file.
        byte[] served = Files.readAllBytes(server.server().dataFile("files/sample.apk").toPath());
        // chunked: no Content-Length, so the downloader's total size is -1
        for (String url : new String[]{server.url() + "/files/sample.apk", server.url() + "/files/sample.apk?chunked=1"}) {
            // The URL serves as the assertion message, showing which of the two cases failed.
            assertArrayEquals(url, served, download(url));
        }
    }

    @Test
    public void anUnopenableTempFileOrAShortStreamIsAnError() throws Exception {
        String url = server.url() + "/files/sample.apk";
        // a folder stands where the temp file goes
        String tempPath = FileConfig.getApkFileTempPath(RuntimeEnvironment.getApplication(), url);
        assertTrue(new File(tempPath, "x").mkdirs());
        // The error message names the temp path it could not open.
        assertEquals("cannot open " + tempPath, error(url));
        // the server promises 10 bytes and hangs up after 4
        server.server().route("/short", request -> {
            request.exchange.sendResponseHeaders(200, 10);
            request.exchange.getResponseBody().write(new byte[4]);
            request.exchange.close();
            return LetoServer.HANDLED;
        });
        // 4 bytes arrive of the 10 promised, and the message reports both.
        assertEquals("incomplete download: 4 of 10", error(server.url() + "/short"));
    }

    private static String error(String url) throws Exception {
        // A blocking queue lets the test thread wait for the first error or "complete" sent from
        // the download thread.
        final BlockingQueue<String> events = new LinkedBlockingQueue<>();
        ApkDownloader downloader = new ApkDownloader(RuntimeEnvironment.getApplication(), url, 100);
        downloader.setListener(new ApkDownloader.DownloadListener() {
            public void onProgress(int progress) { }
            public void onError(String msg) { events.add(msg); }
            public void onComplete() { events.add("complete"); }
        });
        downloader.startDownload();
        // Returns the first event, or null if none comes within 15 seconds, which then fails the
        // comparison in the caller.
        return events.poll(15, TimeUnit.SECONDS);
    }

    private static byte[] download(String url) throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        final AtomicInteger completes = new AtomicInteger();
        // Released by the first onComplete.
        final CountDownLatch done = new CountDownLatch(1);
        ApkDownloader downloader = new ApkDownloader(ctx, url, 100);
        downloader.setListener(new ApkDownloader.DownloadListener() {
            public void onProgress(int progress) { }
            public void onError(String msg) { }
            public void onComplete() {
                completes.incrementAndGet();
                done.countDown();
            }
        });
        downloader.startDownload();
        // Fails if no completion arrives within 15 seconds.
        assertTrue(done.await(15, TimeUnit.SECONDS));
        // The extra half second gives a second onComplete time to arrive, so the count below can
        // show whether completion was reported twice.
        Thread.sleep(500);

        // Completion must be reported exactly once per download.
        assertEquals(1, completes.get());
        return Files.readAllBytes(new File(FileConfig.getApkFilePath(ctx, url)).toPath());
    }
}
