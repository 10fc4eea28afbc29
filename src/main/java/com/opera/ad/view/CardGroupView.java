/*
 * An AdContainerView with no extra behavior, built from a context alone.
 */
package com.opera.ad.view;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * Container of a CARD_GROUP ad.
 */
public class CardGroupView extends AdContainerView {

    public CardGroupView(@NonNull Context context) {
        super(context);
    }
}
