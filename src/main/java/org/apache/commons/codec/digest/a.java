package org.apache.commons.codec.digest;

/**
 * Message digests, handed on to commons-codec.
 */
public class a {
    /**
     * The SHA-256 digest of the given string's UTF-8 bytes, as lower-case hex.
     */
    public static String e(final String data) {
        return DigestUtils.sha256Hex(data);
    }
}
