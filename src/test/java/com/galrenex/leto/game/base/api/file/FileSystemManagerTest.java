package com.galrenex.leto.game.base.api.file;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.vallavan.lib.leto.api.GameScript;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FileSystemManagerTest {
    private GameScript game;

    private JSONObject fs(int status, String api, String params) throws Exception {
        JSONObject answer = game.call("FileSystemManager_" + api, params.replace('\'', '"'));
        assertEquals(api + " " + params + " -> " + answer, status, answer.getInt("status"));
        return answer;
    }

    private String read(String path, String encoding) throws Exception {
        return fs(0, "readFileSync", "{'filePath':'" + path + "','encoding':'" + encoding + "'}").getString("data");
    }

    @Test
    public void theScriptManagesFilesAndFoldersInItsStore() throws Exception {
        game = new GameScript("1001");
        // The é checks that utf8 text round-trips beyond ASCII.
        fs(0, "writeFileSync", "{'filePath':'wdfile://a.txt','data':'h\u00e9llo','encoding':'utf8'}");
        assertEquals("h\u00e9llo", read("wdfile://a.txt", "utf8"));
        fs(0, "writeFile", "{'filePath':'wdfile://a.txt','data':'AAEC/w==','encoding':'base64'}");
        assertEquals("000102ff", read("wdfile://a.txt", "hex"));
        // Each write replaces the content, so every read shows only the last write.
        fs(0, "writeFileSync", "{'filePath':'wdfile://a.txt','data':'414243','encoding':'hex'}");
        assertEquals("QUJD", read("wdfile://a.txt", "base64"));
        fs(0, "appendFileSync", "{'filePath':'wdfile://a.txt','data':'!'}");
        // Appending to a missing file fails rather than creating it.
        fs(1, "appendFile", "{'filePath':'wdfile://none.txt','data':'!'}");
        assertEquals("ABC!", read("wdfile://a.txt", "utf8"));

        fs(0, "copyFileSync", "{'srcPath':'wdfile://a.txt','destPath':'wdfile://b.txt'}");
        fs(0, "renameSync", "{'oldPath':'wdfile://b.txt','newPath':'wdfile://c.txt'}");
        fs(1, "accessSync", "{'path':'wdfile://b.txt'}");
        assertEquals("ABC!", read("wdfile://c.txt", "utf8"));
        // Size 4 is the four bytes of ABC!.
        assertEquals(4, fs(0, "statSync", "{'path':'wdfile://c.txt'}").getJSONObject("stats").getInt("size"));
        fs(0, "unlinkSync", "{'filePath':'wdfile://c.txt'}");
        fs(1, "access", "{'path':'wdfile://c.txt'}");

        // Without recursive, a folder whose parent is missing is refused.
        fs(1, "mkdirSync", "{'dirPath':'wdfile://d/e'}");
        fs(0, "mkdirSync", "{'dirPath':'wdfile://d/e','recursive':true}");
        fs(0, "writeFile", "{'filePath':'wdfile://d/e/f.txt','data':'x'}");
        assertEquals("e", fs(0, "readdirSync", "{'dirPath':'wdfile://d'}").getJSONArray("files").getString(0));
        // A folder that is not empty is refused unless recursive is set.
        fs(1, "rmdirSync", "{'dirPath':'wdfile://d'}");
        fs(0, "rmdir", "{'dirPath':'wdfile://d','recursive':true}");
        fs(1, "accessSync", "{'path':'wdfile://d'}");

        File store = new File(game.activity.getAppConfig().getMiniAppStorePath(game.activity));
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(new File(store, "z.zip")))) {
            zip.putNextEntry(new ZipEntry("z/in.txt"));
            zip.write("zipped".getBytes(StandardCharsets.UTF_8));
        }
        fs(0, "mkdir", "{'dirPath':'wdfile://out'}");
        fs(0, "unzip", "{'zipFilePath':'wdfile://z.zip','targetPath':'wdfile://out'}");
        // The entry's folder z is kept under the target folder.
        assertEquals("zipped", read("wdfile://out/z/in.txt", "utf8"));

        String list = fs(0, "getSavedFileList", "{}").getJSONArray("fileList").toString();
        // Entries are objects with a filePath, and the list's text form writes each slash as \/.
        assertTrue(list, list.contains("\"filePath\":\"wdfile:\\/\\/a.txt\""));
        assertEquals("file://" + new File(store, "a.txt").getAbsolutePath(),
                fs(0, "resolveUrlSync", "{'filePath':'wdfile://a.txt'}").getString("url"));
    }
}
