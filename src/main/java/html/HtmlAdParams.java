/*
 * Immutable carrier for an html creative's markup. The constructor takes the creative type,
 * request builder, trackers and measurement data, but stores only the html, which may be null.
 */
package html;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.ad.AdRequest;
import com.opera.ad.CreativeType;
import com.opera.ad.entity.AdData;

import java.util.List;

import measure.MeasureData;

public final class HtmlAdParams {
    @Nullable
    public final String html;

    public HtmlAdParams(@Nullable String html, @NonNull CreativeType type, @NonNull AdRequest.Builder requestInfo,
                        @Nullable List<AdData.Tracker> trackers, @Nullable MeasureData measureData) {
        this.html = html;
    }
}
