/*
 * Life-index tile that inflates its layout and fills an icon, an info line and a name from XML
 * attributes. setLifeInfo replaces the info text at run time. The layout is inflated before the
 * attributes are applied, because the child fields stay null until initView binds them.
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

public class ItemLifeView extends RelativeLayout {
    private TextView itemInfo;
    private TextView itemName;
    private ImageView itemImage;
    public ItemLifeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);

        // Reads the drawable at index 0, the info text at 1 and the name at 2. Absent attributes
        // give null and leave that view blank.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ItemLifeView);
        itemInfo.setText(typedArray.getString(1));
        itemImage.setImageDrawable(typedArray.getDrawable(0));
        itemName.setText(typedArray.getString(2));
        typedArray.recycle();
    }

    public ItemLifeView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        View view = View.inflate(context , R.layout.item_life_view,this);
        itemImage = view.findViewById(R.id.life_icon);
        itemInfo = view.findViewById(R.id.life_info);
        itemName = view.findViewById(R.id.life_name);
    }

    public void setLifeInfo(String info){
        itemInfo.setText(info);
    }
}
