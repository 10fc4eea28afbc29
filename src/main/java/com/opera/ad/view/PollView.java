package com.opera.ad.view;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

/**
 * Container of poll, lead and survey ads; the app supplies the view that renders them.
 */
public class PollView extends AdContainerView {

    public PollView(@NonNull Context context) {
        super(context);
    }

    public void setRendererView(@NonNull View view) {
        removeAllViews();
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
}
