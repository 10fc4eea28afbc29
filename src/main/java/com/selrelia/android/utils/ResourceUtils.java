/*
 * Looks up app resources by name through getIdentifier against the context's own package and
 * returns false, "" or 0 when the name does not resolve, so callers never see a lookup exception.
 * It also copies asset trees or raw resources to files. Both copy paths end in writeFileFromIS,
 * which creates the parent directories and the target file, streams the data in 8 KB chunks and
 * closes both streams. Bool lookups are memoised in a static map, and the string and integer
 * lookups are not.
 */
package com.selrelia.android.utils;

import android.content.Context;

import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

public final class ResourceUtils {

    public static final String DEF_TYPE_ATTR = "attr";
    public static final String DEF_TYPE_BOOL = "bool";
    public static final String DEF_TYPE_DIMEN = "dimen";
    public static final String DEF_TYPE_ID = "id";
    public static final String DEF_TYPE_STRING = "string";
    public static final String DEF_TYPE_INTEGER = "integer";
    public static final String DEF_TYPE_LAYOUT = "layout";
    public static final String DEF_TYPE_COLOR = "color";
    public static final String DEF_TYPE_DRAWABLE = "drawable";
    public static final String DEF_TYPE_STYLE = "style";
    public static final String DEF_TYPE_ARRAY = "array";
    public static final String DEF_TYPE_MIPMAP = "mipmap";

    /**
     * Keyed by resource name alone and never cleared, so the first answer for a name is kept for
     * the life of the process. This holds whichever context later asks, and a missing name is also
     * kept, stored as false.
     */
    private static HashMap<String, Boolean> mResourceMap = new HashMap<String, Boolean>();

    /**
     * 从资源文件里面获取对应的BOOLEAN变量
     * @param context
     * @param resName
     * @return
     */
    public static boolean getBoolResource(Context context, String resName) {

        // A cache hit skips getIdentifier and the Resources call entirely.
        if (mResourceMap.containsKey(resName)) {
            return mResourceMap.get(resName);
        }

        boolean isAlive = false;
        // A resId of 0 means the name did not resolve, or the context or its Resources was null.
        int resId = getIdentifier(context, resName, DEF_TYPE_BOOL);
        if (resId != 0) {
            isAlive = context.getResources().getBoolean(resId);
        }
        // Stored even when the resource is absent, so a missing name costs only one identifier
        // lookup.
        mResourceMap.put(resName, isAlive);
        return isAlive;
    }

    /**
     * 从资源文件里面获取对应的STRING变量
     * @param context
     * @param resName
     * @return
     */
    public static String getStringResource(Context context, String resName) {
        // The empty default cannot be told apart from a string resource whose value is empty.
        String result = "";
        int resId = getIdentifier(context, resName, DEF_TYPE_STRING);
        if (resId != 0) {
            result = context.getResources().getString(resId);
        }
        return result;
    }

    /**
     * 从资源文件里面获取对应的Integer变量
     * @param context
     * @param resName
     * @return
     */
    public static int getIntResource(Context context, String resName) {
        int intValue = 0;
        int resId = getIdentifier(context, resName, DEF_TYPE_INTEGER);
        if (resId != 0) {
            intValue = context.getResources().getInteger(resId);
        }
        return intValue;
    }

    /**
     * 从资源文件里面获取对应的Identifier变量
     * @param context
     * @param resName
     * @param defType 资源类型，例如 "bool"
     * @return
     */
    public static int getIdentifier(Context context, String resName, String defType) {
        // Returning 0 here makes every getXxxResource caller fall back to its default.
        if (context != null && context.getResources() != null) {
            return context.getResources().getIdentifier(resName, defType, context.getPackageName());
        }
        return 0;
    }

    /**
     * Assets目录到data目录。
     * @param context 上下文
     * @param assetsFilePath 文件相对路径
     * @param savePath 保存文件路径
     * @return
     */
    public static boolean copyFileFromAssets(final Context context, final String assetsFilePath, String savePath) {
        boolean isSuccess = false;
        if (context == null || context.getAssets() == null) {
            return isSuccess;
        }

        try {
            // A plain asset file has no children, so it goes to the file branch. So does an empty
            // directory.
            String[] files = context.getAssets().list(assetsFilePath);
            if (files != null && files.length > 0) {
                boolean isAllSuccess = true;
                for (String file : files) {
                    // The &= keeps copying after a failure, so every sibling is attempted and the
                    // result is false if any one fails. For example, "fonts" holding a.ttf copies
                    // to savePath/a.ttf.
                    isAllSuccess &= copyFileFromAssets(context, assetsFilePath + "/"
                            + file, savePath + "/" + file);
                }
                isSuccess = isAllSuccess;
            } else {
                // A blank savePath yields a null File, and writeFileFromIS then returns false
                // after closing the opened asset stream.
                isSuccess = writeFileFromIS(
                        getFileByPath(savePath),
                        context.getAssets().open(assetsFilePath), false);
            }
        } catch (IOException e) {
            // Any listing or opening error is swallowed and the method reports false.
            e.printStackTrace();
        }

        return isSuccess;
    }

