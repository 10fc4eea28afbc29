/*
 * A task is built, optionally configured with saveTo and setErrorCallback, and then handed by
 * execute to a shared cached thread pool, so run happens off the caller's thread. run picks the
 * User-Agent, writes the body if there is one, rejects non-2xx codes, and streams the response
 * into the target file or discards it. Every exception, including the one raised for a bad status
 * code, reaches the error callback. Once opened, the connection is disconnected whether the
 * request succeeds or fails.
 */
package util;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.ad.utils.Callback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One background request: a GET, or a POST when there is a body. The answer can be saved to a
 * file; failures go to the error callback.
 */
public final class HttpTask implements Runnable {
    /**
     * Creates threads on demand, reuses idle ones and is shared by every task.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    @NonNull
    private final String url;
    @Nullable
    private final String body;
    @Nullable
    private File target;
    @NonNull
    private Callback<Exception> errorCallback = Callback.empty();

    public HttpTask(@NonNull String url, @Nullable String body) {
        this.url = url;
        this.body = body;
    }

    public void setErrorCallback(@NonNull Callback<Exception> errorCallback) {
        this.errorCallback = errorCallback;
    }

    @NonNull
    public HttpTask saveTo(@NonNull File target) {
        this.target = target;
        return this;
    }

    public void execute() {
        EXECUTOR.execute(this);
    }

    @Override
    public void run() {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // userAgent is preferred and deviceInfo is the fallback; if both are null, no
            // User-Agent is set here.
            String agent = AdSettings.userAgent != null ? AdSettings.userAgent : AdSettings.deviceInfo;
            if (agent != null) {
                connection.setRequestProperty("User-Agent", agent);
            }
            if (body != null) {
                // With doOutput set, HttpURLConnection sends the request as a POST.
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            int code = connection.getResponseCode();
            // Integer division keeps the hundreds digit: 204/100 = 2 passes, while 304/100 = 3 and
            // 404/100 = 4 throw.
            if (code / 100 != 2) {
                throw new IOException("HTTP " + code + " for " + url);
            }
            try (InputStream in = connection.getInputStream();
                 OutputStream out = target != null ? new FileOutputStream(target) : OutputStream.nullOutputStream()) {
                in.transferTo(out);
            } catch (IOException e) {
                if (target != null) {
                    // Deleting a partly written file matters because ResourceCache.preload skips
                    // any url whose file exists, so a truncated file would never be fetched again.
                    target.delete();
                }
                throw e;
            }
        } catch (Exception e) {
            errorCallback.callback(e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
