/*
 * Home-screen tile that inflates its own layout and fills an image, an info line and a name from
 * XML attributes. A setter updates the info text later. The attribute constructor must call
 * initView first, because the text and image fields are null until the layout is inflated.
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

public class ItemHomeView extends RelativeLayout {
    private TextView itemInfo;
    private TextView itemName;
    private ImageView itemImage;
    public ItemHomeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);

        // Index 0 is the drawable, 1 the info text and 2 the name within the styleable array. An
        // absent attribute yields null, which leaves that view empty. Recycle returns the array
        // once it has been read.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ItemHomeView);
        itemInfo.setText(typedArray.getString(1));
        itemImage.setImageDrawable(typedArray.getDrawable(0));
        itemName.setText(typedArray.getString(2));
        typedArray.recycle();
    }

    public ItemHomeView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        View view = View.inflate(context , R.layout.item_home_view,this);
        itemImage = view.findViewById(R.id.item_image);
        itemInfo = view.findViewById(R.id.item_info);
        itemName = view.findViewById(R.id.item_name);
    }

    public void setItemInfo(String info){
        itemInfo.setText(info);
    }
}
