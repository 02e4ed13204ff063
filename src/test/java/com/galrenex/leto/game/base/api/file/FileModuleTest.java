/*
 * Exercises the saved-file API of a game container through GameScript calls. A file placed in game
 * 1001's temp folder is saved into its store under the hex MD5 of its content plus its extension.
 * It is then listed, described and removed, and checked as gone both through the API and on disk.
 * A file from game 1002's temp folder is refused by saveFile, with or without a target path.
 */
package com.galrenex.leto.game.base.api.file;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.galrenex.leto.game.base.utils.StorageUtil;
import com.vallavan.lib.leto.api.GameScript;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FileModuleTest {

    @Test
    public void aSavedFileIsListedDescribedAndRemoved() throws Exception {
        GameScript game = new GameScript("1001");
        File temp = new File(game.activity.getAppConfig().getMiniAppTempPath(game.activity), "photo.png");
        // The content need not be a real PNG; the saved name keeps the .png of the temp name.
        byte[] content = "not really a png".getBytes(StandardCharsets.UTF_8);
        Files.write(temp.toPath(), content);
        StringBuilder md5 = new StringBuilder();
        // Builds the lowercase hex MD5 of the bytes, two digits per byte, to match both the saved
        // name and the reported digest.
        for (byte b : MessageDigest.getInstance("MD5").digest(content)) {
            md5.append(String.format("%02x", b));
        }

        JSONObject saved = game.call("saveFile", "{\"tempFilePath\":\"" + temp.getAbsolutePath() + "\"}");
        String path = saved.getString("savedFilePath");
        assertEquals("wdfile://" + md5 + ".png", path);
        String file = "{\"filePath\":\"" + path + "\"}";

        JSONObject info = game.call("getFileInfo", file);
        assertEquals(content.length, info.getInt("size"));
        assertEquals(md5.toString(), info.getString("digest"));
        assertEquals(path, game.call("getSavedFileList", "{}").getJSONArray("fileList").getString(0));
        JSONObject savedInfo = game.call("getSavedFileInfo", file);
        assertEquals(content.length, savedInfo.getInt("size"));
        assertTrue(savedInfo.getLong("createTime") > 0);

        // Returns status 0 for the first removal and 1 once the file is gone; the info and list
        // calls then fail or come back empty.
        assertEquals(0, game.call("removeSavedFile", file).getInt("status"));
        assertEquals(1, game.call("removeSavedFile", file).getInt("status"));
        assertEquals(1, game.call("getFileInfo", file).getInt("status"));
        assertEquals(1, game.call("getSavedFileInfo", file).getInt("status"));
        assertEquals(0, game.call("getSavedFileList", "{}").getJSONArray("fileList").length());
        // Checking the store path on disk confirms that the file itself was deleted.
        assertFalse(new File(game.activity.getAppConfig().getMiniAppStorePath(game.activity), md5 + ".png").exists());
    }

    @Test
    public void saveFileRefusesAnotherGamesFileWithOrWithoutATarget() throws Exception {
        GameScript game = new GameScript("1001");
        // Places the file where game 1002's temp files go, not under game 1001's folders.
        File other = new File(StorageUtil.getMiniAppDir(game.activity, "1002"), "temp" + File.separator + "photo.png");
        other.getParentFile().mkdirs();
        Files.write(other.toPath(), "game 1002's photo".getBytes(StandardCharsets.UTF_8));

        String temp = "{\"tempFilePath\":\"" + other.getAbsolutePath() + "\"";
        assertEquals(1, game.call("saveFile", temp + "}").getInt("status"));
        assertEquals(1, game.call("saveFile", temp + ",\"filePath\":\"wdfile://photo.png\"}").getInt("status"));
        assertEquals(0, game.call("getSavedFileList", "{}").getJSONArray("fileList").length());
    }
}
