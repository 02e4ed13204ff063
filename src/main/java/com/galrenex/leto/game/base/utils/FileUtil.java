/*
 * Wraps java.io and java.nio file calls used by the script file APIs and the caches. Most methods
 * report failure as false, null or "" rather than throwing; chmod is the exception and passes
 * ErrnoException on. Reads take the whole file into memory.
 */
package com.galrenex.leto.game.base.utils;

import android.system.ErrnoException;
import android.system.Os;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * File helpers of the JS file APIs and the caches. Paths given as strings are absolute.
 */
public class FileUtil {

    /** One saved file as the script sees it: path relative to the store, size, creation time in seconds. */
    public static class FileItem {
        public String filePath;
        public long size;
        public long createTime;
    }

    public static String readContent(File file, String charset) {
        byte[] bytes = readRawContent(file);
        // Null from a failed read passes through. An unknown charset name makes Charset.forName
        // throw.
        return bytes == null ? null : new String(bytes, Charset.forName(charset));
    }

    public static byte[] readRawContent(File file) {
        try {
            return Files.readAllBytes(file.toPath());
        } catch (IOException e) {
            // Null tells a failed read apart from an empty file, which gives an empty array.
            return null;
        }
    }

    public static boolean write(File file, String data, String charset) {
        // Overwrites the file rather than appending.
        return write(file.getAbsolutePath(), data, charset, false);
    }

    /** Writes data in charset (UTF-8 when none is given). */
    public static boolean write(String path, String data, String charset, boolean append) {
        if (charset == null || charset.isEmpty()) {
            charset = "UTF-8";
        }
        File file = new File(path);
        if (file.getParentFile() != null) {
            // The result of mkdirs is ignored. If the folder still does not exist, opening the
            // file throws and the write returns false.
            file.getParentFile().mkdirs();
        }
        // With append false, an existing file is truncated first.
        try (OutputStream out = new FileOutputStream(file, append)) {
            out.write(data.getBytes(Charset.forName(charset)));
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public static boolean copyFile(String src, String dst) {
        // Unlike write, this does not create the destination's parent folders.
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dst)) {
            byte[] buf = new byte[8192];
            int n;
            // read returns -1 at end of file, which ends the loop.
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public static boolean renameFile(String from, String to) {
        // renameTo reports failure as false instead of throwing.
        return new File(from).renameTo(new File(to));
    }

    public static boolean deleteFile(String path) {
        // Fails (returns false) on a folder that still holds files.
        return new File(path).delete();
    }

    public static boolean createDir(File dir) {
        // Returns false when the folder already exists.
        return dir.mkdirs();
    }

    /** Removes an empty folder, or with recursive the folder and all it holds. */
    public static boolean rmdir(File dir, boolean recursive) {
        // Without recursive, only the final delete runs, so it succeeds only for an empty folder.
        if (recursive) {
            File[] children = dir.listFiles();
            if (children != null) {
                for (File child : children) {
                    if (child.isDirectory()) {
                        // Subfolders are emptied first so their own delete can succeed. Failures
                        // among the children only show up as false from the final delete.
                        rmdir(child, true);
                    } else {
                        child.delete();
                    }
                }
            }
        }
        return dir.delete();
    }

    public static long getFileSize(String path) {
        // Returns 0 for a missing file.
        return new File(path).length();
    }

    public static void chmod(String path, int mode) throws ErrnoException {
        // The mode is numeric permission bits, usually written in octal such as 0644.
        Os.chmod(path, mode);
    }

    /** The extension with its dot (".mp4"), or "" when the last path part has none. */
    public static String getExtension(String path) {
        int slash = path.lastIndexOf('/');
        int dot = path.lastIndexOf('.');
        // For "/x/v.mp4", the dot comes after the last slash and the result is ".mp4". For
        // "/a.b/c", the dot comes before the slash and the result is "". For "name" there is no
        // dot and no slash, both indexes are -1, and the result is "".
        return dot > slash ? path.substring(dot) : "";
    }

    public static String getMD5(File file) {
        byte[] bytes = readRawContent(file);
        // The whole file is hashed in memory, and "" means the read failed.
        return bytes == null ? "" : StringUtil.toHex(MD5Util.digest("MD5", bytes));
    }

    public static String getSHA1(String path) {
        byte[] bytes = readRawContent(new File(path));
        return bytes == null ? "" : StringUtil.toHex(MD5Util.digest("SHA-1", bytes));
    }

    /** The names under dir with the prefix stripped (and no leading "/"); with recursive, sub-folders' too. */
    public static List<String> readdir(File dir, String stripPrefix, boolean recursive) {
        List<String> names = new ArrayList<>();
        File[] children = dir.listFiles();
        // listFiles returns null when dir is not a folder or cannot be read, which gives an empty
        // list.
        if (children == null) {
            return names;
        }
        for (File child : children) {
            // A folder's own name is added before its contents.
            names.add(relative(child, stripPrefix));
            if (recursive && child.isDirectory()) {
                // The same prefix is stripped at every depth, so names stay relative to the top
                // folder.
                names.addAll(readdir(child, stripPrefix, true));
            }
        }
        return names;
    }

    /** The files (not folders) under dir, with paths relative to basePath; with recursive, sub-folders' too. */
    public static ArrayList<FileItem> getAllFiles(File dir, String basePath, boolean recursive) {
        ArrayList<FileItem> items = new ArrayList<>();
        File[] children = dir.listFiles();
        if (children == null) {
            return items;
        }
        for (File child : children) {
            // Folders themselves never become items.
            if (child.isDirectory()) {
                if (recursive) {
                    items.addAll(getAllFiles(child, basePath, true));
                }
            } else {
                FileItem item = new FileItem();
                item.filePath = relative(child, basePath);
                item.size = child.length();
                // lastModified is in milliseconds, so dividing by 1000 gives seconds from the
                // last-modified time.
                item.createTime = child.lastModified() / 1000;
                items.add(item);
            }
        }
        return items;
    }

    private static String relative(File file, String basePath) {
        String path = file.getAbsolutePath();
        if (path.startsWith(basePath)) {
            // With base "/s/f", the path "/s/f/a.txt" becomes "/a.txt", and the next line drops
            // the leading slash.
            path = path.substring(basePath.length());
        }
        // Removing the slash makes a base with or without a trailing "/" give the same result.
        return path.startsWith("/") ? path.substring(1) : path;
    }
}
