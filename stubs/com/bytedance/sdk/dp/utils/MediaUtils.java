// Stand-in for the content SDK (com.bytedance.sdk.dp): media helpers.
package com.bytedance.sdk.dp.utils;

import java.security.MessageDigest;

public class MediaUtils {
    /** The cache key of a media url: the MD5 of the url without its query, in hex. */
    public static String getFileKey(String url) {
        String path = url == null ? "" : url.split("\\?")[0];
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(path.getBytes("UTF-8"))) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            return String.valueOf(path.hashCode());
        }
    }
}
