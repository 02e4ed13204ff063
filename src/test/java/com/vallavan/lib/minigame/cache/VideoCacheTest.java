/*
 * Tests VideoCache against the test server and against raw sockets. getFile returns the cache file
 * for a URL straight away and starts a background download tracked in the downloads map, which is
 * empty once every download has ended. Entries are kept in a meta file and read back by a new
 * cache. A short file is completed on the next getFile, at most three downloads stay in the map, a
 * failed download leaves the file empty, and a whole-file answer replaces the stored bytes.
 */
package com.vallavan.lib.minigame.cache;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.galrenex.leto.game.base.testing.ServerRule;
import com.galrenex.leto.game.base.testing.Wait;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.RandomAccessFile;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class VideoCacheTest {
    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void downloadsResumesWithRangeAndKeepsEntriesAcrossRestarts() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The fixture file holds the bytes the server is expected to serve for /gc/video/1001.mp4.
        byte[] video = Files.readAllBytes(Paths.get("stubs/server-data/gc/preview.mp4"));
        String url = server.url() + "/gc/video/1001.mp4";

        VideoCache cache = new VideoCache(context, 1024 * 1024 * 1024);
        // getFile returns before the download has finished, and the wait on the downloads map is
        // what guarantees the file is complete.
        File file = cache.getFile(url);
        Wait.until(cache.downloads::isEmpty);
        // Cache files live in __leto_video_cache under the app's cache directory.
        assertEquals(new File(context.getCacheDir(), "__leto_video_cache"), file.getParentFile());
        assertArrayEquals(video, Files.readAllBytes(file.toPath()));

        // a partial file, then a new cache (a restart) that reads its entries back from the meta file
        try (RandomAccessFile raf = new RandomAccessFile(file, "rw")) {
            // Cutting the file to 1000 bytes leaves it partial, while its meta entry still records
            // the full totalLength, so the restarted cache can tell the file is short.
            raf.setLength(1000);
        }
        VideoCache restarted = new VideoCache(context, 1024 * 1024 * 1024);
        // The new cache reads one entry back from the meta file, and its totalLength equals the
        // fixture's length.
        assertEquals(1, restarted.entries.size());
        assertEquals(video.length, restarted.entries.get(0).totalLength);
        restarted.getFile(url);
        Wait.until(restarted.downloads::isEmpty);
        assertArrayEquals(video, Files.readAllBytes(file.toPath()));
    }

    @Test
    public void atMostThreeDownloadsRunTheOldestIsCancelled() throws Exception {
        VideoCache cache = new VideoCache(RuntimeEnvironment.getApplication(), 1024 * 1024 * 1024);
        // a port that takes connections and never answers, so each download keeps running
        try (ServerSocket silent = new ServerSocket(0)) {
            String base = "http://127.0.0.1:" + silent.getLocalPort() + "/";
            // Four distinct URLs are requested. The fourth pushes out the oldest, 0.mp4, leaving
            // 1, 2 and 3 in the map.
            for (int i = 0; i < 4; i++) {
                cache.getFile(base + i + ".mp4");
            }
            assertEquals(3, cache.downloads.size());
            assertFalse(cache.downloads.containsKey(base + "0.mp4"));
            assertTrue(cache.downloads.containsKey(base + "3.mp4"));
        }
    }

    @Test
    public void failedDownloadsEndAndWholeFileAnswersReplaceTheStoredBytes() throws Exception {
        VideoCache cache = new VideoCache(RuntimeEnvironment.getApplication(), 1024 * 1024 * 1024);
        // nothing listens on port 1, and the server has no such path: both downloads end, and
        // the error page is not stored as the video
        cache.getFile("http://127.0.0.1:1/0.mp4");
        File missing = cache.getFile(server.url() + "/none/1.mp4");
        Wait.until(cache.downloads::isEmpty);
        // The error answer for the missing path is not written, so the file stays at 0 bytes.
        assertEquals(0, missing.length());

        // pictures are served whole, whatever range is asked for
        String url = server.url() + "/gc/img/icon.png";
        File file = cache.getFile(url);
        Wait.until(cache.downloads::isEmpty);
        byte[] png = Files.readAllBytes(file.toPath());
        try (RandomAccessFile raf = new RandomAccessFile(file, "rw")) {
            // Cutting the picture to 10 bytes makes the next getFile ask for the rest. The server
            // answers with the whole picture, and the cache ends with exactly the original bytes
            // rather than an appended copy.
            raf.setLength(10);
        }
        cache.getFile(url);
        Wait.until(cache.downloads::isEmpty);
        assertArrayEquals(png, Files.readAllBytes(file.toPath()));
    }
}
