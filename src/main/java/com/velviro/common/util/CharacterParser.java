/*
 * Converts Chinese text to lower-case pinyin through one ICU transliterator held by a lazy
 * singleton.
 */
package com.velviro.common.util;

import android.icu.text.Transliterator;

/**
 * 汉字转拼音(ICU 的 Han-Latin 转换), 如 "张三" -> "zhangsan"
 */
public class CharacterParser {
    private static CharacterParser instance;
    private final Transliterator transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII; Any-Lower");

    public static synchronized CharacterParser getInstance() {
        if (instance == null) {
            instance = new CharacterParser();
        }
        return instance;
    }

    public String getSelling(String chs) {
        if (chs == null) {
            return "";
        }
        // Han-Latin separates syllables with spaces and may add tone marks. Latin-ASCII strips the
        // marks, and the spaces are removed afterwards.
        return transliterator.transliterate(chs).replace(" ", "");
    }
}
