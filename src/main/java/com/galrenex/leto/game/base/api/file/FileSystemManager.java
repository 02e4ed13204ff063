/*
 * Exposes file-system operations to a script-side caller. Every public method takes an api name, a
 * JSON string of arguments and an IApiCallback, and answers through
 * callback.onResult(packageResultData(api, status, payload)): status 0 on its success paths, and
 * status 1, usually with an errMsg, on failure. Paths are mapped to real File objects by
 * _appConfig.resolveRealFile and checked for existence and permission. The work itself is handed
 * to FileUtil, ZipUtil or OkHttpUtil. readFile alone may finish later, after a download, and
 * passes the bytes to encodeAndRespond, which shares the reply logic with local reads.
 */
package com.galrenex.leto.game.base.api.file;

import android.content.Context;
import android.os.Build;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;

import com.google.gson.Gson;
import com.galrenex.leto.game.base.api.AbsModule;
import com.galrenex.leto.game.base.api.LetoApi;
import com.galrenex.leto.game.base.interfaces.IApiCallback;
import com.galrenex.leto.game.base.utils.FileUtil;
import com.galrenex.leto.game.base.utils.IOUtil;
import com.galrenex.leto.game.base.utils.OkHttpUtil;
import com.galrenex.leto.game.base.utils.StringUtil;
import com.galrenex.leto.game.base.utils.ZipUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each listed name is FileSystemManager_ followed by one of the public method names below,
 * sometimes with a Sync suffix. resolveUrl is listed only in its Sync form.
 */
@LetoApi(names = {
 "FileSystemManager_appendFile",
  "FileSystemManager_access",
  "FileSystemManager_accessSync",
  "FileSystemManager_appendFileSync",
  "FileSystemManager_copyFile",
  "FileSystemManager_copyFileSync",
  "FileSystemManager_getSavedFileList",
  "FileSystemManager_getFileInfo",
  "FileSystemManager_mkdir",
  "FileSystemManager_mkdirSync",
  "FileSystemManager_removeSavedFile",
  "FileSystemManager_readFileSync",
  "FileSystemManager_renameSync",
  "FileSystemManager_rmdirSync",
  "FileSystemManager_readdir",
  "FileSystemManager_rename",
  "FileSystemManager_readFile",
  "FileSystemManager_rmdir",
  "FileSystemManager_readdirSync",
  "FileSystemManager_saveFile",
  "FileSystemManager_stat",
  "FileSystemManager_saveFileSync",
  "FileSystemManager_statSync",
  "FileSystemManager_unlink",
  "FileSystemManager_unlinkSync",
  "FileSystemManager_unzip",
  "FileSystemManager_writeFile",
  "FileSystemManager_writeFileSync",
  "FileSystemManager_resolveUrlSync"})
public class FileSystemManager extends AbsModule {

    // Root folder whose tree getSavedFileList lists. It is assigned once in the constructor and
    // never reassigned.
    private String storagePath;
    public FileSystemManager(Context context) {
        super(context);
        // The path is read once here, so the saved-file listing always scans the location
        // _appConfig reported when this module was built.
        storagePath = _appConfig.getMiniAppStorePath(context);
    }

    // Reports status 0 when the resolved path exists, whether it is a file or a directory.
    // Otherwise it reports status 1, with the caller's original path in errMsg. Data that is not
    // valid JSON lands in the catch and yields status 1 with a null payload, the fallback every
    // method here uses except stat.
    public void access(String api, String data, IApiCallback callback) {
        JSONObject object = new JSONObject();
        try {
            // The check sits inside the try because JSONObject.put declares JSONException. When it
            // fails, the callback still fires with status 1 and the method stops before reading
            // data.
            if (IsNotValidateContext()) {
                object.put("errMsg", "context is null or destroy");
                callback.onResult(packageResultData(api, 1, object));
                return;
            }
            JSONObject jsonObject = new JSONObject(data);
            String path = jsonObject.optString("path");
            if (TextUtils.isEmpty(path)) {
                object.put("errMsg", "path is not set");
                callback.onResult(packageResultData(api, 1, object));
            } else {
                File file = _appConfig.resolveRealFile(getContext(), path);
                if (file.exists()) {
                    callback.onResult(packageResultData(api, 0, null));
                } else {
                    object.put("errMsg", String.format("fail no such file or directory %s", path));
                    callback.onResult(packageResultData(api, 1, object));
                }
            }
        } catch (JSONException e) {
            callback.onResult(packageResultData(api, 1, null));
            e.printStackTrace();
        }
    }

