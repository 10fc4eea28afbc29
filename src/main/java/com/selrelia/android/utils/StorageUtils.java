/*
 * Picks directories for app files and checks free space. getFilePath starts from the app-specific
 * external files directory. When WRITE_EXTERNAL_STORAGE is granted below Android R, it switches to
 * the shared Android/data path built from the external storage root, then appends a relative path
 * and creates the directory. Free-space checks measure the parent of a path through StatFs. The
 * storage root is memoised in a static map until release clears it.
 */
package com.selrelia.android.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import java.io.File;
import java.util.HashMap;

/**
 * 存储工具类
 */
public class StorageUtils {

    /**
     * 5 * 1024 * 1024 is 5,242,880 bytes and fits easily in int arithmetic.
     */
    private static final long MIN_DISK_AVAILABLE_SPACE = 5 * 1024 * 1024;
    private static final String FILE_CACHE_DIR_NAME = "icmweather";
    private static final String BACKGROUND_CACHE_DIR_NAME_OTHER = ".xmweather";
    private static final String BACKGROUND_CACHE_DIR_NAME = ".icmweather";
    private static HashMap<String, String> mStorageMap = new HashMap<String, String>();

    /**
     * 判断SDCard空间是否大于最小可用空间
     * @return SDCard空间是否大于最小可用空间 true:大于；false:小于或不存在；
     */
    public static boolean isExternalStorageAvailableSpace(long minAvailableSpace) {
        return isPathAvailableSpace(Environment.getExternalStorageDirectory().getPath(),
                minAvailableSpace);
    }

    /**
     * 判断SDCard空间是否大于最小可用空间
     * @return SDCard空间是否大于最小可用空间 true:大于；false:小于或不存在；
     */
    public static boolean isExternalStorageAvailableSpace() {
        return isExternalStorageAvailableSpace(MIN_DISK_AVAILABLE_SPACE);
    }

    public static boolean isPathAvailableSpace(String path){
        return isPathAvailableSpace(path, MIN_DISK_AVAILABLE_SPACE);
    }

    public static boolean isPathAvailableSpace(String path,long minAvailableSpace){
        try {
            // The parent of the path is measured, so for "/storage/emulated/0" StatFs reads
            // "/storage/emulated".
            String dir =new File(path).getParent();
            FileUtils.createOrExistsDir(dir);
            StatFs statFs = new StatFs(dir);
            long blockSize = 0,availableBlocks = 0;
            // The long getters exist from API 18. Older releases use the int variants.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                blockSize = statFs.getBlockSizeLong();
                availableBlocks = statFs.getAvailableBlocksLong();
            } else {
                 blockSize = statFs.getBlockSize();
                 availableBlocks = statFs.getAvailableBlocks();
            }
            // The comparison is strict: 4096-byte blocks times 1280 free blocks equals exactly
            // 5,242,880, which returns false.
            if(blockSize*availableBlocks>minAvailableSpace){
                return true;
            }
        } catch (Exception e) {
            // Any exception, including one from StatFs on an unusable directory, falls through to
            // false.
            e.printStackTrace();
        }

        return false;
    }

    /**
     * @return 扩展存储所在路径
     */
    public static String getExternalStoragePath() {

        // An unmounted volume returns "" without reading or filling the cache.
        if (!isExternalStorageAvailable()) {
            return "";
        }

        try {
            // The cached root is kept until release, even if storage is later unmounted.
            if (mStorageMap.containsKey("external_path")) {
                return mStorageMap.get("external_path");
            }

            String external_path = getAbsolutePath(Environment.getExternalStorageDirectory());
            mStorageMap.put("external_path", external_path);

            return external_path;
        } catch (Exception e) {
            LogUtils.wtf("StorageUtils", e.getMessage());
        }
        return "";
    }

    /**
     * @return 扩展存储外部数据所在路径
     */
    public static String getExternalDataPath() {
        String dataPath = getExternalStoragePath();

        String extraDataPath = dataPath;

        // An empty root passes through as "" rather than becoming "/Android/data".
        if (dataPath.trim().length() > 0) {
            // For example, "/storage/emulated/0" becomes "/storage/emulated/0/Android/data", the
            // shared data root, not a package directory.
            extraDataPath = dataPath + File.separator + "Android" + File.separator + "data";
        }

        return extraDataPath;
    }

    /**
     * @param context
     * @param filePath 构造的相对路径，可为空
     * @return 文件绝对路径 + 相对路径
     */
    public static String getFilePath(Context context, String filePath) {
        // 1.第一步先判断内部存储
        String pathDir = getAbsolutePath(context.getExternalFilesDir(null));
        // Any failure here keeps the app-specific directory chosen above.
        try {
            // 2.判断外部存储 这个接口可能抛出异常
            int perWriteSDCard = ContextCompat.checkSelfPermission(context,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
            // Both conditions are required, so from Android R onward the app-specific directory is
            // always used.
            if (perWriteSDCard == PackageManager.PERMISSION_GRANTED
                    && Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                pathDir = getExternalDataPath();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        // 3.判断是否拿到文件路径
        if (TextUtils.isEmpty(pathDir)) {
            // With no base directory, "" is returned and nothing is created.
            return pathDir;
        }
        // 4.文件路径拼接
        if (!TextUtils.isEmpty(filePath)) {
            // A leading separator is not doubled: "a/b" and "/a/b" both give pathDir + "/a/b".
            if (filePath.startsWith(File.separator)) {
                pathDir = pathDir + filePath;
            } else {
                pathDir = pathDir + File.separator + filePath;
            }
        }
        // Creates the whole joined directory before returning it.
        FileUtils.createOrExistsDir(pathDir);
        return pathDir;
    }

    /**
     * @param context
     * @return 文件绝对路径
     */
    public static String getExternalCacheDir(Context context) {
        // Appends the package name, for example giving .../Android/data/<package> when the shared
        // path is in use.
        return getFilePath(context, getFileSaveDir(context));
    }

    /**
     * @param context
     * @return 文件绝对路径
     */
    public static String getExternalCacheDirHide(Context context) {
        // Appends a dot-prefixed subdirectory under the package name, so the directory is hidden
        // by name.
        return getFilePath(context, getBackgroundImgSaveDir(context));
    }

    /**
     * 1、判断外部存储是否可用
     */
    private static boolean isExternalStorageAvailable() {
        // 1.第一步需要对外部存储状态进行判断
        boolean externalStorageAvailable = true;
        try {
            // An exception leaves the default of true, treating storage as available.
            final String state = Environment.getExternalStorageState();
            externalStorageAvailable = Environment.MEDIA_MOUNTED.equals(state);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 2.文件获取路径并返回
        return externalStorageAvailable;
    }

    /**
     * @param file 避免产生空指针异常
     * @return 绝对路径 或者 空
     */
    private static String getAbsolutePath(File file) {
        if (file == null) {
            return "";
        }
        return file.getAbsolutePath();
    }

    /**
     * @param context 获取文件保存路径
     * @return 首尾没有/的相对路径
     */
    private static String getFileSaveDir(Context context) {
        return context.getPackageName();
    }

    /**
     * @param context 获取文件保存路径
     * @return 首尾没有/的相对路径
     */
    private static String getBackgroundImgSaveDir(Context context) {
        return context.getPackageName() + "/" + BACKGROUND_CACHE_DIR_NAME_OTHER;
    }

    /**
     * Clearing only empties the cache, and the next getExternalStoragePath recomputes the root.
     */
    public static void release() {
        if (mStorageMap != null) {
            mStorageMap.clear();
        }
    }

}
