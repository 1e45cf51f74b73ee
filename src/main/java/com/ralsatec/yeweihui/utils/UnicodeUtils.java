package com.ralsatec.yeweihui.utils;

import java.io.UnsupportedEncodingException;

public class UnicodeUtils {
    public static String decode(String unicodeStr) {
        if (unicodeStr == null) {
            return null;
        }
        // A null input returns null before this point; any other input is copied character by
        // character, with valid escapes collapsed to one character.
        StringBuffer retBuf = new StringBuffer();
        int maxLoop = unicodeStr.length();
        for (int i = 0; i < maxLoop; i++) {
            if (unicodeStr.charAt(i) == '\\') {
                if ((i < maxLoop - 5)
                        && ((unicodeStr.charAt(i + 1) == 'u') || (unicodeStr
                        .charAt(i + 1) == 'U')))
                    try {
                        retBuf.append((char) Integer.parseInt(
                                unicodeStr.substring(i + 2, i + 6), 16));
                        // Together with the loop's increment, this skips all six characters of the
                        // escape.
                        i += 5;
                    } catch (NumberFormatException localNumberFormatException) {
                        // A non-hex escape keeps only the backslash here; the characters after it
                        // are copied on later passes.
                        retBuf.append(unicodeStr.charAt(i));
                    }
                else
                    retBuf.append(unicodeStr.charAt(i));
            } else {
                retBuf.append(unicodeStr.charAt(i));
            }
        }
        return retBuf.toString();
    }

    /**
     * 解析 &#十进制数; 形式的转义序列，其它字符不输出
     */
    public static String decode2(String unicodeStr) {
        if (unicodeStr == null) {
            return null;
        }

        StringBuffer retBuf = new StringBuffer();
        int maxLoop = unicodeStr.length();
        for (int i = 0; i < maxLoop; i++) {
            // Any character outside a reference is dropped, so "x&#65;y" gives "A".
            if (unicodeStr.charAt(i) == '&' && i + 1 < maxLoop && unicodeStr.charAt(i + 1) == '#') {
                int start = i + 2;
                int end = start;
                // 直到找到一个分号
                while (end < i + 10 && end < maxLoop && unicodeStr.charAt(end) != ';') {
                    end++;
                }
                if (end >= i + 10 || end >= maxLoop) {
                    end = -1;
                }
                if (end != -1) {
                    try {
                        int code = Integer.parseInt(unicodeStr.substring(start, end), 10);
                        // The int is cast to char, keeping its low 16 bits; "&#65;" gives "A". An
                        // empty "&#;" fails parsing and outputs nothing.
                        retBuf.append((char) code);
                        // 跳到第一个分号的位置上
                        i = end;
                    } catch (NumberFormatException e) {
                        // 不是合法的十进制序列，不输出
                    }
                }
            }
        }
        return retBuf.toString();
    }

    // 把每个字符都转成 \\u 形式的转义序列
    public static String gbEncoding(final String gbString) {
        char[] utfBytes = gbString.toCharArray();
        String unicodeBytes = "";
        for (int byteIndex = 0; byteIndex < utfBytes.length; byteIndex++) {
            String hexB = Integer.toHexString(utfBytes[byteIndex]);
            while (hexB.length() < 4) {
                hexB = "0" + hexB;
            }
            unicodeBytes = unicodeBytes + "\\u" + hexB;
        }

        return unicodeBytes;
    }

    // 纯中文文字 --> Unicode
    public static String CNToUnicode(String str) {
        try {
            StringBuffer out = new StringBuffer("");
            byte[] bytes = str.getBytes("unicode");
            for (int i = 0; i < bytes.length - 1; i += 2) {
                out.append("\\u");
                // Each byte pair is one UTF-16 unit, high byte first; masking with 0xff avoids
                // negative values, and each half is padded to two hex digits.
                String lowHex = Integer.toHexString(bytes[i + 1] & 0xff);
                String highHex = Integer.toHexString(bytes[i] & 0xff);
                for (int j = highHex.length(); j < 2; j++) {
                    out.append("0");
                }
                out.append(highHex);
                for (int j = lowHex.length(); j < 2; j++) {
                    out.append("0");
                }
                out.append(lowHex);
            }
            return out.toString();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Reached only when the charset name is not supported.
        return null;
    }
}
