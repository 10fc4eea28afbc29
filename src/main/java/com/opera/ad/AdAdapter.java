package com.opera.ad;

import androidx.annotation.NonNull;

/**
 * An {@link AdError} thrown as an exception.
 */
public class AdAdapter extends Exception {

    public AdAdapter(@NonNull AdError error) {
        super(error.getErrorMsg());
    }
}
