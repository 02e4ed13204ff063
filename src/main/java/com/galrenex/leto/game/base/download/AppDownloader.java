/*
 * Downloads one URL over HTTP on a background thread into a temp file, then renames it to the
 * final path and reports progress, completion or failure through a listener. The constructor
 * resolves both paths from FileConfig and builds the thread. Building the thread deletes any old
 * temp file and opens a new one. startDownload starts that thread, and a Thread can be started
 * only once. All callbacks run on the download thread. downloadedSize, totalSize and the volatile
 * cancelled flag are shared with callers.
 */
package com.galrenex.leto.game.base.download;

import android.content.Context;

import com.galrenex.leto.game.base.config.FileConfig;
import com.galrenex.leto.game.base.utils.FileUtil;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

public class AppDownloader {
    private String url;//下载链接地址
    private String apkPath;//保存文件名
    private int progressMax;
    private DownloadThread downloadThread;
    public int downloadedSize;
    public int totalSize;
    private DownloadListener listener;
    /**
     * Meant to be set from another thread; the loop checks it after each chunk and stops, and a
     * cancelled, unfinished download triggers no error callback.
     */
    public volatile boolean cancelled;

    public AppDownloader(Context letoContainerActivity, String url, int progressMax){
        this.url = url;
        this.apkPath = FileConfig.getApkFilePath(letoContainerActivity, url);
        String apkFileSaveTempPath = FileConfig.getApkFileTempPath(letoContainerActivity, url);
        this.progressMax = progressMax;
        downloadThread = new DownloadThread(this.url, apkPath, apkFileSaveTempPath, progressMax);
    }

    /**
     * 开始下载
     */
    public void startDownload() {
        downloadThread.start();
    }

    public interface DownloadListener{
        void onProgress(int progress);
        void onComplete();
        void onError(String message);
    }

    class DownloadThread extends Thread {

        private String url;
        private String tempPath;
        private String apkPath;
        private File tempFile;
        //用于下载的临时文件
        private RandomAccessFile tempWriter;
        private int progressMax;
        private InputStream inputStream;
        private HttpURLConnection connection;

        /**
         * If the RandomAccessFile cannot be opened, tempWriter stays null and run reports that as
         * an error instead of downloading.
         */
        public DownloadThread(String url, String apkPath, String tempPath, int progressMax) {
            this.url = url;
            this.progressMax = progressMax;
            this.apkPath = apkPath;
            this.tempPath = tempPath;
            tempFile = new File(this.tempPath);
            if (tempFile.exists()) {
                tempFile.delete();
            }
            try {
                tempWriter = new RandomAccessFile(tempFile, "rw");
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }

        @Override
        public void run() {
            if (tempWriter == null) {
                if (listener != null)
                    listener.onError("cannot open " + tempPath);
                return;
            }
            // The first request only reads Content-Length. A length of -1, or a failure that
            // leaves totalSize at 0, counts as unknown size below.
            try {
                URL conUrl = new URL(url);
                HttpURLConnection connection = (HttpURLConnection) conUrl.openConnection();
                connection.setRequestMethod("GET");
                connection.setReadTimeout(3 * 1000);
                totalSize = connection.getContentLength();
                connection.disconnect();
            } catch (IOException e) {
                e.printStackTrace();
            }

            try {
                // 创建该URL实例
                URL downloadURL = new URL(url);
                // 创建一个HTTP连接
                connection = (HttpURLConnection) downloadURL.openConnection();
                connection.setRequestMethod("GET");
                // 设置超时5秒
                connection.setReadTimeout(5 * 1000);
                // 通过connect方法建立连接
                connection.connect();

                // 得到InputStream
                inputStream = connection.getInputStream();
                DataInputStream dataInputStream = new DataInputStream(inputStream);

                try {
                    // Fixed 1.8 s pause before the response code is read; an interrupt is only
                    // logged and the download continues.
                    Thread.sleep(1800L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                // 判断请求是否成功
                int responseCode = connection.getResponseCode();
                // Only 200 and 206 are accepted; any other code goes to onError with that code.
                if ((responseCode == HttpURLConnection.HTTP_OK)
                        || (responseCode == HttpURLConnection.HTTP_PARTIAL)) {
                    // 开始下载
                    int byteread = 0;
                    byte[] buffer = new byte[4096];
                    long refreshTime = System.currentTimeMillis();
                    while ((byteread = dataInputStream.read(buffer)) != -1) {
                        tempWriter.write(buffer, 0, byteread);
                        downloadedSize += byteread;

                        // Throttles progress callbacks to at most one per 100 ms, and only when
                        // the total size is known.
                        if((System.currentTimeMillis() - refreshTime) >= 100) {
                            refreshTime = System.currentTimeMillis();
                            if (listener != null && totalSize > 0) {
                                // Multiplies in long to avoid int overflow, e.g. 5,000,000 bytes
                                // of 20,000,000 with progressMax 100 gives 500,000,000 /
                                // 20,000,000 = 25.
                                int progress = (int) ((long)downloadedSize * (long)progressMax / (long)totalSize);
                                listener.onProgress(progress);
                            }
                        }

                        // Stops at the declared length even if the server sends more bytes.
                        if(totalSize > 0 && downloadedSize >= totalSize)
                            break;

                        if(cancelled)
                            break;
                    }

                    // 已知长度时读满即完成，长度未知时读到流末尾即完成
                    if(totalSize > 0 ? downloadedSize >= totalSize : byteread == -1) {
                        // Reports progressMax before the rename so the listener always ends at
                        // full progress on success.
                        if(listener != null)
                            listener.onProgress(progressMax);

                        // The final path only appears once the data is complete; an incomplete or
                        // cancelled download leaves the temp file in place.
                        FileUtil.renameFile(tempPath, apkPath);

                        if(listener != null)
                            listener.onComplete();
                    } else if(!cancelled && listener != null) {
                        listener.onError("incomplete download: " + downloadedSize + " of " + totalSize);
                    }

                    inputStream.close();
                    connection.disconnect();
                } else if(listener != null) {
                    listener.onError("response code " + responseCode);
                }

            } catch (IOException e) {
                e.printStackTrace();
                if(listener != null)
                    listener.onError(e.getLocalizedMessage());
            } finally {
                // Runs on every path, so the writer is closed and the connection released after
                // errors too.
                if (connection != null)
                    connection.disconnect();
                try {
                    tempWriter.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * The thread reads this field at each callback, so set it before startDownload to receive an
     * early open error.
     */
    public void setListener(DownloadListener listener) {
        this.listener = listener;
    }


}
