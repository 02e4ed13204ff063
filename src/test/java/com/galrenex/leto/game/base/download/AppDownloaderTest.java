/*
 * Runs AppDownloader against the local test server from ServerRule, turning every listener
 * callback into a string in a list that Wait polls. A full download, with and without a
 * Content-Length, must end with "progress 100" then "complete", leave the served bytes at the
 * final APK path and leave no temp file. A body that stops short of its declared length must
 * produce an "incomplete download" error and never "complete".
 */
package com.galrenex.leto.game.base.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;

import com.galrenex.leto.game.base.config.FileConfig;
import com.galrenex.leto.game.base.testing.ServerRule;
import com.galrenex.leto.game.base.testing.Wait;

import com.galrenex.leto.server.LetoServer;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppDownloaderTest {

    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void downloadsWithProgressAndRenamesOnCompletion() throws Exception {
        // with a Content-Length, and chunked without one
        for (String url : new String[]{server.url() + "/files/sample.apk", server.url() + "/files/sample.apk?chunked=1"}) {
            download(url);
        }
    }

    @Test
    public void aStreamEndingShortOfItsLengthFails() throws Exception {
        // the server promises 10 bytes and hangs up after 4
        server.server().route("/short", request -> {
            // A declared length of 10 becomes the Content-Length header; only 4 zero bytes follow
            // before the exchange closes, so the stream ends early.
            request.exchange.sendResponseHeaders(200, 10);
            request.exchange.getResponseBody().write(new byte[4]);
            request.exchange.close();
            return LetoServer.HANDLED;
        });
        List<String> events = start(server.url() + "/short.apk");
        // The error message carries the bytes received and the bytes promised, here 4 of 10.
        Wait.until(() -> events.contains("error incomplete download: 4 of 10"));
        assertFalse(events.contains("complete"));
    }

    private List<String> start(String url) {
        // A concurrent list lets the callbacks add events from whichever thread calls them while
        // Wait reads the list on the test thread.
        final List<String> events = new CopyOnWriteArrayList<>();
        AppDownloader downloader = new AppDownloader(RuntimeEnvironment.getApplication(), url, 100);
        downloader.setListener(new AppDownloader.DownloadListener() {
            public void onProgress(int progress) { events.add("progress " + progress); }
            public void onComplete() { events.add("complete"); }
            public void onError(String message) { events.add("error " + message); }
        });
        // The events list is returned right after the download is started, so callers read the
        // outcome by polling it.
        downloader.startDownload();
        return events;
    }

    private void download(String url) throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        List<String> events = start(url);
        Wait.until(() -> events.contains("complete"));

        // Only the last two events are checked, because how many earlier progress events arrive
        // depends on how the body is split into reads.
        assertEquals(List.of("progress 100", "complete"), events.subList(events.size() - 2, events.size()));
        byte[] served = Files.readAllBytes(server.server().dataFile("files/sample.apk").toPath());
        // The final file, whose path comes from the URL, must match the served file byte for byte.
        assertArrayEquals(served, Files.readAllBytes(new File(FileConfig.getApkFilePath(ctx, url)).toPath()));
        // The temp file being gone, with the full file at its final path, shows the download was
        // moved to its final name on completion.
        assertFalse(new File(FileConfig.getApkFileTempPath(ctx, url)).exists());
    }
}
