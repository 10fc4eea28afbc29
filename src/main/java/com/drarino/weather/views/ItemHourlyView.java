/*
 * Hourly forecast cell that inflates its layout and fills an icon, an info line and a name from
 * XML attributes. Only the info line has a setter for later updates. View lookups happen in
 * initView, which both constructors call before anything touches the fields.
 */
package com.drarino.weather.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarino.weather.R;

public class ItemHourlyView extends RelativeLayout {
    private TextView itemInfo;
    private TextView itemName;
    private ImageView itemImage;
    public ItemHourlyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);

        // Index 0 is read as the drawable, 1 as the info text and 2 as the name. The array is
        // recycled right after, so nothing may read it past that point.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ItemHourlyView);
        itemInfo.setText(typedArray.getString(1));
        itemImage.setImageDrawable(typedArray.getDrawable(0));
        itemName.setText(typedArray.getString(2));
        typedArray.recycle();
    }

    public ItemHourlyView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        View view = View.inflate(context , R.layout.item_hourly_view,this);
        itemImage = view.findViewById(R.id.item_hourly_image);
        itemInfo = view.findViewById(R.id.item_hourly_info);
        itemName = view.findViewById(R.id.item_hourly_name);
    }

    public void setItemInfo(String info){
        itemInfo.setText(info);
    }
}
