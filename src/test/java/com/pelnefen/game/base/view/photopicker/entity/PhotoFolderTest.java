/*
 * Shows that PhotoFolder reports only photos whose files exist, are non-empty and have an image
 * extension. This holds whether setPhotos or addPhoto added them. Files are written into a JUnit
 * TemporaryFolder that is removed after the test.
 */
package com.pelnefen.game.base.view.photopicker.entity;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PhotoFolderTest {

    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    private String file(String name, String content) throws Exception {
        File f = new File(dir.getRoot(), name);
        Files.write(f.toPath(), content.getBytes());
        return f.getAbsolutePath();
    }

    @Test
    public void keepsOnlyExistingReadableImages() throws Exception {
        String a = file("a.jpg", "jpg");
        String b = file("b.PNG", "png");
        String text = file("notes.txt", "text");
        // A zero-byte file with an image extension shows that file content is checked, not only
        // the name.
        String empty = file("empty.png", "");
        String missing = new File(dir.getRoot(), "gone.jpg").getAbsolutePath();

        PhotoFolder folder = new PhotoFolder();
        folder.setPhotos(new ArrayList<>(Arrays.asList(new PhotoItem(1, a), new PhotoItem(2, missing), null,
                new PhotoItem(3, text), new PhotoItem(4, b), new PhotoItem(5, empty))));
        folder.addPhoto(6, missing);
        folder.addPhoto(7, a);
        // Expected: a then b from setPhotos, with the null, missing, text and empty entries
        // dropped. Then a again from addPhoto, so a repeated path is kept. b.PNG shows that the
        // extension match ignores case.
        assertEquals(List.of(a, b, a), folder.getPhotoPaths());
    }
}
