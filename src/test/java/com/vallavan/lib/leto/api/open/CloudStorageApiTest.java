/*
 * Checks that getUserCloudStorage returns one KVDataList entry per requested key in request order,
 * that setUserCloudStorage accepts an empty list, and that a missing keyList fails.
 */
package com.vallavan.lib.leto.api.open;

import static org.junit.Assert.assertEquals;

import com.vallavan.lib.leto.api.GameScript;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CloudStorageApiTest {

    @Test
    public void getUserCloudStorageAnswersOneEntryPerKeyInOrder() throws Exception {
        GameScript game = new GameScript("1001");
        JSONArray list = game.call("getUserCloudStorage", "{\"keyList\":[\"score\",\"level\"]}")
                .getJSONArray("KVDataList");
        // Two keys go in and two entries come out, with "score" at index 0 and "level" at index 1,
        // matching the order of keyList.
        assertEquals(2, list.length());
        assertEquals("score", list.getJSONObject(0).getString("key"));
        assertEquals("level", list.getJSONObject(1).getString("key"));
        assertEquals(0, game.call("setUserCloudStorage", "{\"KVDataList\":[]}").getInt("status"));
        // without keyList the module answers its own failure
        assertEquals("getUserCloudStorage:fail", game.call("getUserCloudStorage", "{}").getString("errMsg"));
    }
}
