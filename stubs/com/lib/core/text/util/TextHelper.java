// Stand-in for the com.lib.core text helper (no registry serves it): null-or-empty check.
package com.lib.core.text.util;

public class TextHelper {
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }
}
