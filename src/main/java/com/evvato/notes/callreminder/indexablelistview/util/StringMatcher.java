package com.evvato.notes.callreminder.indexablelistview.util;

public class StringMatcher {

    /**
     * True when value begins with keyword, ignoring case.
     */
    public static boolean match(String value, String keyword) {
        if (value == null || keyword == null) {
            return false;
        }
        return value.regionMatches(true, 0, keyword, 0, keyword.length());
    }
}
