/*
 * Warning row built on a LinearLayout that inflates its own layout and shows a logo, an info line
 * and a details line. Each is seeded from XML attributes and can be replaced through its setter.
 * Both constructors run initView first, so the attribute step and the setters find bound views.
 */
package com.drarino.weather.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import com.drarino.weather.R;

public class ItemHomeWarn extends LinearLayout {
    private TextView itemInfo;
    private TextView itemDetails;
    private ImageView itemImage;
    public ItemHomeWarn(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);

        // Index 0 holds the details text, 1 the drawable and 2 the info text. A missing attribute
        // gives null, which clears that text or image.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ItemHomeWarn);
        itemInfo.setText(typedArray.getString(2));
        itemImage.setImageDrawable(typedArray.getDrawable(1));
        itemDetails.setText(typedArray.getString(0));
        typedArray.recycle();
    }

    public ItemHomeWarn(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        View view = View.inflate(context , R.layout.item_home_warn,this);
        itemImage = view.findViewById(R.id.item_logo);
        itemInfo = view.findViewById(R.id.item_info);
        itemDetails = view.findViewById(R.id.details_text);
    }

    public void setItemDetails(String info){
        itemDetails.setText(info);
    }

    public void setItemInfo(String info){
        itemInfo.setText(info);
    }

    /**
     * id must be a drawable resource id, as the annotation marks for lint, rather than a Drawable
     * or colour.
     */
    public void setItemLogo(@DrawableRes int id){
        itemImage.setImageResource(id);
    }
}
