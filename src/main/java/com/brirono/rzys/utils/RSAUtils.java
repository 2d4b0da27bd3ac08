/*
 * Turns Base64 text of an X.509 SubjectPublicKeyInfo into an RSA PublicKey, throwing on malformed
 * Base64 or key bytes. Stripping whitespace first lets PEM-style multi-line bodies decode.
 */
package com.brirono.rzys.utils;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

/**
 * RSA key loading.
 */
public class RSAUtils {

    /** Loads a Base64 X.509 public key; whitespace and line breaks are ignored. */
    public static PublicKey loadPublicKey(String key) throws Exception {
        byte[] der = Base64.decode(key.replaceAll("\\s", ""), Base64.DEFAULT);
        return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(der));
    }
}
