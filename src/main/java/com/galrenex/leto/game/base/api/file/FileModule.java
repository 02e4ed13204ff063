package com.galrenex.leto.game.base.api.file;

import android.content.Context;
import android.text.TextUtils;

import com.galrenex.leto.game.base.api.AbsModule;
import com.galrenex.leto.game.base.api.LetoApi;
import com.galrenex.leto.game.base.interfaces.IApiCallback;
import com.galrenex.leto.game.base.trace.LetoTrace;
import com.galrenex.leto.game.base.utils.FileUtil;
import com.galrenex.leto.game.base.utils.StorageUtil;

import java.io.File;
import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@LetoApi(names = {
        "saveFile",
        "getFileInfo",
        "getSavedFileList",
        "getSavedFileInfo",
        "removeSavedFile",
})
public class FileModule extends AbsModule {
    // Directory of saved files, set once in the constructor; it is only created later, when
    // getStorageDir first finds it missing.
    private String storePath;

    public FileModule(Context context) {
        super(context);
        storePath = _appConfig.getMiniAppStorePath(context);
    }

    /*-----------action------------*/

    /**
     * 保存文件
     */
    public void saveFile(String api, String params, IApiCallback callback) {
        String tempFilePath, filePath;
        try {
            JSONObject paramsJson = new JSONObject(params);
            // optString yields an empty string for a missing key, so an absent tempFilePath is
            // caught by the empty check below rather than by the JSON catch.
            tempFilePath = paramsJson.optString("tempFilePath");
            filePath = paramsJson.optString("filePath");// such as: wdfile://test.jpg, default copy tempFilePath to internal store path;
        } catch (JSONException e) {
            callback.onResult(packageResultData(api, 1, null));
            e.printStackTrace();
            return;
        }
        if (TextUtils.isEmpty(tempFilePath)) {
            callback.onResult(packageResultData(api, 1, null));
            return;
        }
        // The app-facing path is turned into a real File, and it must exist as a regular file
        // before it is hashed and copied.
        File tempFile = _appConfig.resolveRealFile(getContext(), tempFilePath);
        String tempFilePathAbs = tempFile.getAbsolutePath();
        if (!tempFile.exists() || !tempFile.isFile()) {
            callback.onResult(packageResultData(api, 1, null));
            return;
        }
        String defaultPath = getStorageDir();
        // The default name is the MD5 of the file contents followed by whatever getExtension
        // returns for the absolute temp path. Saving identical content with the same extension
        // twice gives the same name, so the second copy overwrites the first.
        String targetFileName = FileUtil.getMD5(tempFile) + FileUtil.getExtension(tempFilePathAbs);
        String targetFilePath = defaultPath + File.separator + targetFileName;
        boolean custom = false;
        if (!TextUtils.isEmpty(filePath)) {
            custom = true;
            targetFilePath = _appConfig.resolveRealPath(getContext(), filePath);
        }

        // The source must canonically resolve under this mini app's own directory. The separator
        // appended in isPathAllowed stops a sibling directory whose name merely starts with the
        // same prefix from passing.
        if (!isPathAllowed(StorageUtil.getMiniAppDir(getContext(), _appConfig.getAppId()).getAbsolutePath(), tempFilePathAbs)) {
            callback.onResult(packageResultData(api, 1, null));
            return;
        }
        // Both the copy result and the target's existence must hold before success is reported.
        if (!FileUtil.copyFile(tempFilePathAbs, targetFilePath) || !new File(targetFilePath).exists()) {
            callback.onResult(packageResultData(api, 1, null));
            return;
        }


        try {
            JSONObject result = new JSONObject();
            result.put("savedFilePath", custom ? filePath : ("wdfile://" + targetFileName));
            callback.onResult(packageResultData(api, 0, result));
        } catch (Exception e) {
            callback.onResult(packageResultData(api, 1, null));
            e.printStackTrace();
        }
    }

    /**
     * 获取文件信息
     */
    public void getFileInfo(String api, String params, IApiCallback callback) {
        String filePath;
        String digestAlgorithm;
        try {
            JSONObject paramsJson = new JSONObject(params);
            filePath = paramsJson.optString("filePath"); // such as wdfile://test.txt
            digestAlgorithm = paramsJson.optString("digestAlgorithm"); //md5/sha1
        } catch (JSONException e) {
            callback.onResult(packageResultData(api, 1, null));
            e.printStackTrace();
            return;
        }

        // A missing algorithm means MD5; any value other than exactly "md5" (compared
        // case-sensitively below) gets SHA-1.
        if (TextUtils.isEmpty(digestAlgorithm)) {
            digestAlgorithm = "md5";
        }

        if (!TextUtils.isEmpty(filePath)) {
            // A null result means the name escaped the store directory or could not be
            // canonicalised.
            String fullFilePath = toLocalPath(filePath);
            if (fullFilePath == null) {
                callback.onResult(packageResultData(api, 1, null));
                return;
            }
            if (!new File(fullFilePath).exists()) {
                callback.onResult(packageResultData(api, 1, null));
                return;
            }
            try {
                File targetFile = new File(fullFilePath);
                JSONObject result = new JSONObject();
                result.put("size", targetFile.length());
                if ("md5".equals(digestAlgorithm)) {
                    result.put("digest", FileUtil.getMD5(new File(fullFilePath)));
                } else {
                    result.put("digest", FileUtil.getSHA1(fullFilePath));
                }
                callback.onResult(packageResultData(api, 0, result));
            } catch (Exception e) {
                callback.onResult(packageResultData(api, 1, null));
                e.printStackTrace();
            }
        } else {
            callback.onResult(packageResultData(api, 1, null));
        }

    }

