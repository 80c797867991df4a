package com.allarel.cn.utils;

import android.graphics.Bitmap;

/**
 * 字符串工具
 */
public class StringUtil {

    /**
     * Decodes Base64 image text, for example a captcha PNG.
     */
    public static Bitmap stringtoBitmap(String string) {
        return ImageUtils.base64ToBitmap(string);
    }

    /**
     * True when the server's dotted version is newer than the local one, compared numerically
     * part by part; a missing part counts as 0. For example "1.10.0" is newer than "1.9.2".
     */
    public static boolean compareVersions(String server, String local) {
        String[] s = server.split("\\.");
        String[] l = local.split("\\.");
        for (int i = 0; i < Math.max(s.length, l.length); i++) {
            int a = i < s.length ? Integer.parseInt(s[i].trim()) : 0;
            int b = i < l.length ? Integer.parseInt(l[i].trim()) : 0;
            if (a != b) {
                return a > b;
            }
        }
        return false;
    }
}
