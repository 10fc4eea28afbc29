/*
 * Null-tolerant emptiness check, plus a loop that passes each element to a Callback in the
 * collection's iteration order.
 */
package util;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.ad.utils.Callback;

import java.util.Collection;

public final class CollectionUtils {

    private CollectionUtils() {
    }

    public static boolean isEmpty(@Nullable Collection<?> collection) {
        // null and an empty collection both count as empty.
        return collection == null || collection.isEmpty();
    }

    public static <T> void forEach(@NonNull Collection<T> collection, @NonNull Callback<T> action) {
        for (T item : collection) {
            action.callback(item);
        }
    }
}
