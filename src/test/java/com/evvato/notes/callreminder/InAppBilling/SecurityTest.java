/*
 * Checks Security.verifyPurchase against a freshly generated 2048-bit RSA key pair. Data signed
 * with SHA1withRSA under the private key must verify against the Base64 encoding of the public
 * key. Altered data and an empty key must each return false, while a short non-empty key string
 * that is not that encoding must make the call throw IOException instead of returning false.
 */
package com.evvato.notes.callreminder.InAppBilling;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;

@RunWith(RobolectricTestRunner.class)
public class SecurityTest {

    @Test
    public void verifyPurchase_acceptsOnlyTheSignedDataUnderAValidKey() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        KeyPair keyPair = generator.generateKeyPair();
        // NO_WRAP keeps the encoded key, and the signature below, free of line breaks.
        String key = Base64.encodeToString(keyPair.getPublic().getEncoded(), Base64.NO_WRAP);
        String data = "{\"productId\":\"com.evvato.notes.callreminder.removeads\",\"purchaseState\":0}";
        Signature signer = Signature.getInstance("SHA1withRSA");
        signer.initSign(keyPair.getPrivate());
        signer.update(data.getBytes(StandardCharsets.UTF_8));
        String signature = Base64.encodeToString(signer.sign(), Base64.NO_WRAP);

        assertTrue(Security.verifyPurchase(key, data, signature));
        // Changing purchaseState from 0 to 1 alters the signed bytes, so the same signature must
        // fail.
        assertFalse(Security.verifyPurchase(key, data.replace("0}", "1}"), signature));
        // An empty key gives false rather than an exception.
        assertFalse(Security.verifyPurchase("", data, signature));
        assertThrows(IOException.class, () -> Security.verifyPurchase("bm90IGEga2V5", data, signature));
    }
}
