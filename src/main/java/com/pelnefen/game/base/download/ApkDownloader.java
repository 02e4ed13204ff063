/*
 * Downloads an APK on a background thread into a temp file, then renames it to the final path
 * given by FileConfig, reporting progress scaled to 0..maxProgress. The constructor builds the
 * thread and opens the temp file at once; startDownload runs it. Two GET requests are made: the
 * first only reads the content length, the second streams the body. The listener field is read
 * while the thread runs, so it should be set before startDownload. Another thread can set
 * cancelled to stop the copy loop, which then ends without any callback.
 */
package com.pelnefen.game.base.download;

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

public class ApkDownloader {
    private String url;
    private String apkPath;
    private int maxProgress;
    private DownloadListener listener;
    private DownloadThread downloadThread;
    /**
     * Stays 0 if the length request throws, or becomes -1 when the server sends no length; both
     * values skip progress updates and switch completion to end-of-stream.
     */
    public int totalSize;
    public int downloadedSize;
    /**
     * Volatile so a flag set by another thread is seen by the download loop.
     */
    public volatile boolean cancelled;

    public ApkDownloader(Context context, String url, int maxProgress) {
        this.url = url;
        this.apkPath = FileConfig.getApkFilePath(context, url);
        String tempPath = FileConfig.getApkFileTempPath(context, url);
        this.maxProgress = maxProgress;
        downloadThread = new DownloadThread(url, apkPath, tempPath, maxProgress);
    }

    public void startDownload() {
        // A Thread can be started only once, so a second call throws IllegalThreadStateException.
        downloadThread.start();
    }

    public void setListener(DownloadListener listener) {
        this.listener = listener;
    }

    class DownloadThread extends Thread {

        private HttpURLConnection connection;
        private InputStream inputStream;
        private RandomAccessFile outputFile;
        private String url;
        private int maxProgress;
        private String apkPath;
        private String tempPath;
        private File tempFile;

        public DownloadThread(String url, String apkPath, String tempPath, int maxProgress) {
            // 初始化参数
            this.url = url;
            this.maxProgress = maxProgress;
            this.apkPath = apkPath;
            this.tempPath = tempPath;
            tempFile = new File(this.tempPath);
            // A stale temp file is deleted so writing starts on an empty file; "rw" mode alone
            // would keep any old bytes past the new data.
            if (tempFile.exists()) {
                tempFile.delete();
            }
            // 创建读写文件流
            try {
                this.outputFile = new RandomAccessFile(tempFile, "rw");
            } catch (FileNotFoundException e) {
                // outputFile stays null, and run then reports "cannot open" right away.
                e.printStackTrace();
            }
        }

        @Override
        public void run() {
            if (outputFile == null) {
                if (listener != null) {
                    listener.onError("cannot open " + tempPath);
                }
                return;
            }
            // 获取文件大小
            try {
                // This local variable shadows the field; the connection is used only for the
                // length and then dropped.
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setRequestMethod("GET");
                // 设置延迟时间
                connection.setReadTimeout(3000);
                // 获取文件总长度
                totalSize = connection.getContentLength();
                connection.disconnect();
            } catch (IOException e) {
                e.printStackTrace();
            }

            // 获取下载文件
            try {
                connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setRequestMethod("GET");
                // 设置延迟时间
                connection.setReadTimeout(5000);
                connection.connect();
                inputStream = connection.getInputStream();
                // 获取请求的输入流
                DataInputStream inputFile = new DataInputStream(inputStream);
                // 保存读取文件到临时文件中
                try {
                    Thread.sleep(1800);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // Both a full (200) and a partial (206) response are accepted as a body.
                if (connection.getResponseCode() == HttpURLConnection.HTTP_OK || connection.getResponseCode() == HttpURLConnection.HTTP_PARTIAL) {
                    byte[] buffer = new byte[1024 * 4];
                    int len = -1;
                    //每隔100毫秒通知应用程序当前下载进度
                    long lastTime = System.currentTimeMillis();
                    while ((len = inputFile.read(buffer)) != -1) {
                        outputFile.write(buffer, 0, len);
                        downloadedSize += len;
                        // Progress goes out at most every 100 ms; e.g. 5,000,000 of 20,000,000
                        // bytes with maxProgress 100 gives 25, computed in long so downloadedSize
                        // * maxProgress cannot overflow int.
                        if (System.currentTimeMillis() - lastTime >= 100) {
                            lastTime = System.currentTimeMillis();
                            if (listener != null && totalSize > 0) {
                                listener.onProgress((int) (((long) downloadedSize) * maxProgress / totalSize));
                            }
                        }
                        // Stops at the advertised length even if the server sends more.
                        if (totalSize > 0 && downloadedSize >= totalSize) {
                            break;
                        }
                        if (cancelled) {
                            break;
                        }
                    }
                    // 判断是否下载完毕：读满已知长度，或长度未知时读到流末尾
                    if (totalSize > 0 ? downloadedSize >= totalSize : len == -1) {
                        // 如果下载完成，重命名目标文件
                        if (listener != null) {
                            // A cancelled loop fails this completion check, because it breaks
                            // before the known length is reached or before the stream ends.
                            listener.onProgress(maxProgress);
                        }
                        // Closed before the rename; the finally block closes it a second time,
                        // which has no effect on an already closed RandomAccessFile.
                        outputFile.close();
                        FileUtil.renameFile(tempPath, apkPath);
                        if (listener != null) {
                            listener.onComplete();
                        }
                    } else if (!cancelled && listener != null) {
                        // Cancelled downloads end here silently, with neither onError nor
                        // onComplete.
                        listener.onError("incomplete download: " + downloadedSize + " of " + totalSize);
                    }
                    // 关闭资源
                    inputStream.close();
                    connection.disconnect();
                } else if (listener != null) {
                    listener.onError("response code " + connection.getResponseCode());
                }
            } catch (
                    IOException e) {
                e.printStackTrace();
                if (listener != null) {
                    listener.onError(e.getLocalizedMessage());
                }
            } finally {
                // Runs on every path, including non-OK responses, and disconnects the body
                // connection; a temp file that was not renamed stays on disk.
                if (connection != null) {
                    connection.disconnect();
                }
                try {
                    outputFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * All callbacks are made on the download thread, not on the thread that called startDownload.
     */
    public interface DownloadListener {
        void onProgress(int progress);

        void onError(String msg);

        void onComplete();
    }

}