    // Appends to a file that must already exist, be a regular file and be writable; unlike
    // writeFile, it never creates the file or its folders. Checks run in a fixed order, so the
    // first failing one decides the errMsg: filePath, data, existence, directory, write
    // permission, then encoding.
    public void appendFile(String api, String data, IApiCallback callback) {
        JSONObject object = new JSONObject();
        try {
            if (IsNotValidateContext()) {
                object.put("errMsg", "context is null or destroy");
                callback.onResult(packageResultData(api, 1, object));
                return;
            }
            JSONObject jsonObject = new JSONObject(data);
            String filePath = jsonObject.optString("filePath");
            String dt = jsonObject.optString("data");
            // The default applies only when the "encoding" key is absent, so appendFile writes
            // utf8 text unless told otherwise, while writeFile has no default.
            String encoding = jsonObject.optString("encoding", "utf8");
            if (TextUtils.isEmpty(filePath)) {
                object.put("errMsg", "filePath is not set");
                callback.onResult(packageResultData(api, 1, object));
                return;
            }
            // An empty data string is rejected, so appending nothing is reported as status 1
            // rather than treated as a no-op.
            if (TextUtils.isEmpty(dt)) {
                object.put("errMsg", "data is not set");
                callback.onResult(packageResultData(api, 1, object));
                return;
            }
            File realFile = _appConfig.resolveRealFile(getContext(), filePath);
            if (!realFile.exists()) {
                object.put("errMsg", String.format("fail no such file or directory, open %s", filePath));
                callback.onResult(packageResultData(api, 1, object));
                return;
            }
            if (realFile.isDirectory()) {
                object.put("errMsg", String.format("fail illegal operation on a directory, open %s", filePath));
                callback.onResult(packageResultData(api, 1, object));
                return;
            }
            if (!realFile.canWrite()) {
                object.put("errMsg", String.format("fail permission denied, open %s", filePath));
                callback.onResult(packageResultData(api, 1, object));
                return;
            }
            if (!TextUtils.isEmpty(encoding)) {
                // Only this fixed set of names is accepted, compared case-insensitively. Anything
                // else, for example "utf-32", ends the call with status 1 before the file is
                // touched.
                if (!encoding.equalsIgnoreCase("ascii") &&
                        !encoding.equalsIgnoreCase("base64") &&
                        !encoding.equalsIgnoreCase("binary") &&
                        !encoding.equalsIgnoreCase("hex") &&
                        !encoding.equalsIgnoreCase("ucs2") &&
                        !encoding.equalsIgnoreCase("ucs-2") &&
                        !encoding.equalsIgnoreCase("utf16le") &&
                        !encoding.equalsIgnoreCase("utf-16le") &&
                        !encoding.equalsIgnoreCase("utf-8") &&
                        !encoding.equalsIgnoreCase("utf8") &&
                        !encoding.equalsIgnoreCase("latin1")) {
                    object.put("errMsg", String.format("file encoding is not support %s, open %s", encoding, filePath));
                    callback.onResult(packageResultData(api, 1, object));
                    return;
                }
                //因为兼容android，java对参数的额外配置，进行处理
                if (encoding.equalsIgnoreCase("ucs2") ||
                        encoding.equalsIgnoreCase("ucs-2") ||
                        encoding.equalsIgnoreCase("utf16le")) {
                    // ucs2, ucs-2 and utf16le all become utf-16le, and binary becomes ascii. The
                    // other accepted names pass through as given, so encoding is now either
                    // base64, hex or a name handed to Java string conversion.
                    encoding = "utf-16le";
                } else if (encoding.equalsIgnoreCase("binary")) {
                    encoding = "ascii";
                }
            }
            byte[] bytes = null;
            // base64 and hex payloads are decoded to raw bytes here. Every other encoding keeps dt
            // as the text that FileUtil.write converts.
            if ("base64".equalsIgnoreCase(encoding)) {
                bytes = Base64.decode(dt, Base64.NO_WRAP);
            } else if ("hex".equalsIgnoreCase(encoding)) {
                bytes = StringUtil.fromHex(dt);
            }
            try {
                if (bytes != null) {
                    // Rewrapping the bytes as ISO-8859-1 maps each byte to exactly one char in the
                    // range 0–255, and writing with that same charset turns each char back into
                    // the same byte. For example, base64 "/wA=" decodes to bytes FF 00, becomes
                    // the chars U+00FF U+0000, and is written as FF 00.
                    dt = new String(bytes, "iso-8859-1");
                    encoding = "iso-8859-1";
                }
            } catch (UnsupportedEncodingException e) {
                // ISO-8859-1 is a charset every Java platform must support. encoding still holds
                // base64 or hex here, because the exception would come from the String constructor
                // before the reassignment.
                object.put("errMsg", String.format("fail to decode data with encoding %s", encoding));
                callback.onResult(packageResultData(api, 1, object));
                return;
            }
            // The true flag makes this an append; writeFile makes the same call with false. Any
            // failure inside FileUtil.write shows up only as status 1 with no errMsg.
            boolean write = FileUtil.write(realFile.getAbsolutePath(), dt, encoding, true);
            if (write) {
                callback.onResult(packageResultData(api, 0, null));
            } else {
                callback.onResult(packageResultData(api, 1, null));
            }
        } catch (JSONException e) {
            callback.onResult(packageResultData(api, 1, null));
            e.printStackTrace();
        }
    }

    // Copies srcPath to destPath after several checks: the source exists, the destination's parent
    // folder exists and is writable, and an existing destination is writable. A missing source and
    // a missing parent share one message naming both paths. An existing destination is not
    // refused.
    public void copyFile(String api, String data, IApiCallback callback) {
        JSONObject object = new JSONObject();
        try {
            if (IsNotValidateContext()) {
                object.put("errMsg", "context is null or destroy");
                callback.onResult(packageResultData(api, 1, object));
                return;
            }
            JSONObject jsonObject = new JSONObject(data);
            String srcPath = jsonObject.optString("srcPath");
            String destPath = jsonObject.optString("destPath");
            if (TextUtils.isEmpty(srcPath)) {
                object.put("errMsg", "srcPath is not set");
                callback.onResult(packageResultData(api, 1, object));
                return;
            }
            if (TextUtils.isEmpty(destPath)) {
                object.put("errMsg", "destPath is not set");
                callback.onResult(packageResultData(api, 1, object));
                return;
            }
            File realFile = _appConfig.resolveRealFile(getContext(), srcPath);
            if (!realFile.exists()) {
                object.put("errMsg", String.format("fail no such file or directory, copyFile %s -> %s", srcPath, destPath));
                callback.onResult(packageResultData(api, 1, object));
                return;
            }
            File desFile = _appConfig.resolveRealFile(getContext(), destPath);
            File dir = desFile.getParentFile();
            if (!dir.exists()) {
                object.put("errMsg", String.format("fail no such file or directory, copyFile %s -> %s", srcPath, destPath));
                callback.onResult(packageResultData(api, 1, object));
                return;
            }
            // A destination that does not exist yet needs only a writable parent. File.canWrite
            // returns false for a missing file, which is why that test is guarded by exists().
            if (!dir.canWrite() || (desFile.exists() && !desFile.canWrite())) {
                object.put("errMsg", String.format("fail permission denied, copyFile %s -> %s", srcPath, destPath));
                callback.onResult(packageResultData(api, 1, object));
                return;
            }
            boolean b = FileUtil.copyFile(realFile.getAbsolutePath(), desFile.getAbsolutePath());
            if (b) {
                callback.onResult(packageResultData(api, 0, null));
            } else {
                callback.onResult(packageResultData(api, 1, null));
            }
        } catch (JSONException e) {
            callback.onResult(packageResultData(api, 1, null));
            e.printStackTrace();
        }
    }

