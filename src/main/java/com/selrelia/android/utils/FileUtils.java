/*
 * Small file helpers: turning a path into a File, creating directories, dropping a .nomedia marker
 * and building a cache path. createNomediaFolderNew relies on createOrExistsDir, which relies on
 * getFileByPath.
 */
package com.selrelia.android.utils;

import android.content.Context;

import java.io.File;
import java.io.IOException;

/**
 * 文件操作
 */
public class FileUtils {

    public static File getFileByPath(String filePath) {
        // Null, empty or whitespace-only paths give null instead of a File.
        return filePath == null || filePath.trim().isEmpty() ? null : new File(filePath);
    }

    public static boolean isFileExists(File file) {
        return file != null && file.exists();
    }

    public static boolean createOrExistsDir(String dirPath) {
        File dir = getFileByPath(dirPath);
        // A plain file already at the path gives false; mkdirs also creates any missing parent
        // directories.
        return dir != null && (dir.exists() ? dir.isDirectory() : dir.mkdirs());
    }

    /**
     * 在目录下建 .nomedia，图库不再扫描该目录
     */
    public static void createNomediaFolderNew(String dirPath) {
        if (!createOrExistsDir(dirPath)) {
            return;
        }
        try {
            // createNewFile returns false without an exception when the marker already exists, so
            // repeated calls leave the directory unchanged.
            new File(dirPath, ".nomedia").createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 外部缓存下的隐藏目录，无外部存储时用内部缓存
     */
    public static String getExternalCacheDirHide(Context context) {
        File cache = context.getExternalCacheDir();
        if (cache == null) {
            cache = context.getCacheDir();
        }
        // Only builds the path; the .hide directory itself is not created here.
        return cache.getAbsolutePath() + "/.hide";
    }
}
