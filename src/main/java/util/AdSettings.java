/*
 * Process-wide settings held in mutable static fields and read by other classes; for example,
 * HttpTask takes its User-Agent header from userAgent or deviceInfo. supportedCreativeTypes is
 * final, but its contents still change.
 */
package util;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.ad.CreativeType;
import com.opera.ad.feed.FeedAdUiStyle;

import java.util.EnumSet;

/**
 * The SDK's settings, set by OperaAdSdk.
 */
public final class AdSettings {
    public static boolean debug;
    @Nullable
    public static String publisherId;
    @Nullable
    public static String userId;
    @Nullable
    public static String advertisingId;
    @Nullable
    public static String appName;
    @Nullable
    public static String userAgent;
    @Nullable
    public static String deviceInfo;
    @Nullable
    public static FeedAdUiStyle feedAdUiStyle;
    /**
     * Personalized ads stay on unless a caller sets this to false.
     */
    public static boolean personalizedAdsEnabled = true;
    @NonNull
    public static final EnumSet<CreativeType> supportedCreativeTypes = EnumSet.noneOf(CreativeType.class);

    private AdSettings() {
    }

    /**
     * Types set before initialize are kept; otherwise the defaults are supported.
     */
    public static void init() {
        // An empty set means no types were chosen, so the defaults are added. A second call finds
        // the set non-empty and leaves it alone.
        if (supportedCreativeTypes.isEmpty()) {
            supportedCreativeTypes.addAll(CreativeType.getDefaultSupportedCreativeTypes());
        }
    }
}