    /**
     * 将raw文件保存到指定路径
     * @param context 上下文
     * @param resId raw资源id
     * @param savePath 保存文件路径
     * @return 保存成功返回true，否则返回false
     */
    public static boolean copyFileFromRaw(final Context context, final int resId, final String savePath) {
        return copyFileFromRaw(context, resId, getFileByPath(savePath));
    }

    /**
     * 将raw文件保存到指定路径
     * @param context 上下文
     * @param resId raw资源id
     * @param file 保存文件路径
     * @return 保存成功返回true，否则返回false
     */
    public static boolean copyFileFromRaw(final Context context, final int resId, final File file) {
        if (context == null || context.getResources() == null) {
            return false;
        }
        // The raw stream is handed to writeFileFromIS, which closes it on every path.
        return writeFileFromIS(file, context.getResources().openRawResource(resId), false);
    }

    /**
     * Read and write chunk size in bytes.
     */
    private static final int BUFFER_SIZE = 8192;

    /**
     * 将输入流写入文件
     * @param file 文件
     * @param is   输入流
     * @param append  是否追加在文件末
     * @return {@code true}: 写入成功<br>{@code false}: 写入失败
     */
    private static boolean writeFileFromIS(final File file,
            final InputStream is,
            final boolean append) {
        // The input is closed even on this early exit, because the caller has handed it over and
        // will not close it.
        if (!createOrExistsFile(file) || is == null) {
            closeIo(is);
            return false;
        }
        BufferedOutputStream os = null;
        try {
            // With append false, an existing file is truncated before writing.
            os = new BufferedOutputStream(new FileOutputStream(file, append));
            byte[] data = new byte[BUFFER_SIZE];
            // read returns -1 at end of stream, and a short read writes only its len bytes.
            for (int len; (len = is.read(data, 0, BUFFER_SIZE)) != -1; ) {
                os.write(data, 0, len);
            }
            os.flush();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            // Both streams are closed after success or an IOException, the input first.
            closeIo(is, os);
        }
    }

    /**
     * 根据文件路径获取文件
     * @param filePath 文件路径
     * @return 文件
     */
    private static File getFileByPath(final String filePath) {
        return isSpace(filePath) ? null : new File(filePath);
    }

    /**
     * 判断文件是否存在，不存在则判断是否创建成功
     * @param file 文件
     * @return {@code true}: 存在或创建成功<br>{@code false}: 不存在或创建失败
     */
    private static boolean createOrExistsFile(final File file) {
        // A null File comes from a blank path in getFileByPath.
        if (file == null) {
            return false;
        }
        // An existing directory at the path counts as failure, and an existing file is reused.
        if (file.exists()) {
            return file.isFile();
        }
        // A path with no parent gives a null parent, which createOrExistsDir rejects.
        if (!createOrExistsDir(file.getParentFile())) {
            return false;
        }
        try {
            return file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 判断目录是否存在，不存在则判断是否创建成功
     * @param file 文件
     * @return {@code true}: 存在或创建成功<br>{@code false}: 不存在或创建失败
     */
    private static boolean createOrExistsDir(final File file) {
        // mkdirs creates every missing intermediate directory. An existing non-directory at the
        // path returns false.
        return file != null && (file.exists() ? file.isDirectory() : file.mkdirs());
    }

    /**
     * 判断字符串是否为null或全为空格
     * @param s 待校验字符串
     * @return {@code true}: null或全空格<br>{@code false}: 不为null且不全空格
     */
    private static boolean isSpace(final String s) {
        if (s == null) {
            return true;
        }
        // For example, "  " returns true and " a" returns false. An empty string skips the loop
        // and returns true.
        for (int i = 0, len = s.length(); i < len; ++i) {
            if (!Character.isWhitespace(s.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * 关闭IO
     * @param closeables closeables
     */
    private static void closeIo(final Closeable... closeables) {
        // Null entries are skipped, and one failing close does not stop the rest.
        if (closeables == null || closeables.length <= 0) return;
        for (Closeable closeable : closeables) {
            try {
                if (closeable != null) closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
