package com.valretec.bskydoctor.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.valretec.bskydoctor.main.workplatform.residentmanage.entity.ResidentInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/**
 * The field encryption rule: with the server's switch ("needEncryption" stored as "true") values
 * travel AES/CBC encrypted with the session key and come back intact; with any other value they
 * pass through untouched.
 */
@RunWith(RobolectricTestRunner.class)
public class AesUtilTest {
    private static final String KEY = "1234abcd5678efgh";

    private final Context context = RuntimeEnvironment.getApplication();
    private final AesUtil aes = AesUtil.getInstance();

    @Test
    public void encryptionOnRoundTripsFieldsAndResidents() throws Exception {
        UserPrefs.setIsNeedEncryption(context, "true");
        String cipher = aes.encryptIfEnabled("张三 510104199001011234", KEY, context);
        assertNotEquals("张三 510104199001011234", cipher);
        assertEquals("张三 510104199001011234", aes.decryptIfEnabled(cipher, KEY, context));

        ResidentInfo resident = new ResidentInfo();
        resident.setName("李四");
        resident.setCardId("510104199001011234");
        aes.encryptResidentInfo(resident, KEY, context);
        assertNotEquals("李四", resident.getName());
        assertEquals(Arrays.asList("李四"), aes.decryptStringList(Arrays.asList(resident.getName()), KEY, context));
        aes.decryptResidentInfo(resident, KEY, context);
        assertEquals("510104199001011234", resident.getCardId());

        // A wrong key does not give the text back.
        assertNull(aes.decryptIfEnabled(cipher, "0000000000000000", context));
    }

    @Test
    public void encryptionOffPassesValuesThrough() throws Exception {
        UserPrefs.setIsNeedEncryption(context, "false");
        assertEquals("13800000000", aes.encryptIfEnabled("13800000000", "", context));
        assertEquals("13800000000", aes.decryptIfEnabled("13800000000", "", context));
    }
}