    // Returns only a size field, taken from FileUtil.getFileSize of the resolved path. Nothing
    // checks that the path is a regular file.
    public void getFileInfo(String api, String data, IApiCallback callback) {
        JSONObject object = new JSONObject();
        try {
            if (IsNotValidateContext()) {
                object.put("errMsg", "context is null or destroy");
                callback.onResult(packageResultData(api, 1, object));
                return;
            }
            JSONObject jsonObject = new JSONObject(data);
            String filePath = jsonObject.optString("filePath");
            if (TextUtils.isEmpty(filePath)) {
                object.put("errMsg", String.format("filePath is not set"));
                callback.onResult(packageResultData(api, 1, object));
                return;
            }
            File file = _appConfig.resolveRealFile(getContext(), filePath);
            if (!file.exists()) {
                object.put("errMsg", String.format("fail file not exit %s", filePath));
                callback.onResult(packageResultData(api, 1, object));
                return;
            }
            object.put("size", FileUtil.getFileSize(file.getAbsolutePath()));
            callback.onResult(packageResultData(api, 0, object));
        } catch (JSONException e) {
            callback.onResult(packageResultData(api, 1, null));
            e.printStackTrace();
        }
    }

    public void getSavedFileList(String api, String data, IApiCallback callback) {
        File file = new File(storagePath);
        ArrayList<FileUtil.FileItem> allFiles = FileUtil.getAllFiles(file, storagePath, true);
        JSONObject jsonObject = new JSONObject();
        try {
            if (IsNotValidateContext()) {
                jsonObject.put("errMsg", "context is null or destroy");
                callback.onResult(packageResultData(api, 1, jsonObject));
                return;
            }
            JSONArray objectList = new JSONArray();
            if (allFiles != null && allFiles.size() > 0) {
                FileUtil.FileItem fileItem;
                for (int i = 0; i < allFiles.size(); i++) {
                    fileItem = allFiles.get(i);
                    // A new Gson serializes each FileItem's fields. The result must contain a
                    // filePath string; otherwise getString throws and the whole call ends with
                    // status 1 and a null payload.
                    JSONObject fileJson = new JSONObject(new Gson().toJson(fileItem));
                    fileJson.put("filePath", String.format("%s%s", "wdfile://", fileJson.getString("filePath")));
                    objectList.put(fileJson);
                }
            }
            jsonObject.put("fileList", objectList);
            callback.onResult(packageResultData(api, 0, jsonObject));
        } catch (JSONException e) {
            callback.onResult(AbsModule.packageResultData(api, 1, null));
            e.printStackTrace();
        }
    }

    // Creates a directory that must not exist yet. Without recursive, the parent must already
    // exist; with recursive, a missing parent is allowed and FileUtil.createDir handles the path.
    // An existing parent must be writable in either case.
    public void mkdir(String api, String data, IApiCallback callback) {
        JSONObject object = new JSONObject();
        try {
            if (IsNotValidateContext()) {
                object.put("errMsg", "context is null or destroy");
                callback.onResult(packageResultData(api, 1, object));
                return;
            }
            JSONObject jsonObject = new JSONObject(data);
            String dirPath = jsonObject.optString("dirPath");
            boolean recursive = jsonObject.optBoolean("recursive", false);
            if (TextUtils.isEmpty(dirPath)) {
                object.put("errMsg", String.format("dirPath is not set"));
                callback.onResult(packageResultData(api, 1, object));
                return;
            }
            File file = _appConfig.resolveRealFile(getContext(), dirPath);
            if (file.exists()) {
                object.put("errMsg", String.format("fail file already exists %s", dirPath));
                callback.onResult(packageResultData(api, 1, object));
                return;
            }
            File parentFile = file.getParentFile();
            if ((!recursive && !parentFile.exists())) {
                // The message carries only the parent's last name segment, e.g. "assets" for a
                // dirPath resolving to .../assets/icons, not the full path.
                object.put("errMsg", String.format("fail no such file or directory %s", parentFile.getName()));
                callback.onResult(packageResultData(api, 1, object));
                return;
            }
            if (parentFile.exists() && !parentFile.canWrite()) {
                object.put("errMsg", String.format("fail permission denied, open %s", dirPath));
                callback.onResult(packageResultData(api, 1, object));
                return;
            }
            boolean dir = FileUtil.createDir(file);
            if (dir) {
                callback.onResult(packageResultData(api, 0, null));
            } else {
                callback.onResult(packageResultData(api, 1, null));
            }
        } catch (JSONException e) {
            callback.onResult(AbsModule.packageResultData(api, 1, null));
            e.printStackTrace();
        }
    }

