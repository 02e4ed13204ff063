package com.galrenex.leto.game.base.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AuthCodeUtilTest {

    @Test
    public void decodesOnlyWithTheKeyItWasEncodedWith() {
        String idInfo = "{\"name\":\"张三\",\"idCard\":\"110101199003070011\"}";
        String coded = AuthCodeUtil.authcodeEncode(idInfo, "key-1");
        assertNotEquals(idInfo, coded);
        assertEquals(idInfo, AuthCodeUtil.authcodeDecode(coded, "key-1"));
        assertEquals("", AuthCodeUtil.authcodeDecode(coded, "key-2"));
    }
}
