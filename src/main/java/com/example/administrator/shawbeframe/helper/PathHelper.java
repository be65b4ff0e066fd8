/*
 * Resolves an app directory under external storage when it is mounted and under internal storage
 * otherwise, creates the directory if it is missing, and returns its path.
 */
package com.example.administrator.shawbeframe.helper;

import android.content.Context;
import android.os.Environment;

import androidx.annotation.IntDef;

import java.io.File;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class PathHelper {

    /**
     * Lint limits getPath arguments to the three listed constants.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({
            FILE_SAVE_PATH,
            FILE_CACHE_PATH,
            FILE_THIRD_SAVE_PATH
    })
    public @interface KeyPathCode{}
    public static final int FILE_SAVE_PATH = 0;
    public static final int FILE_CACHE_PATH = 1;
    public static final int FILE_THIRD_SAVE_PATH = 2;

    /**
     * The save code resolves to the "yzhd" files directory and the cache code to "yzhd" under the
     * cache directory. The mkdirs result is not checked, so the returned path is not guaranteed to
     * exist.
     */
    public static String getPath(Context context, @KeyPathCode int keyPathCode) {
        String path = "";
        switch (keyPathCode) {
            case FILE_SAVE_PATH:
                path = getFilePath(context, "yzhd");
                break;
            case FILE_CACHE_PATH:
                path = getCachePath(context) + File.separator + "yzhd";
                break;
        }

        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
        return file.getPath();
    }

    public static String getFilePath(Context context, String path) {
        // "mounted" is the state string for mounted external storage; otherwise the path is
        // filesDir plus "/yzhd" when called with "yzhd".
        return "mounted".equals(Environment.getExternalStorageState()) ?
                context.getExternalFilesDir(path).getPath() :
                context.getFilesDir() + File.separator + path;
    }

    /**
     * Picks the whole cache root by the same mount test; getPath appends the subfolder.
     */
    public static String getCachePath(Context context) {
        return ("mounted".equals(Environment.getExternalStorageState())
                ? context.getExternalCacheDir() : context.getCacheDir()).getPath();
    }

}
