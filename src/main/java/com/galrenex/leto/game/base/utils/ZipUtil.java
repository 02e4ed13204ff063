package com.galrenex.leto.game.base.utils;

import com.galrenex.leto.game.base.trace.LetoTrace;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Unpacks zip files into a folder.
 */
public class ZipUtil {
    private static final String TAG = ZipUtil.class.getSimpleName();

    public static boolean unzipFile(String zipPath, String targetDir) {
        return unzipFile(zipPath, targetDir, "UTF-8");
    }

    public static boolean unzipFile(String zipPath, String targetDir, String charset) {
        File target = new File(targetDir);
        try (ZipInputStream zis = new ZipInputStream(new FileInputStream(zipPath), Charset.forName(charset))) {
            ZipEntry entry;
            while ((entry = zis.getNextEntry()) != null) {
                File out = new File(target, entry.getName());
                if (entry.isDirectory()) {
                    out.mkdirs();
                } else {
                    out.getParentFile().mkdirs();
                    copy(zis, out);
                }
            }
            return true;
        } catch (IOException | IllegalArgumentException e) {
            LetoTrace.w(TAG, "unzip " + zipPath + " failed: " + e.getMessage());
            return false;
        }
    }

    private static void copy(InputStream in, File file) throws IOException {
        try (OutputStream os = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                os.write(buffer, 0, n);
            }
        }
    }
}
