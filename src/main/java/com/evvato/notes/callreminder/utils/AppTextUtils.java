package com.evvato.notes.callreminder.utils;

public class AppTextUtils {

    public static boolean isTextNullOrEmpty(String text) {
        return text == null || text.isEmpty();
    }

    public static boolean isNotNullOrEmptyText(String text) {
        return !isTextNullOrEmpty(text);
    }
}
