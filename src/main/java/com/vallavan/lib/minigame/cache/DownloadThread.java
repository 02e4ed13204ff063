package com.vallavan.lib.minigame.cache;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads one cache entry, resuming after the bytes already in its file, and runs onComplete
 * when it ends, read whole, failed or cancelled.
 */
public class DownloadThread extends Thread {
    public File directory;
    public CacheEntry entry;
    public Call call;
    public Runnable onComplete;

    public DownloadThread(File directory, CacheEntry entry, Runnable onComplete) {
        this.directory = directory;
        this.entry = entry;
        this.onComplete = onComplete;
    }

    /**
     * Safe to call from another thread or more than once; the call field is cleared so a later
     * cancel does nothing.
     */
    public void cancelCall() {
        try {
            if (call != null) {
                call.cancel();
            }
        } catch (Exception ignored) {
        } finally {
            call = null;
        }
    }

    @Override
    public void run() {
        RandomAccessFile raf = null;
        Response response = null;
        try {
            File file = new File(directory, entry.fileName);
            // "rws" writes content and metadata through to storage on every write, which is slower
            // but leaves the file length matching the bytes received.
            raf = new RandomAccessFile(file, "rws");
            // resume from the bytes already on disk
            String range = String.format(Locale.CHINESE, "bytes=%d-", file.length());
            OkHttpClient okHttpClient = new OkHttpClient();
            Request request = new Request.Builder().url(entry.url)
                    .header("range", range)
                    .build();
            call = okHttpClient.newCall(request);
            response = call.execute();
            // An error page is no part of the video.
            if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
            ResponseBody body = response.body();
            // A 200 answer ignores the range and sends the whole file, which replaces the bytes
            // on disk.
            if (response.code() != 206) raf.setLength(0);
            // Total is bytes on disk plus remaining length, e.g. 1000 + 4000 = 5000; an unknown
            // length gives -1 and leaves the total below the file size.
            entry.totalLength = file.length() + body.contentLength();
            // Appending at the current end keeps the resumed bytes after the ones already stored.
            raf.seek(file.length());
            InputStream inputStream = body.byteStream();
            byte[] bytes = new byte[8 * 1024];
            for (int n = inputStream.read(bytes); n != -1; n = inputStream.read(bytes)) {
                raf.write(bytes, 0, n);
            }
            if (onComplete != null) onComplete.run();
        } catch (Throwable tr) {
            // A failed download leaves the downloads map too, so a later getFile resumes it.
            if (onComplete != null) onComplete.run();
        } finally {
            if (response != null) response.close();
            if (raf == null) return;
            try {
                raf.close();
            } catch (IOException ignored) {
            }
        }
    }
}
