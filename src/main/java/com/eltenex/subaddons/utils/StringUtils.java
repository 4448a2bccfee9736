/*
 * Locale.ROOT keeps the lowercasing the same in every device locale. \p{L} and \p{N} keep the
 * letters and digits of any script.
 */
package com.eltenex.subaddons.utils;

import java.util.Locale;

public class StringUtils {

    /**
     * Lower case, letters and digits only: "Castle Pack!" gives "castlepack".
     */
    public static String toFileName(String name) {
        return name.toLowerCase(Locale.ROOT).replaceAll("[^\\p{L}\\p{N}]", "");
    }
}