    /**
     * 获取文件描述
     */
    public void getSavedFileInfo(String api, String params, IApiCallback callback) {
        String filePath;
        try {
            JSONObject paramsJson = new JSONObject(params);
            filePath = paramsJson.optString("filePath"); // such as wdfile://test.txt
        } catch (JSONException e) {
            callback.onResult(packageResultData(api, 1, null));
            e.printStackTrace();
            return;
        }
        if (!TextUtils.isEmpty(filePath)) {
            String fullFilePath = toLocalPath(filePath);
            if (fullFilePath == null) {
                callback.onResult(packageResultData(api, 1, null));
                return;
            }
            if (!new File(fullFilePath).exists()) {
                callback.onResult(packageResultData(api, 1, null));
                return;
            }
            try {
                File targetFile = new File(fullFilePath);
                JSONObject result = new JSONObject();
                result.put("size", targetFile.length());
                // lastModified is in milliseconds, and integer division turns it into whole
                // seconds, so 1500 ms becomes 1.
                result.put("createTime", targetFile.lastModified() / 1000);
                callback.onResult(packageResultData(api, 0, result));
            } catch (Exception e) {
                callback.onResult(packageResultData(api, 1, null));
            }
        } else {
            callback.onResult(packageResultData(api, 1, null));
        }
    }

    private String toLocalPath(String filePath) {
        String name = filePath.substring(filePath.indexOf("//") + 2);
        LetoTrace.e(FileModule.class.getSimpleName(), "name = " + name);
        String dir = getStorageDir();
        try {
            String base = new File(dir).getCanonicalPath();
            String target = new File(dir, name).getCanonicalPath();
            // Requiring base plus a separator also rejects an empty name, whose canonical path
            // equals the base itself.
            if (!target.startsWith(base + File.separator)) {
                return null;
            }
        } catch (IOException e) {
            return null;
        }
        // The plain joined path is returned, not the canonical one computed above.
        return dir + File.separator + name;
    }

    /**
     * 获取已保存的文件列表
     */
    public void getSavedFileList(String api, String params, IApiCallback callback) {
        String dir = getStorageDir();
        File storingDir = new File(dir);
        JSONObject result = new JSONObject();
        JSONArray array = new JSONArray();
        // Lists only the direct entries, subdirectories included, and each one is reported by its
        // name alone.
        File[] files = storingDir.listFiles();
        for (File f : files
        ) {
            array.put(toWdFileUrl(f));
        }
        try {
            result.put("fileList", array);
            callback.onResult(packageResultData(api, 0, result));
        } catch (JSONException e) {
            callback.onResult(packageResultData(api, 1, null));
            e.printStackTrace();
        }
    }

    /**
     * 删除保存的文件
     */
    public void removeSavedFile(String api, String params, IApiCallback callback) {
        String filePath;
        try {
            JSONObject paramsJson = new JSONObject(params);
            filePath = paramsJson.optString("filePath"); // such as wdfile://test.txt
        } catch (JSONException e) {
            callback.onResult(packageResultData(api, 1, null));
            e.printStackTrace();
            return;
        }
        if (!TextUtils.isEmpty(filePath) && filePath.startsWith("wdfile://")) {
            String fullFilePath = toLocalPath(filePath);
            if (fullFilePath == null) {
                callback.onResult(packageResultData(api, 1, null));
                return;
            }
            File targetFile = new File(fullFilePath);
            if (!targetFile.exists()) {
                callback.onResult(packageResultData(api, 1, null));
                return;
            }
            // The result of delete is ignored, so success is reported whenever the file existed.
            targetFile.delete();
            callback.onResult(packageResultData(api, 0, null));
        } else {
            callback.onResult(packageResultData(api, 1, null));
        }
    }

    private String toWdFileUrl(File file) {
        // Only the last name element is kept, so any nesting below the store directory is not
        // reflected.
        return "wdfile://" + file.getName();
    }

    private String getStorageDir() {
        File storingDir = new File(storePath);
        if (!storingDir.exists()) {
            storingDir.mkdirs();
        }
        return storingDir.getAbsolutePath();
    }

    // Compares canonical paths, so "..", "." and symbolic links are resolved before the prefix
    // test; any IOException counts as not allowed.
    private boolean isPathAllowed(String dir, String filePath) {
        try {
            return new File(filePath).getCanonicalPath().startsWith(new File(dir).getCanonicalPath() + File.separator);
        } catch (IOException e) {
            return false;
        }
    }
}
