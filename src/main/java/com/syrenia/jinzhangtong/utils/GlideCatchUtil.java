/*
 * Measures and deletes Glide's default disk cache folder under the app's cache directory.
 * clearAllCache also empties Glide's memory cache, but only when it is called on the main thread.
 * Both public methods walk the folder recursively.
 */
package com.syrenia.jinzhangtong.utils;

import android.os.Looper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.cache.DiskCache;
import com.syrenia.jinzhangtong.activity.MyApplication;

import java.io.File;
import java.util.Locale;

/**
 * Size and clearing of Glide's image cache (memory and disk).
 */
public class GlideCatchUtil {
    private static final GlideCatchUtil instance = new GlideCatchUtil();

    public static GlideCatchUtil getInstance() {
        return instance;
    }

    private File cacheDir() {
        return new File(MyApplication.getContext().getCacheDir(), DiskCache.Factory.DEFAULT_DISK_CACHE_DIR);
    }

    /** e.g. "12.50KB", "1.20MB" */
    public String getCacheSize() {
        // Bytes become KB, then each step divides by 1024: 1,258,291 bytes is 1228.8 KB, which is
        // not under 1024, so the result is "1.20MB".
        double size = folderSize(cacheDir()) / 1024.0;
        if (size < 1024) {
            return String.format(Locale.US, "%.2fKB", size);
        }
        size /= 1024;
        if (size < 1024) {
            return String.format(Locale.US, "%.2fMB", size);
        }
        return String.format(Locale.US, "%.2fGB", size / 1024);
    }

    public void clearAllCache() {
        // Glide's clearMemory must run on the main thread, so a call from another thread removes
        // only the disk files.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Glide.get(MyApplication.getContext()).clearMemory();
        }
        delete(cacheDir());
    }

    private static long folderSize(File file) {
        File[] children = file.listFiles();
        if (children == null) {
            // listFiles is null for a plain file or a missing folder, so a missing cache counts as
            // 0.
            return file.isFile() ? file.length() : 0;
        }
        long size = 0;
        for (File child : children) {
            size += folderSize(child);
        }
        return size;
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        // Children go first because File.delete cannot remove a folder that is not empty. The
        // cache folder itself is removed too.
        file.delete();
    }
}
