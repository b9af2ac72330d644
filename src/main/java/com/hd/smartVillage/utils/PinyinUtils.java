package com.hd.smartVillage.utils;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Pinyin initials of Chinese text, for sorting and indexing city names by first letter.
 * <p>
 * The common characters (GB2312 level 1, codes B0A1-D7F9) are stored in pinyin order, so the
 * initial follows from the code range the character falls in. Less common characters (level 2,
 * sorted by radical) are looked up in a small table of those that start city names, which also
 * corrects a few characters read differently in place names. ASCII passes through in lower case;
 * any other character is kept as it is.
 */
public class PinyinUtils {

    /**
     * First GB2312 code of each initial's range, in the order of INITIALS; the last entry ends
     * level 1.
     */
    private static final int[] RANGE_STARTS = {
            0xB0A1, 0xB0C5, 0xB2C1, 0xB4EE, 0xB6EA, 0xB7A2, 0xB8C1, 0xB9FE, 0xBBF7, 0xBFA6,
            0xC0AC, 0xC2E8, 0xC4C3, 0xC5B6, 0xC5BE, 0xC6DA, 0xC8BB, 0xC8F6, 0xCBFA, 0xCDDA,
            0xCEF4, 0xD1B9, 0xD4D1, 0xD7FA
    };
    private static final char[] INITIALS = {
            'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'j', 'k',
            'l', 'm', 'n', 'o', 'p', 'q', 'r', 's', 't', 'w',
            'x', 'y', 'z'
    };

    /**
     * Initials looked up before the code ranges: characters outside GB2312 level 1 that begin
     * Chinese city, county and district names, and level-1 characters that are read differently in
     * city names than where GB2312 files them (重庆 chong, 番禺 pan, 涡阳 guo).
     */
    private static final Map<Character, Character> EXTRA = new HashMap<>();

    static {
        String[][] extra = {
                {"b", "亳璧"}, {"c", "禅重"}, {"d", "儋"}, {"g", "涡"}, {"h", "潢"},
                {"l", "泸浏漯耒醴阆"}, {"m", "汨渑"}, {"p", "濮邳番"}, {"q", "衢綦邛"},
                {"s", "嵊歙濉睢"}, {"t", "滕潼"}, {"w", "婺"}, {"x", "淅荥"},
                {"y", "偃兖沅鄞鄢颍"}, {"z", "柘涿"}
        };
        for (String[] row : extra) {
            for (char c : row[1].toCharArray()) {
                EXTRA.put(c, row[0].charAt(0));
            }
        }
    }

    private PinyinUtils() {
    }

    /**
     * The initial of each character, in lower case, e.g. "广州" gives "gz" and "北京2" gives
     * "bj2". Characters without a known initial are kept as they are.
     *
     * @throws UnsupportedEncodingException when the platform has no GB2312 charset
     */
    public static String toPinyin(String text) throws UnsupportedEncodingException {
        if (text == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c < 0x80) {
                builder.append(Character.toLowerCase(c));
            } else {
                char initial = initialOf(c);
                builder.append(initial != 0 ? initial : c);
            }
        }
        return builder.toString();
    }

    /**
     * Pinyin text normalised for sorting: trimmed, without white space, in lower case.
     */
    public static String formatPinyin(String pinyin) {
        if (pinyin == null) {
            return "";
        }
        return pinyin.replaceAll("\\s+", "").toLowerCase(Locale.US);
    }

    private static char initialOf(char c) throws UnsupportedEncodingException {
        Character extra = EXTRA.get(c);
        if (extra != null) {
            return extra;
        }
        byte[] bytes = String.valueOf(c).getBytes("GB2312");
        if (bytes.length != 2) {
            return 0;
        }
        int code = ((bytes[0] & 0xFF) << 8) | (bytes[1] & 0xFF);
        if (code < RANGE_STARTS[0] || code >= RANGE_STARTS[RANGE_STARTS.length - 1]) {
            return 0;
        }
        for (int i = INITIALS.length - 1; i >= 0; i--) {
            if (code >= RANGE_STARTS[i]) {
                return INITIALS[i];
            }
        }
        return 0;
    }
}
