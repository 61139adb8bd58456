// Stand-in for the SDK's string helper: whether a text is non-null and not empty.
package com.zendesk.util;

public class StringUtils {
    public static boolean hasLength(String text) {
        return text != null && text.length() > 0;
    }
}
