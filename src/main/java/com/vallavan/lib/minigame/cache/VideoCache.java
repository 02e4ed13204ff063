/*
 * Keeps downloaded videos in a cache directory keyed by URL, with a JSON metadata list of entries
 * ordered from least to most recently accessed. getFile moves a matching entry to the end of the
 * list, or adds a new one. It then makes sure the file exists and starts a background
 * DownloadThread unless the file already holds its recorded total length. The downloads map holds
 * the running thread for each URL. limitDownloads cancels the downloads of the least recently used
 * entries once there are more than maxDownloads. trimCache deletes files from the front of the
 * list while the directory is at or above maxSize.
 */
package com.vallavan.lib.minigame.cache;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galrenex.leto.game.base.utils.FileUtil;
import com.galrenex.leto.game.base.utils.MD5Util;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public class VideoCache {
    public Context context;
    public int maxSize;
    public File metaFile;
    public File cacheDir;
    public List<CacheEntry> entries;
    public ConcurrentMap<String, DownloadThread> downloads;
    public int maxDownloads;

    public VideoCache(Context context, int maxSize) {
        this.context = context.getApplicationContext();
        this.maxSize = maxSize;
        this.maxDownloads = 3;
        this.downloads = new ConcurrentHashMap<>();
        this.cacheDir = new File(context.getCacheDir(), "__leto_video_cache");
        if (!this.cacheDir.exists()) {
            this.cacheDir.mkdirs();
        }
        // The meta file sits beside cacheDir, not inside it, so trimCache neither counts it nor
        // deletes it.
        this.metaFile = new File(context.getCacheDir(), "__leto_video_cache_meta");
        // loadMeta must run first, because trimCache removes entries from the list it fills.
        loadMeta();
        trimCache();
    }

    public final void loadMeta() {
        if (metaFile.exists()) {
            try {
                String str = FileUtil.readContent(metaFile, "utf-8");
                entries = new Gson().fromJson(str, new TypeToken<List<CacheEntry>>() {
                }.getType());
            } catch (Throwable tr) {
            }
        }
        // This covers both a missing meta file and a failed or empty parse, so entries is never
        // null after this point.
        if (entries == null) {
            entries = new ArrayList<>();
        }
        // Sorted oldest first, so index 0 is the least recently accessed entry; trimCache and
        // limitDownloads rely on this order.
        entries.sort((o1, o2) -> {
            long a1 = o1.lastAccessTime;
            long a2 = o2.lastAccessTime;
            if (a1 < a2) return -1;
            if (a1 > a2) return 1;
            return 0;
        });
    }

    public final synchronized void saveMeta() {
        String str = new Gson().toJson(entries);
        FileUtil.write(metaFile, str, "utf-8");
    }

    //保证缓存文件总和不能超过maxSize，每次找到最久未访问的删除，更新
    public final void trimCache() {
        long size = 0;
        // Counts every file in the directory, including files that have no entry.
        for (File f : cacheDir.listFiles()) size += f.length();
        boolean trimed = false;
        // Uses >=, so a total exactly equal to maxSize also trims. The loop stops once the entries
        // run out, even if size is still too large. For example, with maxSize 100 and files of 60,
        // 30 and 20 bytes in entry order, the loop deletes the 60-byte file and stops at 50.
        while (size >= maxSize && !entries.isEmpty()) {
            CacheEntry entry = entries.remove(0);
            try {
                File f = new File(cacheDir, entry.fileName);
                long ls = f.length();
                // The entry is dropped from the list even when the delete fails, but size shrinks
                // only by the bytes actually freed.
                if (f.delete()) size -= ls;
                trimed = true;
            } catch (Exception ignored) {
            }
        }
        if (trimed) saveMeta();
    }

    public final synchronized void limitDownloads() {
        // With 4 running downloads and maxDownloads 3, count is 1, so the first downloading entry
        // in list order (the oldest) is cancelled.
        int count = downloads.size() - maxDownloads;
        if (count <= 0) return;
        for (CacheEntry entry : entries) {
            if (downloads.containsKey(entry.url)) {
                // Cancelling makes the thread run its onComplete callback. Its conditional remove
                // then finds no mapping for its own thread and leaves the map unchanged.
                downloads.remove(entry.url).cancelCall();
                if (--count <= 0) return;
            }
        }
    }

    public synchronized File getFile(String url) {
        int n = entries.size();
        File file = null;
        CacheEntry thisEntry = null;
        for (int i = 0; i < n; i++) {
            CacheEntry entry = entries.get(i);
            // A hit moves the entry to the end of the list with a new access time. That change is
            // written to disk only by a later saveMeta.
            if (entry.url.equals(url)) {
                thisEntry = entries.remove(i);
                thisEntry.lastAccessTime = System.currentTimeMillis();
                entries.add(thisEntry);
                file = new File(cacheDir, thisEntry.fileName);
                break;
            }
        }

        if (thisEntry == null) {
            thisEntry = new CacheEntry();
            thisEntry.url = url;
            file = buildCacheFile(url);
            thisEntry.fileName = file.getName();
            thisEntry.lastAccessTime = System.currentTimeMillis();
            entries.add(thisEntry);
            saveMeta();
        }

        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException ignored) {
            }
        }
        try {
            FileUtil.chmod(file.getAbsolutePath(), 0755);
        } catch (Exception ignored) {
        }
        // A totalLength of 0 or less means no download has recorded a length yet. For example,
        // with a totalLength of 5,000,000 and a file of 3,000,000 bytes, the download resumes.
        // startDownload ignores the call while a download for this URL is running.
        if (thisEntry.totalLength <= 0 || file.length() < thisEntry.totalLength) {
            startDownload(thisEntry);
        }
        return file;
    }

    public File buildCacheFile(String videoUrl) {
        String filename;
        String extension = FileUtil.getExtension(videoUrl);
        if (TextUtils.isEmpty(extension)) {
            extension = ".mp4";
        }
        // The name is the MD5 of the whole URL plus its extension, or ".mp4" when there is none,
        // so the same URL always maps to the same file.
        filename = MD5Util.encode(videoUrl) + extension;
        return new File(cacheDir, filename);
    }

    /**
     * Runs on the download thread when it ends, saving the totalLength it recorded; a cancelled
     * thread leaves a newer download of the same URL in place.
     */
    private void removeDownload(CacheEntry entry) {
        this.downloads.remove(entry.url, Thread.currentThread());
        saveMeta();
    }

    public final synchronized void startDownload(CacheEntry entry) {
        if (!this.downloads.containsKey(entry.url)) {
            DownloadThread downloadThread = new DownloadThread(cacheDir, entry, () -> removeDownload(entry));
            this.downloads.put(entry.url, downloadThread);
            // Counted with the new download, so at most maxDownloads run; the new entry is the
            // most recently used, so an older download is the one cancelled.
            limitDownloads();
            downloadThread.setDaemon(true);
            downloadThread.start();
        }
    }
}
