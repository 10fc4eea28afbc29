/*
 * Fills itself with a full-size ImageSwitcher that cross-fades between background images looked up
 * from a type string through BackgroundTypeUtil. The switcher is built only when the styleable
 * boolean at index 0 is true, so setAnimBackground depends on that attribute being set in XML.
 * setBackground(String) instead sets the view's own background drawable and works either way.
 * mCurrentBean remembers the last bean faded in, so a repeated request for the same image does
 * nothing.
 */
package com.drarino.weather.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.ViewSwitcher;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.drarino.weather.R;
import com.drarino.weather.model.BackgroundBean;
import com.drarino.weather.utils.BackgroundTypeUtil;

public class BackgroundView extends FrameLayout {
    private ImageSwitcher switcher;

    /**
     * Bean last shown by setAnimBackground; null at first and after the default image was used.
     */
    private BackgroundBean mCurrentBean;

    public BackgroundView(Context context) {
        this(context, null);
    }

    public BackgroundView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BackgroundView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BackgroundView);
        // Index 0 of R.styleable.BackgroundView; when false, create is skipped and switcher stays
        // null, so only setBackground(String) may be used on such a view.
        if (typedArray.getBoolean(0, false)) {
            create(getContext());
        }
        typedArray.recycle();
    }

    private void create(Context context) {
        switcher = new ImageSwitcher(context);
        addView(switcher, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        switcher.setFactory(new ViewSwitcher.ViewFactory() {
            @Override
            public View makeView() {
                ImageView imageView = new ImageView(context);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                imageView.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return imageView;
            }
        });
        // The first image appears without a fade; each later setImageResource fades the old image
        // out and the new one in.
        switcher.setAnimateFirstView(false);
        switcher.setInAnimation(context, R.anim.fade_in);
        switcher.setOutAnimation(context, R.anim.fade_out);

    }

    public void setAnimBackground(String type){
        BackgroundBean backgroundBean = BackgroundTypeUtil.getType(getContext(), type);
        if (backgroundBean != null) {
            // Comparing resource ids rather than beans means two types mapping to the same
            // drawable also skip the fade restart.
            if (mCurrentBean != null && mCurrentBean.getBackId() == backgroundBean.getBackId()){
                return;
            }
            switcher.setImageResource(backgroundBean.getBackId());
        }else {
            // Unknown type shows back_100d and leaves mCurrentBean null, so the next call always
            // reloads, even for the same unknown type.
            switcher.setImageResource(R.drawable.back_100d);
        }
        mCurrentBean = backgroundBean;
    }

    /**
     * Overload taking a type string; it calls View.setBackground(Drawable), has no fade and does
     * not touch mCurrentBean.
     */
    public void setBackground(String type) {
        BackgroundBean backgroundBean = BackgroundTypeUtil.getType(getContext(), type);
        if (backgroundBean != null) {
            setBackground(ContextCompat.getDrawable(getContext(), backgroundBean.getBackId()));
        }else {
            setBackground(ContextCompat.getDrawable(getContext(), R.drawable.back_100d));
        }
    }
}
