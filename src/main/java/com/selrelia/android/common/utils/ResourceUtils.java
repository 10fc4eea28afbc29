/*
 * Reads app resources by name and copies asset or raw resource content into files. Name lookups go
 * through getIdentifier against the app's own package, and a result of 0 means missing, which the
 * getters turn into false, an empty string or 0. The copy methods open an InputStream and hand it
 * to writeFileFromIS, which creates the target file and its parent directories, streams the data
 * in 8192-byte chunks and closes both streams. Boolean lookups are memoised in a static map for
 * the life of the process.
 */
package com.selrelia.android.common.utils;

import android.content.Context;

import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

/**
 * 资源操作
 *
 */
public final class ResourceUtils {

    private static final int BUFFER_SIZE = 8192;
    /**
     * Cache of boolean results keyed only by resource name, so the first answer, including false
     * for a missing resource, is reused for every later context.
     */
    private static HashMap<String, Boolean> mResourceMap = new HashMap<String, Boolean>();
    public static final String DEF_TYPE_STRING = "string";
    public static final String DEF_TYPE_COLOR = "color";
    public static final String DEF_TYPE_DRAWABLE = "drawable";
    public static final String DEF_TYPE_INTEGER = "integer";
    public static final String DEF_TYPE_MIPMAP = "mipmap";
    public static final String DEF_TYPE_ID = "id";
    public static final String DEF_TYPE_LAYOUT = "layout";
    public static final String DEF_TYPE_ARRAY = "array";
    public static final String DEF_TYPE_STYLE = "style";
    public static final String DEF_TYPE_ATTR = "attr";
    public static final String DEF_TYPE_BOOL = "bool";
    public static final String DEF_TYPE_DIMEN = "dimen";
	
	/**
     * 读取自定义的boolean资源
     *
     * @param resourceName 资源名称
     * @return 是否开启
     */
    public static boolean getBoolResource(Context context, String resourceName) {
        
        // Cached names return at once without looking at the context.
        if(mResourceMap.containsKey(resourceName)) {
            return mResourceMap.get(resourceName);
        }
        
        boolean resValue = false;
        int resId = getIdentifier(context, resourceName, DEF_TYPE_BOOL);
        if (resId != 0) {
            resValue = context.getResources().getBoolean(resId);
        } else {
            // 该资源在 values 文件下找不到
            resValue = false;
        }
        mResourceMap.put(resourceName, resValue);
        return resValue;
    }

    /**
     * 读取自定义的String资源
     *
     * @param context
     * @param resourceName
     * @return
     */
    public static String getStringResource(Context context, String resourceName) {
        // A missing string comes back as an empty string.
        int resId = getIdentifier(context, resourceName, DEF_TYPE_STRING);
        return resId != 0 ? context.getResources().getString(resId) : "";
    }

    /**
     * 读取自定义的int资源
     *
     * @param context
     * @param resourceName
     * @return
     */
    public static int getIntResource(Context context, String resourceName) {
        int resId = getIdentifier(context, resourceName, DEF_TYPE_INTEGER);
        return resId != 0 ? context.getResources().getInteger(resId) : 0;
    }

    /**
     * 判断资源id是否存在
     *
     * @param resourceName 资源名字
     * @param defType 资源类型
     * @return 资源
     */
    public static int getIdentifier(Context context, String resourceName, String defType) {
        // Returns 0 when the context or its resources are null, and the platform lookup also
        // returns 0 for an unknown name, so callers test for 0.
        if (context != null && context.getResources() != null) {
            return context.getResources().getIdentifier(resourceName, defType,
                    context.getPackageName());
        }
        return 0;
    }