    // Reads a file and returns its content as text in the requested encoding, or as base64 with a
    // base64 flag when none is given. A local file is read and answered at once. When
    // resolveRealFile yields null and the sdk mode is 1, the resolved path is fetched as a URL
    // through OkHttpUtil, and the reply comes from the download callback.
    public void readFile(final String api, String data, final IApiCallback callback) {
        final JSONObject object = new JSONObject();
        // Stays null for every local read. Only the remote branch below sets it, and its being
        // non-empty is what selects the download path further down.
        String dataUrl = null;
        try {
            if (IsNotValidateContext()) {
                object.put("errMsg", "context is null or destroy");
                callback.onResult(packageResultData(api, 1, object));
                return;
            }
            JSONObject jsonObject = new JSONObject(data);
            String filePath = jsonObject.optString("filePath");
            String encoding = jsonObject.optString("encoding");
            if (TextUtils.isEmpty(filePath)) {
                object.put("errMsg", String.format("filePath is not set"));
                callback.onResult(packageResultData(api, 1, object));
                return;
            }
            File realFile = _appConfig.resolveRealFile(getContext(), filePath);
            // Only a null result from resolveRealFile leads toward a remote read. A non-null File
            // must exist and be readable.
            if (realFile != null) {
                if (!realFile.exists()) {
                    object.put("errMsg", String.format("fail no such file or directory, open %s", filePath));
                    callback.onResult(packageResultData(api, 1, object));
                    return;
                } else if (!realFile.canRead()) {
                    object.put("errMsg", String.format("fail permission denied, open %s", filePath));
                    callback.onResult(packageResultData(api, 1, object));
                    return;
                }
            } else {
                // 没有本地文件时，sdk模式1下按远程地址下载
                if (_appConfig.getSdkMode() == 1) {
                    // Only resolved paths beginning with "http" (which includes "https") are
                    // downloaded; any other resolved path is reported as missing.
                    dataUrl = _appConfig.resolveRealPath(getContext(), filePath);
                    if (!dataUrl.startsWith("http")) {
                        object.put("errMsg", String.format("fail no such file or directory, open %s", filePath));
                        callback.onResult(packageResultData(api, 1, object));
                        return;
                    }
                }
            }
            // There is no default encoding here. An empty value skips validation and later makes
            // encodeAndRespond return base64 with a base64:true flag.
            if (!TextUtils.isEmpty(encoding)) {
                if (!encoding.equalsIgnoreCase("ascii") &&
                        !encoding.equalsIgnoreCase("base64") &&
                        !encoding.equalsIgnoreCase("binary") &&
                        !encoding.equalsIgnoreCase("hex") &&
                        !encoding.equalsIgnoreCase("ucs2") &&
                        !encoding.equalsIgnoreCase("ucs-2") &&
                        !encoding.equalsIgnoreCase("utf16le") &&
                        !encoding.equalsIgnoreCase("utf-16le") &&
                        !encoding.equalsIgnoreCase("utf-8") &&
                        !encoding.equalsIgnoreCase("utf8") &&
                        !encoding.equalsIgnoreCase("latin1")) {
                    object.put("errMsg", String.format("file encoding is not support %s, open %s", encoding, filePath));
                    callback.onResult(packageResultData(api, 1, object));
                    return;
                }
                //因为兼容android，java对参数的额外配置，进行处理
                if (encoding.equalsIgnoreCase("ucs2") ||
                        encoding.equalsIgnoreCase("ucs-2") ||
                        encoding.equalsIgnoreCase("utf16le")) {
                    encoding = "utf-16le";
                } else if (encoding.equalsIgnoreCase("binary")) {
                    encoding = "ascii";
                }
            }
            // The anonymous download callback can capture only a final local, and encoding is
            // reassigned above, so its settled value is copied here.
            final String finalEncoding = encoding;
            if (TextUtils.isEmpty(dataUrl)) {
                // Whatever readRawContent returns goes straight to encodeAndRespond, which turns a
                // null result into status 1.
                byte[] bytes = FileUtil.readRawContent(realFile);
                encodeAndRespond(bytes, finalEncoding, api, callback);
            } else {
                Request newRequest = new Request.Builder()
                        .url(dataUrl)
                        .build();
                // onFailure answers directly on whatever thread invokes it. onResponse goes
                // through encodeAndRespond, which applies the main-looper check before replying.
                OkHttpUtil.downLoadFile(newRequest, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        try {
                            // The exception's message becomes errMsg; a null exception gives the
                            // fixed text "download onFailure".
                            String msg = e != null ? e.getMessage() : "download onFailure";
                            object.put("errMsg", msg);
                            callback.onResult(packageResultData(api, 1, object));
                        } catch (JSONException e2) {
                            // A failed put still produces a reply, with status 1 and no payload,
                            // so the caller always hears back.
                            callback.onResult(packageResultData(api, 1, null));
                        }

                    }

                    @Override
                    public void onResponse(Call call, Response response) {
                        InputStream is = null;
                        try {
                            is = response.body().byteStream();
                            ByteArrayOutputStream bos = new ByteArrayOutputStream();
                            int len;
                            byte[] buffer = new byte[4096];
                            // The whole body is buffered in memory in 4096-byte chunks before
                            // encoding. read returns -1 at end of stream, which ends the loop.
                            while ((len = is.read(buffer)) >= 0) {
                                bos.write(buffer, 0, len);
                            }
                            bos.flush();
                            encodeAndRespond(bos.toByteArray(), finalEncoding, api, callback);
                        } catch (IOException e) {
                            // An error while reading the body gives status 1 with no payload, sent
                            // on the current thread rather than through encodeAndRespond.
                            callback.onResult(packageResultData(api, 1, null));
                        } finally {
                            // The body stream is closed on both the success path and the
                            // IOException path.
                            IOUtil.closeAll(is);
                        }

                    }
                });
            }

        } catch (Exception e) {
            // This broad catch covers more than JSONException, including failures while reading
            // the local file or building the request (OkHttp's Request.Builder.url throws on a
            // malformed URL). All of them become status 1 with a null payload.
            callback.onResult(packageResultData(api, 1, null));
            e.printStackTrace();
        }
    }

    // Lists the entries of an existing, readable directory as a "files" array of names. The path
    // is checked in this order: missing, then not a directory, then unreadable; the first failure
    // wins.
    public void readdir(String api, String data, IApiCallback callback) {
        JSONObject object = new JSONObject();
        try {
            if (IsNotValidateContext()) {
                object.put("errMsg", "context is null or destroy");
                callback.onResult(packageResultData(api, 1, object));
                return;
            }
            JSONObject jsonObject = new JSONObject(data);
            String dirPath = jsonObject.optString("dirPath");
            if (TextUtils.isEmpty(dirPath)) {
                object.put("errMsg", String.format("dirPath is not set"));
                callback.onResult(packageResultData(api, 1, object));
                return;
            }
            File file = _appConfig.resolveRealFile(getContext(), dirPath);
            if (!file.exists()) {
                object.put("errMsg", String.format("fail no such file or directory %s", dirPath));
                callback.onResult(packageResultData(api, 1, object));
                return;
            }
            if (!file.isDirectory()) {
                object.put("errMsg", String.format("fail not a directory %s", dirPath));
                callback.onResult(packageResultData(api, 1, object));
                return;
            }
            if (!file.canRead()) {
                object.put("errMsg", String.format("fail permission denied, open %s", dirPath));
                callback.onResult(packageResultData(api, 1, object));
                return;
            }
            String absolutePath = file.getAbsolutePath();
            // The base path passed to FileUtil.readdir always ends in a slash. "/data/game/levels"
            // becomes "/data/game/levels/", and a path already ending in "/" is kept as is.
            String relativePath = absolutePath.endsWith("/") ? absolutePath : absolutePath + "/";
            // The false argument is passed as given, and the returned names are copied unchanged,
            // in list order, into the array.
            List<String> list = FileUtil.readdir(file, relativePath, false);
            JSONArray array = new JSONArray();
            int len = list.size();
            for (int i = 0; i < len; i++) {
                String fileName = list.get(i);
                array.put(fileName);
            }
            object.put("files", array);
            callback.onResult(packageResultData(api, 0, object));
        } catch (JSONException e) {
            callback.onResult(packageResultData(api, 1, null));
            e.printStackTrace();
        }
    }

    // Deletes an existing saved file through FileUtil.deleteFile. Existence is the only check, and
    // status 0 is sent once that call returns, without reading any result from it.
    public void removeSavedFile(String api, String data, IApiCallback callback) {
        JSONObject object = new JSONObject();
        try {
            if (IsNotValidateContext()) {
                object.put("errMsg", "context is null or destroy");
                callback.onResult(packageResultData(api, 1, object));
                return;
            }
            JSONObject jsonObject = new JSONObject(data);
            String filePath = jsonObject.optString("filePath");
            if (TextUtils.isEmpty(filePath)) {
                object.put("errMsg", String.format("filePath is not set"));
                callback.onResult(packageResultData(api, 1, object));
                return;
            }
            File file = _appConfig.resolveRealFile(getContext(), filePath);
            if (!file.exists()) {
                object.put("errMsg", String.format("fail no such file %s", filePath));
                callback.onResult(packageResultData(api, 1, object));
                return;
            }
            FileUtil.deleteFile(file.getAbsolutePath());
            callback.onResult(packageResultData(api, 0, null));
        } catch (JSONException e) {
            callback.onResult(packageResultData(api, 1, null));
            e.printStackTrace();
        }
    }

    // Moves oldPath to newPath via FileUtil.renameFile. The source and the destination's parent
    // folder must exist and be writable. Whether newPath already exists is not checked, and status
    // 0 follows the call without reading any result from renameFile.
    public void rename(String api, String data, IApiCallback callback) {
        JSONObject object = new JSONObject();
        try {
            if (IsNotValidateContext()) {
                object.put("errMsg", "context is null or destroy");
                callback.onResult(packageResultData(api, 1, object));
                return;
            }
            JSONObject jsonObject = new JSONObject(data);
            String oldPath = jsonObject.optString("oldPath");
            String newPath = jsonObject.optString("newPath");
            if (TextUtils.isEmpty(oldPath)) {
                object.put("errMsg", String.format("oldPath is not set"));
                callback.onResult(packageResultData(api, 1, object));
                return;
            }
            if (TextUtils.isEmpty(newPath)) {
                object.put("errMsg", String.format("newPath is not set"));
                callback.onResult(packageResultData(api, 1, object));
                return;
            }
            File f1 = _appConfig.resolveRealFile(getContext(), oldPath);
            File f2 = _appConfig.resolveRealFile(getContext(), newPath);
            File parentFile = f2.getParentFile();
            // Both "missing" cases share one message naming both paths, so the reply does not say
            // which side was absent.
            if (!f1.exists() || !parentFile.exists()) {
                object.put("errMsg", String.format("fail no such file or directory, rename %s -> %s", oldPath, newPath));
                callback.onResult(packageResultData(api, 1, object));
                return;
            }
            if (!f1.canWrite() || !parentFile.canWrite()) {
                object.put("errMsg", String.format("fail permission denied, rename %s -> %s", oldPath, newPath));
                callback.onResult(packageResultData(api, 1, object));
                return;
            }
            FileUtil.renameFile(f1.getAbsolutePath(), f2.getAbsolutePath());
            callback.onResult(packageResultData(api, 0, null));
        } catch (JSONException e) {
            callback.onResult(packageResultData(api, 1, null));
            e.printStackTrace();
        }
    }


    // Maps filePath to the form produced by _appConfig.resolveRealPathUrl and returns it as "url".
    // No existence check is made on the file.
    public void resolveUrl(String api, String data, IApiCallback callback) {
        JSONObject object = new JSONObject();
        try {
            if (IsNotValidateContext()) {
                object.put("errMsg", "context is null or destroy");
                callback.onResult(packageResultData(api, 1, object));
                return;
            }
            JSONObject jsonObject = new JSONObject(data);
            String filePath = jsonObject.optString("filePath");
            if (TextUtils.isEmpty(filePath)) {
                object.put("errMsg", String.format("filePath is not set"));
                callback.onResult(packageResultData(api, 1, object));
                return;
            }
            String realUrl = _appConfig.resolveRealPathUrl(getContext(), filePath);
            object.put("url", realUrl);
            callback.onResult(packageResultData(api, 0, object));

        } catch (JSONException e) {
            callback.onResult(packageResultData(api, 1, null));
            e.printStackTrace();
        }
    }

    // Removes a directory. A missing path and a regular file share the "no such file or directory"
    // message, and the directory must be writable. It is removed only if recursive is set or it
    // has no entries; otherwise errMsg reports that it is not empty.
    public void rmdir(String api, String data, IApiCallback callback) {
        JSONObject object = new JSONObject();
        try {
            if (IsNotValidateContext()) {
                object.put("errMsg", "context is null or destroy");
                callback.onResult(packageResultData(api, 1, object));

                return;
            }
            JSONObject jsonObject = new JSONObject(data);
            String dirPath = jsonObject.optString("dirPath");
            boolean recursive = jsonObject.optBoolean("recursive", false);
            if (TextUtils.isEmpty(dirPath)) {
                object.put("errMsg", String.format("dirPath is not set"));
                callback.onResult(packageResultData(api, 1, object));
                return;
            }
            File file = _appConfig.resolveRealFile(getContext(), dirPath);
            if (!file.exists() || file.isFile()) {
                object.put("errMsg", String.format("fail no such file or directory %s", dirPath));
                callback.onResult(packageResultData(api, 1, object));
                return;
            }
            if (!file.canWrite()) {
                object.put("errMsg", String.format("fail permission denied, open %s", dirPath));
                callback.onResult(packageResultData(api, 1, object));
                return;
            }
            // A null from File.list counts as empty. With recursive false and two entries inside,
            // the test fails and nothing is deleted; with recursive true, the same folder goes to
            // FileUtil.rmdir. Status 0 follows rmdir without reading any result from it.
            if (recursive || file.list() == null || file.list().length <= 0) {
                FileUtil.rmdir(file, recursive);
                callback.onResult(packageResultData(api, 0, null));
            } else {
                object.put("errMsg", String.format("fail directory not empty %s", dirPath));
                callback.onResult(AbsModule.packageResultData(api, 1, object));
            }


        } catch (JSONException e) {
            callback.onResult(packageResultData(api, 1, null));
            e.printStackTrace();
        }
    }

    // Moves an existing temporary file to a kept location with FileUtil.renameFile. The target's
    // parent folder must exist and be writable. The reply carries no payload, so the caller must
    // already know the path it asked for.
    public void saveFile(String api, String data, IApiCallback callback) {
        JSONObject object = new JSONObject();
        try {
            if (IsNotValidateContext()) {
                object.put("errMsg", "context is null or destroy");
                callback.onResult(packageResultData(api, 1, object));
                return;
            }
            JSONObject jsonObject = new JSONObject(data);
            String tempFilePath = jsonObject.optString("tempFilePath");
            String filePath = jsonObject.optString("filePath");
            if (TextUtils.isEmpty(tempFilePath)) {
                object.put("errMsg", String.format("tempFilePath is not set"));
                callback.onResult(packageResultData(api, 1, object));
                return;
            }
            File tempFile = _appConfig.resolveRealFile(getContext(), tempFilePath);
            if (!tempFile.exists()) {
                object.put("errMsg", String.format("fail tempFilePath file not exist"));
                callback.onResult(packageResultData(api, 1, object));
                return;
            }

            String finalFilePath = "";
            if (TextUtils.isEmpty(filePath)) {
                // Without filePath, the temp file's own name becomes the target. A temp file
                // ".../tmp/abc.png" is saved as "abc.png", placed wherever resolveRealFile puts a
                // bare name.
                finalFilePath = tempFile.getName();
            } else {
                finalFilePath = filePath;
            }
            File newFile = _appConfig.resolveRealFile(getContext(), finalFilePath);
            File parent = newFile.getParentFile();
            if (!parent.exists()) {
                // The error messages here show the parent's resolved absolute path, not the path
                // the caller passed.
                object.put("errMsg", String.format("fail no such file or directory %s", parent.getAbsolutePath()));
                callback.onResult(packageResultData(api, 1, object));
                return;
            }
            if (!parent.canWrite()) {
                object.put("errMsg", String.format("fail permission denied, open %s", parent.getAbsolutePath()));
                callback.onResult(packageResultData(api, 1, object));
                return;
            }
            FileUtil.renameFile(tempFile.getAbsolutePath(), newFile.getAbsolutePath());
            callback.onResult(packageResultData(api, 0, null));
        } catch (JSONException e) {
            callback.onResult(packageResultData(api, 1, null));
            e.printStackTrace();
        }
    }

    // Reports mode, size, dev and two times for a path, or, with recursive set on a directory, for
    // every entry below it. Directories get mode 262144 (256*1024) and size 0. Regular files get
    // mode 1048576 (1024*1024) and their size. dev is always 0.
    public void stat(String api, String data, IApiCallback callback) {
        JSONObject object = new JSONObject();
        try {
            if (IsNotValidateContext()) {
                object.put("errMsg", "context is null or destroy");
                callback.onResult(packageResultData(api, 1, object));
                return;
            }
            // The zeroed stats object is attached before any argument check, so every failure
            // reply after this point still carries a stats object of zeros. That includes an empty
            // path, a missing file, no permission, and the JSON catch, which sends object. The
            // context failure above has no stats.
            JSONObject defStateJSON = new JSONObject();
            defStateJSON.put("mode", 0);
            defStateJSON.put("size", 0);
            defStateJSON.put("dev", 0);
            defStateJSON.put("lastAccessedTime", 0);
            defStateJSON.put("lastModifiedTime", 0);
            object.put("stats", defStateJSON);
            JSONObject jsonObject = new JSONObject(data);
            String path = jsonObject.optString("path");
            boolean recursive = jsonObject.optBoolean("recursive", false);
            if (TextUtils.isEmpty(path)) {
                object.put("errMsg", String.format("path is not set"));
                callback.onResult(packageResultData(api, 1, object));
                return;
            }
            File file = _appConfig.resolveRealFile(getContext(), path);
            if (!file.exists()) {
                object.put("errMsg", String.format("fail no such file or directory %s", path));
                callback.onResult(packageResultData(api, 1, object));
                return;
            }
            if (!file.canRead()) {
                object.put("errMsg", String.format("fail permission denied, open %s", path));
                callback.onResult(packageResultData(api, 1, object));
                return;
            }
            if (file.isDirectory()) {
                if (recursive) {
                    JSONObject statDataJSON = new JSONObject();
                    object.put("stats", statDataJSON);
                    // In recursive mode the default object is replaced by a map keyed by each name
                    // from FileUtil.readdir, so the reply has no entry for the directory itself.
                    List<String> list = FileUtil.readdir(file, file.getAbsolutePath(), true);
                    for (String subName : list) {
                        JSONObject subStatDataJSON = new JSONObject();
                        // Each name is joined to the directory to reach the entry; for example,
                        // "sub/a.txt" under levels gives levels/sub/a.txt.
                        File subFile = new File(file, subName);
                        if (subFile.isDirectory()) {
                            subStatDataJSON.put("mode", 256 * 1024);
                            subStatDataJSON.put("size", 0);
                        } else {
                            subStatDataJSON.put("mode", 1024 * 1024);
                            subStatDataJSON.put("size", FileUtil.getFileSize(subFile.getAbsolutePath()));
                        }
                        subStatDataJSON.put("dev", 0);
                        // Times are whole seconds: File.lastModified gives milliseconds, so 12,345
                        // ms becomes 12. java.io.File has no access-time getter, and
                        // lastAccessedTime repeats lastModified.
                        subStatDataJSON.put("lastAccessedTime", subFile.lastModified() / 1000);
                        subStatDataJSON.put("lastModifiedTime", subFile.lastModified() / 1000);

                        // JSONObject.put replaces by key, so each name appears at most once in the
                        // map.
                        statDataJSON.put(subName, subStatDataJSON);
                    }
                } else {
                    // A non-recursive directory reuses the default object already attached to the
                    // reply, so writing into it updates the result in place.
                    defStateJSON.put("mode", 256 * 1024);
                    defStateJSON.put("size", 0);
                    defStateJSON.put("dev", 0);
                    defStateJSON.put("lastAccessedTime", file.lastModified() / 1000);
                    defStateJSON.put("lastModifiedTime", file.lastModified() / 1000);
                }
            } else {
                // For a regular file, size comes from FileUtil.getFileSize; both time fields are
                // again whole seconds of lastModified.
                defStateJSON.put("mode", 1024 * 1024);
                defStateJSON.put("size", FileUtil.getFileSize(file.getAbsolutePath()));
                defStateJSON.put("dev", 0);
                defStateJSON.put("lastAccessedTime", file.lastModified() / 1000);
                defStateJSON.put("lastModifiedTime", file.lastModified() / 1000);
            }
            callback.onResult(packageResultData(api, 0, object));
        } catch (JSONException e) {
            // Unlike the other methods, this catch sends object, so a stats object accompanies
            // this failure too.
            callback.onResult(AbsModule.packageResultData(api, 1, object));
            e.printStackTrace();
        }
    }


    // Deletes a single regular file with File.delete, whose boolean becomes the status: true gives
    // 0, and false gives 1 without errMsg. Directories are refused with "operation not permitted"
    // and have to go through rmdir.
    public void unlink(String api, String data, IApiCallback callback) {
        JSONObject object = new JSONObject();
        try {
            if (IsNotValidateContext()) {
                object.put("errMsg", "context is null or destroy");
                callback.onResult(packageResultData(api, 1, object));
                return;
            }
            JSONObject jsonObject = new JSONObject(data);
            String filePath = jsonObject.optString("filePath");
            if (TextUtils.isEmpty(filePath)) {
                object.put("errMsg", String.format("filePath is not set"));
                callback.onResult(packageResultData(api, 1, object));
                return;
            }
            File file = _appConfig.resolveRealFile(getContext(), filePath);
            if (!file.exists()) {
                object.put("errMsg", String.format("fail no such file or directory %s", filePath));
                callback.onResult(packageResultData(api, 1, object));
                return;
            }
            if (file.isDirectory()) {
                object.put("errMsg", String.format("fail operation not permitted, unlink %s", filePath));
                callback.onResult(packageResultData(api, 1, object));
                return;
            }
            if (!file.canWrite()) {
                object.put("errMsg", String.format("fail permission denied, open %s", filePath));
                callback.onResult(packageResultData(api, 1, object));
                return;
            }
            boolean delete = file.delete();
            if (delete) {
                callback.onResult(packageResultData(api, 0, null));
            } else {
                callback.onResult(packageResultData(api, 1, null));
            }
        } catch (JSONException e) {
            callback.onResult(packageResultData(api, 1, null));
            e.printStackTrace();
        }
    }


    // Extracts a zip into targetPath. The archive must exist and the target must be writable.
    // File.canWrite returns false for a path that does not exist, so the target folder must
    // already be present.
    public void unzip(String api, String data, IApiCallback callback) {
        JSONObject object = new JSONObject();
        try {
            if (IsNotValidateContext()) {
                object.put("errMsg", "context is null or destroy");
                callback.onResult(packageResultData(api, 1, object));
                return;
            }
            JSONObject jsonObject = new JSONObject(data);
            String zipFilePath = jsonObject.optString("zipFilePath");
            String targetPath = jsonObject.optString("targetPath");
            if (TextUtils.isEmpty(zipFilePath)) {
                object.put("errMsg", String.format("zipFilePath is not set"));
                callback.onResult(packageResultData(api, 1, object));
                return;
            }
            if (TextUtils.isEmpty(targetPath)) {
                object.put("errMsg", String.format("targetPath is not set"));
                callback.onResult(packageResultData(api, 1, object));
                return;
            }
            File zipFile = _appConfig.resolveRealFile(getContext(), zipFilePath);
            if (!zipFile.exists()) {
                object.put("errMsg", String.format("fail no such file or directory, unzip %s", zipFilePath));
                callback.onResult(packageResultData(api, 1, object));
                return;
            }
            File targetFile = _appConfig.resolveRealFile(getContext(), targetPath);
            if (!targetFile.canWrite()) {
                object.put("errMsg", String.format("fail permission denied, unzip %s", targetPath));
                callback.onResult(packageResultData(api, 1, object));
                return;
            }

            boolean b = ZipUtil.unzipFile(zipFile.getAbsolutePath(), targetFile.getAbsolutePath());
            // 常规解压失败时，用gbk编码重试
            if (!b && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // If the first attempt fails on API level 24 (Build.VERSION_CODES.N) or later,
                // extraction is retried with "gbk" passed to ZipUtil.unzipFile. Below 24 the first
                // result stands. The last attempt made decides the status.
                b = ZipUtil.unzipFile(zipFile.getAbsolutePath(), targetFile.getAbsolutePath(), "gbk");
            }
            if (b) {
                callback.onResult(packageResultData(api, 0, null));
            } else {
                callback.onResult(packageResultData(api, 1, null));
            }
        } catch (JSONException e) {
            callback.onResult(packageResultData(api, 1, null));
            e.printStackTrace();
        }

    }

    // Creates or overwrites filePath with the given data. Missing parent folders are created
    // first. The parent must then exist, be a directory and be writable, and an existing target
    // must be writable. Encoding handling matches appendFile, except that there is no default.
    public void writeFile(String api, String data, IApiCallback callback) {
        JSONObject object = new JSONObject();
        try {
            if (IsNotValidateContext()) {
                object.put("errMsg", "context is null or destroy");
                callback.onResult(packageResultData(api, 1, object));
                return;
            }
            JSONObject jsonObject = new JSONObject(data);
            String filePath = jsonObject.optString("filePath");
            String dt = jsonObject.optString("data");
            String encoding = jsonObject.optString("encoding");
            if (TextUtils.isEmpty(filePath)) {
                object.put("errMsg", String.format("filePath is not set"));
                callback.onResult(packageResultData(api, 1, object));
                return;
            }
            if (TextUtils.isEmpty(dt)) {
                object.put("errMsg", String.format("data is not set"));
                callback.onResult(packageResultData(api, 1, object));
                return;
            }
            File realFile = _appConfig.resolveRealFile(getContext(), filePath);
            File parentFile = realFile.getParentFile();
            if (!parentFile.exists()) {
                try {
                    // mkdirs reports failure by returning false, and any Throwable is swallowed,
                    // so the exists() check that follows is the only test of success.
                    parentFile.mkdirs();
                } catch (Throwable e) {

                }
            }
            if (!parentFile.exists()) {
                object.put("errMsg", String.format("fail no such file or directory, open %s", filePath));
                callback.onResult(packageResultData(api, 1, object));
                return;
            }
            // Reached when the parent path exists but is a regular file, e.g. filePath
            // "a.txt/b.txt" with an existing file a.txt.
            if (!parentFile.isDirectory()) {
                object.put("errMsg", String.format("fail illegal operation on a directory, open %s", filePath));
                callback.onResult(packageResultData(api, 1, object));
                return;
            }
            // A new file needs only a writable parent. An existing file must itself be writable,
            // and canWrite would be false for a missing one, hence the exists() guard.
            if (!parentFile.canWrite() || (realFile.exists() && !realFile.canWrite())) {
                object.put("errMsg", String.format("fail permission denied, open %s", filePath));
                callback.onResult(packageResultData(api, 1, object));
                return;
            }
            if (!TextUtils.isEmpty(encoding)) {
                if (!encoding.equalsIgnoreCase("ascii") &&
                        !encoding.equalsIgnoreCase("base64") &&
                        !encoding.equalsIgnoreCase("binary") &&
                        !encoding.equalsIgnoreCase("hex") &&
                        !encoding.equalsIgnoreCase("ucs2") &&
                        !encoding.equalsIgnoreCase("ucs-2") &&
                        !encoding.equalsIgnoreCase("utf16le") &&
                        !encoding.equalsIgnoreCase("utf-16le") &&
                        !encoding.equalsIgnoreCase("utf-8") &&
                        !encoding.equalsIgnoreCase("utf8") &&
                        !encoding.equalsIgnoreCase("latin1")) {
                    object.put("errMsg", String.format("file encoding is not support %s, open %s", encoding, filePath));
                    callback.onResult(packageResultData(api, 1, object));
                    return;
                }
                //因为兼容android，java对参数的额外配置，进行处理
                if (encoding.equalsIgnoreCase("ucs2") ||
                        encoding.equalsIgnoreCase("ucs-2") ||
                        encoding.equalsIgnoreCase("utf16le")) {
                    encoding = "utf-16le";
                } else if (encoding.equalsIgnoreCase("binary")) {
                    encoding = "ascii";
                }
            }

            byte[] bytes = null;
            if ("base64".equalsIgnoreCase(encoding)) {
                bytes = Base64.decode(dt, Base64.NO_WRAP);
            } else if ("hex".equalsIgnoreCase(encoding)) {
                bytes = StringUtil.fromHex(dt);
            }
            try {
                if (bytes != null) {
                    dt = new String(bytes, "iso-8859-1");
                    encoding = "iso-8859-1";
                }
            } catch (UnsupportedEncodingException e) {
                object.put("errMsg", String.format("fail to decode data with encoding %s", encoding));
                callback.onResult(packageResultData(api, 1, object));
                return;
            }
            // false makes FileUtil.write replace the content instead of appending. An empty
            // encoding reaches it unchanged.
            boolean write = FileUtil.write(realFile.getAbsolutePath(), dt, encoding, false);
            if (write) {
                callback.onResult(packageResultData(api, 0, null));
            } else {
                callback.onResult(packageResultData(api, 1, null));
            }
        } catch (JSONException e) {
            callback.onResult(packageResultData(api, 1, null));
            e.printStackTrace();
        }
    }

    // Turns raw bytes into the reply string. base64 gives NO_WRAP base64, with no line breaks; hex
    // uses StringUtil.toHex. An empty encoding also gives base64 and adds "base64": true; any
    // other name is used as a Java charset. For bytes 48 69, "utf8" yields "Hi", and an empty
    // encoding yields "SGk=" with the flag. Null bytes produce status 1.
    private void encodeAndRespond(final byte[] rawContent, final String encoding, final String action, final IApiCallback callback) {
        try {
            final JSONObject paramJSON = new JSONObject();
            // The context is checked again because this can run after a download has finished.
            // That failure is answered on the current thread, without the main-looper check used
            // below.
            if (IsNotValidateContext()) {
                paramJSON.put("errMsg", "context is null or destroy");
                callback.onResult(packageResultData(action, 1, paramJSON));
                return;
            }
            String data = null;
            if (rawContent != null) {
                if ("base64".equalsIgnoreCase(encoding)) {
                    data = Base64.encodeToString(rawContent, Base64.NO_WRAP);
                } else if ("hex".equalsIgnoreCase(encoding)) {
                    data = StringUtil.toHex(rawContent);
                } else if (TextUtils.isEmpty(encoding)) {
                    //默认为base64
                    data = Base64.encodeToString(rawContent, Base64.NO_WRAP);
                    paramJSON.put("base64", true);
                } else {
                    // Names arrive here after aliasing, e.g. "utf-16le" or "ascii". An unsupported
                    // name throws UnsupportedEncodingException, which the Throwable catch turns
                    // into status 1.
                    data = new String(rawContent, encoding);
                }
            }
            // data stays null when rawContent is null, which leads to a status 1 reply with no
            // payload.
            if (data == null) {
                // A reply made on the main thread is sent directly; from any other thread it is
                // handed to runOnUiThread.
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    callback.onResult(packageResultData(action, 1, null));
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResult(packageResultData(action, 1, null));
                        }
                    });
                }
            } else {
                // The text goes under "data", next to the base64 flag when the empty-encoding
                // branch set it.
                paramJSON.put("data", data);
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    callback.onResult(packageResultData(action, 0, paramJSON));
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResult(packageResultData(action, 0, paramJSON));
                        }
                    });
                }
            }
        } catch (Throwable e) {
            // Any failure, including the charset error above, still gets one status 1 reply, using
            // the same thread rule as the normal paths.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                callback.onResult(packageResultData(action, 1, null));
            } else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResult(packageResultData(action, 1, null));
                    }
                });
            }
            e.printStackTrace();
        }
    }
}
