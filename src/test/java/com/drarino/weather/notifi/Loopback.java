package com.drarino.weather.notifi;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.drarino.weather.R;
import com.zimi.weather.stub.WeatherStubServer;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** 后台任务测试共用：本机替身天气服务器与远程配置文件，主线程/io 线程交替推进的等待，通知的读取 */
public final class Loopback {

    /** 启动替身服务器并让远程配置指向它；extra 为追加的 JSON 成员，如 ",\"notifiShowDelay\":0" */
    public static void start(String extra) throws Exception {
        String base = "http://127.0.0.1:" + WeatherStubServer.start(0) + "/";
        File config = File.createTempFile("remote_config", ".json");
        Files.write(config.toPath(), ("{\"weatherApi\":\"" + base + "\",\"weatherCfApi\":\"" + base + "\",\"horoscopeCfApi\":\""
                + base + "\",\"weatherKey\":\"" + WeatherStubServer.KEY + "\"" + extra + "}").getBytes(StandardCharsets.UTF_8));
        System.setProperty("firebase.remoteconfig.file", config.getPath());
    }

    /** 最多约 15 秒，直到条件成立 */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        boolean met = condition.getAsBoolean();
        for (int i = 0; i < 300 && !met; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            met = condition.getAsBoolean();
        }
        assertTrue(met);
    }

    /** Robolectric 每个测试换一个 Application，blankj 的 SPUtils 与 NotificationManage 却还握着上一个的：清掉，如同新装 */
    public static void reset() {
        SPUtils.getInstance().clear();
        NotificationManage.getInstance().mNManager = null;
    }

    public static Notification posted(Context context, int id) {
        return shadowOf(context.getSystemService(NotificationManager.class)).getNotification(id);
    }

    /** 常驻通知（id 1）展开视图里的城市名 */
    public static String cityShown(Context context) {
        Notification n = posted(context, 1);
        return n == null ? null : ((TextView) n.bigContentView.apply(context, new FrameLayout(context))
                .findViewById(R.id.tv_card_city_name)).getText().toString();
    }
}
