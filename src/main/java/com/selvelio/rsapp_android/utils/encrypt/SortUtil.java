/*
 * Normalizes a query-style string by sorting its parts on the text before the first '='.
 */
package com.selvelio.rsapp_android.utils.encrypt;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Puts the "k=v" pairs of a "k=v&k=v" string in key order (stable), dropping empty parts.
 */
public class SortUtil {

    public static String SortStr(String str) {
        List<String> parts = new ArrayList<>();
        // Example: "b=2&a=1&&a=0" gives "a=1&a=0&b=2"; the empty part is dropped and the two a's
        // keep their order because Collections.sort is stable.
        for (String part : str.split("&")) {
            if (!part.isEmpty()) {
                parts.add(part);
            }
        }
        Collections.sort(parts, new Comparator<String>() {
            @Override
            public int compare(String o1, String o2) {
                // Keys compare by UTF-16 code units, so upper case sorts before lower; a part with
                // no '=' uses its whole text as key.
                return key(o1).compareTo(key(o2));
            }
        });
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < parts.size(); i++) {
            if (i > 0) {
                sb.append('&');
            }
            sb.append(parts.get(i));
        }
        return sb.toString();
    }

    private static String key(String part) {
        int i = part.indexOf('=');
        return i < 0 ? part : part.substring(0, i);
    }
}