    // 复制assets中的文件或目录，目录会逐个复制其中的内容
    public static boolean copyFileFromAssets(Context context, String assetsPath, String destPath) {
        boolean addAll = false;

        if (context != null && context.getAssets() != null) {
            try {
                // A path that lists entries is treated as a directory, and each entry is copied
                // recursively to the matching path under destPath. A path with no entries is
                // opened as a single file, so an empty directory fails to open and yields false.
                String[] assets = context.getAssets().list(assetsPath);
                if (assets != null && assets.length > 0) {
                    boolean allCopied = true;
                    for (String asset : assets) {
                        // &= still runs every recursive copy after a failure, so the remaining
                        // files are copied while the overall result turns false.
                        allCopied &= copyFileFromAssets(context, assetsPath + "/" + asset, destPath + "/" + asset);
                    }
                    addAll = allCopied;
                } else {
                    InputStream is = context.getAssets().open(assetsPath);
                    addAll = writeFileFromIS(getFileByPath(destPath), is, false);
                }
            } catch (IOException e) {
                // Any IOException from listing or opening leaves the result false.
                e.printStackTrace();
            }
        }
        return addAll;
    }

    public static boolean copyFileFromRaw(Context context, int id, String destPath) {
        // A null or whitespace-only path becomes a null file, which makes writeFileFromIS close
        // the stream and return false.
        return copyFileFromRaw(context, id, getFileByPath(destPath));
    }

    public static boolean copyFileFromRaw(Context context, int id, File dest) {
        if (context != null && context.getResources() != null) {

            InputStream is = context.getResources().openRawResource(id);
            return writeFileFromIS(dest, is, false);
        }
        return false;
    }

    /**
     * Write file from input stream.
     *
     * @param file The file.
     * @param is The input stream.
     * @param append True to append, false otherwise.
     * @return {@code true}: success<br>
     *         {@code false}: fail
     */
    private static boolean writeFileFromIS(final File file,
                                           final InputStream is,
                                           final boolean append) {
        // The stream is also closed here when the target cannot be created, so callers never close
        // what they pass in.
        if (!createOrExistsFile(file) || is == null) {
            closeIo(is);
            return false;
        }
        BufferedOutputStream os = null;
        try {
            // append false truncates an existing file, so a repeated copy replaces its content.
            os = new BufferedOutputStream(new FileOutputStream(file, append));
            byte data[] = new byte[8192];
            int len;
            while ((len = is.read(data, 0, 8192)) != -1) {
                os.write(data, 0, len);
            }
            os.flush();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            closeIo(is, os);
        }
    }

    /**
     * Return the file by path.
     *
     * @param filePath The path of file.
     * @return the file
     */
    private static File getFileByPath(final String filePath) {
        return isSpace(filePath) ? null : new File(filePath);
    }

    /**
     * Create a file if it doesn't exist, otherwise do nothing.
     *
     * @param file The file.
     * @return {@code true}: exists or creates successfully<br>
     *         {@code false}: otherwise
     */
    private static boolean createOrExistsFile(final File file) {
        if (file == null) return false;
        // An existing path counts as success only when it is a regular file; a directory of that
        // name makes the copy fail.
        if (file.exists()) return file.isFile();
        // Parent directories are created first; a bare file name has no parent, so getParentFile
        // gives null and the write fails.
        if (!createOrExistsDir(file.getParentFile())) return false;
        try {
            return file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Create a directory if it doesn't exist, otherwise do nothing.
     *
     * @param file The file.
     * @return {@code true}: exists or creates successfully<br>
     *         {@code false}: otherwise
     */
    private static boolean createOrExistsDir(final File file) {
        // mkdirs builds any missing ancestors; an existing plain file in the way gives false.
        return file != null && (file.exists() ? file.isDirectory() : file.mkdirs());
    }

    /**
     * Null, empty and all-whitespace strings count as blank.
     */
    private static boolean isSpace(final String s) {
        if (s == null) return true;
        for (int i = 0, len = s.length(); i < len; ++i) {
            if (!Character.isWhitespace(s.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Nulls are skipped and a close failure is only logged, so the remaining streams are still
     * closed.
     */
    private static void closeIo(final Closeable... closeables) {
        if (closeables == null) return;
        for (Closeable closeable : closeables) {
            if (closeable != null) {
                try {
                    closeable.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
