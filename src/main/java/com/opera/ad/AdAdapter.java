package com.opera.ad;

import androidx.annotation.NonNull;

/**
 * An {@link AdError} thrown as an exception.
 */
public class AdAdapter extends Exception {
    @NonNull
    public final AdError error;

    public AdAdapter(@NonNull AdError error) {
        super(error.getErrorMsg());
        this.error = error;
    }
}
