package org.apache.commons.codec.a;

import org.apache.commons.codec.binary.Base64;

/**
 * Base64 encoding and decoding, handed on to commons-codec.
 */
public class a {
    /**
     * Decodes the given Base64 bytes.
     */
    public static byte[] q(final byte[] base64Data) {
        return Base64.decodeBase64(base64Data);
    }

    /**
     * Encodes the given bytes as a Base64 String.
     */
    public static String u(final byte[] binaryData) {
        return d.d(Base64.encodeBase64(binaryData));
    }
}
