/*
 * Null-tolerant emptiness checks. isBlank trims first, so "  " counts as blank but not as empty.
 */
package com.velviro.common.util;

/**
 * 字符串工具
 */
public class StringUtils {

    /** null、空串或只含空白字符 */
    public static boolean isBlank(String str) {
        return str == null || str.trim().length() == 0;
    }

    /** null或空串 */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }
}
