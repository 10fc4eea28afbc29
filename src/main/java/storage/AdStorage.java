package storage;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Remembers which ads have had their first event, so it is tracked once per ad.
 */
public final class AdStorage {
    @NonNull
    private final Set<Object> seen = Collections.newSetFromMap(new WeakHashMap<>());

    /**
     * True only the first time for an ad.
     */
    public boolean markFirstEvent(@NonNull Object ad) {
        return seen.add(ad);
    }
}
