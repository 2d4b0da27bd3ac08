/*
 * Pins the rules of MyUtils' phone, password, JSON, number and comma helpers with plain JUnit
 * checks. It also checks that RSAUtils.loadPublicKey reads a line-wrapped Base64 public key and
 * that Base64Utils' output decodes with the JDK decoder.
 */
package com.brirono.rzys;

import com.brirono.rzys.utils.Base64Utils;
import com.brirono.rzys.utils.MyUtils;
import com.brirono.rzys.utils.RSAUtils;

import org.junit.Test;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.interfaces.RSAPublicKey;
import java.util.Base64;

import javax.crypto.Cipher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The rules of the utils that sign-up, sign-in and the money screens rest on. */
public class UtilsTest extends AppTestBase {

    @Test
    public void phoneAndPasswordRules() {
        // Eleven digits are required, and a number whose second digit is 2 is refused.
        assertTrue(MyUtils.isPhone("13800000001"));
        assertFalse(MyUtils.isPhone("1380000000"));
        assertFalse(MyUtils.isPhone("12800000001"));
        assertFalse(MyUtils.isPhone("138000000012"));
        // isPassword needs a letter and a non-letter ("!" counts), so letters alone or digits
        // alone fail. isMeetPassword allows only letters and digits.
        assertTrue(MyUtils.isPassword("abcdefg1"));
        assertTrue(MyUtils.isPassword("abcdefg!"));
        assertFalse(MyUtils.isPassword("abcdefgh"));
        assertFalse(MyUtils.isPassword("12345678"));
        assertTrue(MyUtils.isMeetPassword("abc123"));
        assertFalse(MyUtils.isMeetPassword("abc12!"));
    }

    @Test
    public void jsonAndNumbers() {
        assertTrue(MyUtils.isJson("{\"status\":0}"));
        assertFalse(MyUtils.isJson("<html></html>"));
        assertFalse(MyUtils.isJson(""));
        // Empty or null text gives the default; in the next check, a non-number gives the int
        // default 7.
        assertEquals(2.5, MyUtils.convertToDouble("2.5", 0), 0);
        assertEquals(0, MyUtils.convertToDouble("", 0), 0);
        assertEquals(0, MyUtils.convertToDouble(null, 0), 0);
        assertEquals(7, MyUtils.convertToInt("x", 7));
        // The integer part is grouped in threes and the decimals kept; numbers under 1000 are
        // unchanged.
        assertEquals("1,234,567.50", MyUtils.addComma("1234567.50"));
        assertEquals("999", MyUtils.addComma("999"));
    }

    @Test
    public void rsaWithBase64GivesTheTextBack() throws Exception {
        KeyPair pair = KeyPairGenerator.getInstance("RSA").generateKeyPair();
        // Encodes the key in 64-character lines joined by "\n", the body of a PEM key without its
        // header lines.
        String pem = Base64.getMimeEncoder(64, "\n".getBytes()).encodeToString(pair.getPublic().getEncoded());
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, RSAUtils.loadPublicKey(pem));
        // The text is encrypted with the key loadPublicKey read and decrypted with the generated
        // private key. Getting "abc12345" back shows the loaded key matches, and that
        // Base64Utils.encode writes standard Base64.
        String sent = Base64Utils.encode(cipher.doFinal("abc12345".getBytes()));
        cipher.init(Cipher.DECRYPT_MODE, pair.getPrivate());
        assertEquals("abc12345", new String(cipher.doFinal(Base64.getDecoder().decode(sent))));
        // The key in APP_KEYS must load as a 1024-bit RSA key.
        RSAPublicKey key = (RSAPublicKey) RSAUtils.loadPublicKey(APP_KEYS);
        assertEquals(1024, key.getModulus().bitLength());
    }
}
