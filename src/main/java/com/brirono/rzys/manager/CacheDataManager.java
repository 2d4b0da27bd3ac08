/*
 * Measures and empties the internal cache folder and, only while external storage is mounted, the
 * external one. Sizes are summed recursively from file lengths and formatted in 1024-based units.
 */
package com.brirono.rzys.manager;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.Locale;

/**
 * Size and clearing of the app's cache folders (internal, plus external when mounted).
 */
public class CacheDataManager {

    /** e.g. "0K" (under 1 KB), "12.50KB", "1.20MB". */
    public static String getTotalCacheSize(Context context) throws Exception {
        long size = getFolderSize(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            size += getFolderSize(context.getExternalCacheDir());
        }
        // Example: 1,310,720 bytes is 1280.0 KB; one division by 1024 gives 1.25, formatted as
        // 1.25MB. Locale.US keeps the decimal separator a dot.
        double value = size / 1024.0;
        if (value < 1) {
            return "0K";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        int i = 0;
        // The unit index stops at TB, so larger sizes show as thousands of TB.
        while (value >= 1024 && i < units.length - 1) {
            value /= 1024;
            i++;
        }
        return String.format(Locale.US, "%.2f%s", value, units[i]);
    }

    /** Deletes the contents of the cache folders (the folders stay). */
    public static void clearAllCache(Context context) throws Exception {
        deleteContents(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteContents(context.getExternalCacheDir());
        }
    }

    private static long getFolderSize(File file) {
        if (file == null) {
            return 0;
        }
        File[] children = file.listFiles();
        if (children == null) {
            // listFiles is null for a plain file and for an unreadable directory, which is then
            // counted by its length.
            return file.length();
        }
        long size = 0;
        for (File child : children) {
            size += getFolderSize(child);
        }
        return size;
    }

    private static void deleteContents(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            deleteContents(child);
            // Children are emptied first because File.delete fails on a directory that still has
            // entries.
            child.delete();
        }
    }
}
