package org.apache.commons.codec.a;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * Converts Strings to and from bytes using UTF-8 or US-ASCII encodings.
 */
public class d {
    /**
     * Encodes the given string with the given charset; {@code null} gives {@code null}.
     */
    private static byte[] a(final String str, final Charset charset) {
        if (str == null) {
            return null;
        }
        return str.getBytes(charset);
    }

    /**
     * Encodes the given string as UTF-8; {@code null} gives {@code null}.
     */
    public static byte[] b(final String string) {
        return a(string, StandardCharsets.UTF_8);
    }

    /**
     * Decodes the given bytes with the given charset; {@code null} gives {@code null}.
     */
    private static String c(final byte[] bytes, final Charset charset) {
        return bytes == null ? null : new String(bytes, charset);
    }

    /**
     * Decodes the given bytes as US-ASCII; {@code null} gives {@code null}.
     */
    public static String d(final byte[] bytes) {
        return c(bytes, StandardCharsets.US_ASCII);
    }

    /**
     * Decodes the given bytes as UTF-8; {@code null} gives {@code null}.
     */
    public static String e(final byte[] bytes) {
        return c(bytes, StandardCharsets.UTF_8);
    }
}
