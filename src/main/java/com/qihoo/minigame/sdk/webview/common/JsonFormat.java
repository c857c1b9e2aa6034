/*
 * Pretty-prints a JSON string in a single character scan. Braces and brackets open or close an
 * indent level of two spaces, commas start a new line at the current level, and quoted strings are
 * copied untouched so their commas and braces stay inline. Other characters, including existing
 * whitespace, are copied unchanged, and colons get no added space.
 */
package com.qihoo.minigame.sdk.webview.common;

public class JsonFormat {
    private static final String empty = "  ";

    /**
     * 格式化
     */
    public static String format(String s) {
        try {
            char[] chars = s.toCharArray();

            StringBuilder builder = new StringBuilder();

            int deep = 0;
            int i = 0;
            while (i < chars.length) {

                // Copies a string literal whole. It ends at a quote preceded by an even number of
                // backslashes, so in "a\"b" the inner quote, which has one backslash, stays inside
                // the literal.
                if (chars[i] == '"') {
                    builder.append(chars[i++]);
                    while (i < chars.length) {
                        if (chars[i] == '"' && isDoubleSerialBackslash(chars, i - 1)) {

                            builder.append(chars[i++]);
                            break;
                        } else {
                            builder.append(chars[i++]);
                        }
                    }
                    continue;
                }

                if (chars[i] == ',') {
                    builder.append(',');
                    builder.append('\n');
                    builder.append(getEmpty(deep));
                    i++;
                    continue;
                }

                if (chars[i] == '{' || chars[i] == '[') {
                    deep++;
                    builder.append(chars[i++]);
                    builder.append('\n');
                    builder.append(getEmpty(deep));
                    continue;
                }

                if (chars[i] == '}' || chars[i] == ']') {
                    // Unbalanced closers can drive deep below zero; getEmpty then returns no
                    // indentation because its loop never runs.
                    deep--;
                    builder.append('\n');
                    builder.append(getEmpty(deep));
                    builder.append(chars[i++]);
                    continue;
                }

                builder.append(chars[i++]);
            }

            return builder.toString();

        } catch (Exception e) {
            e.printStackTrace();
            return s;
        }

    }

    /**
     * 连续1个或者多个'\' 偶数个为true
     */
    private static boolean isDoubleSerialBackslash(char[] c, int i) {
        // Counts consecutive backslashes going back from index i. For a\\" the count is two, which
        // is even, so the quote ends the literal.
        int count = 0;
        while (i > -1) {
            if (c[i] != '\\') {
                break;
            } else {
                count++;
            }
            i--;
        }
        return count % 2 == 0;
    }

    /**
     * @param count 缩进层数
     */
    private static String getEmpty(int count) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < count; i++) {
            builder.append(empty);
        }
        return builder.toString();
    }
}
