/*
 * Stand-in for Alibaba cloud push's Md5Util (no registry serves it): the short (16 hex digit) MD5 of a text.
 */
package com.alibaba.sdk.android.ams.common.util;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class Md5Util {
    /** The middle 16 of the 32 hex digits of the text's UTF-8 MD5. */
    public static String toShort(String text) {
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, md5)).substring(8, 24);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
