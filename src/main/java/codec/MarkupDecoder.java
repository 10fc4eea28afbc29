package codec;

import android.util.Base64;

import androidx.annotation.NonNull;

import java.nio.charset.StandardCharsets;

/**
 * Ad markup comes Base64 encoded; decode throws IllegalArgumentException on anything else.
 */
public final class MarkupDecoder {
    private static final MarkupDecoder INSTANCE = new MarkupDecoder();

    @NonNull
    public static MarkupDecoder getInstance() {
        return INSTANCE;
    }

    @NonNull
    public String decode(@NonNull String markup) {
        return new String(Base64.decode(markup, Base64.DEFAULT), StandardCharsets.UTF_8);
    }
}
