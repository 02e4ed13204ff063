package com.galrenex.leto.game.base.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CredentialCoderTest {

    @Test
    public void credentialsRoundTrip() {
        String coded = CredentialCoder.encode("user@一");
        assertNotEquals("user@一", coded);
        assertEquals("user@一", CredentialCoder.decode(coded));
    }
}
