/*
 * Static disk cache keyed by url. init sets and creates the directory, preload starts a background
 * download only when no file exists yet, and clear deletes the directory's files. Each call is a
 * no-op before init.
 */
package resource;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;

import util.HttpTask;

/**
 * Files of ad resources fetched ahead of showing, one per url.
 */
public final class ResourceCache {
    @Nullable
    private static File dir;

    private ResourceCache() {
    }

    public static void init(@NonNull File cacheDir) {
        dir = cacheDir;
        dir.mkdirs();
    }

    public static void preload(@Nullable String url) {
        if (dir == null || url == null) {
            return;
        }
        // The file name is the url's hashCode in hex, e.g. a hashCode of 255 gives "ff"; urls with
        // equal hashes map to one file.
        File file = new File(dir, Integer.toHexString(url.hashCode()));
        if (!file.exists()) {
            new HttpTask(url, null).saveTo(file).execute();
        }
    }

    public static void clear() {
        File[] files = dir == null ? null : dir.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }
}
