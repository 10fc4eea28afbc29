/*
 * Settings row that inflates its layout and fills an info line and a name from XML. The trailing
 * image can be hidden through an attribute. Setters change the info text and its colour. The
 * attribute constructor inflates first so the views exist before the attributes are applied.
 */
package com.drarino.weather.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.drarino.weather.R;

public class ItemSettingView extends RelativeLayout {
    private TextView itemInfo;
    private TextView itemName;
    private ImageView itemImage;

    public ItemSettingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ItemSettingView);
        itemInfo.setText(typedArray.getString(0));
        itemName.setText(typedArray.getString(1));
        // The image stays shown unless index 2 is explicitly false. Hiding uses GONE, so the row
        // lays out as if the image were absent.
        boolean showImage = typedArray.getBoolean(2, true);
        if (!showImage) {
            itemImage.setVisibility(View.GONE);
        }
        typedArray.recycle();
    }

    public ItemSettingView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        View view = View.inflate(context, R.layout.item_setting_view, this);
        itemInfo = view.findViewById(R.id.item_info);
        itemName = view.findViewById(R.id.item_name);
        itemImage = view.findViewById(R.id.item_image);
    }

    public void setItemInfo(String info) {
        itemInfo.setText(info);
    }

    /**
     * color is a colour resource id, resolved through ContextCompat against this view's context;
     * it is not an ARGB value.
     */
    public void setItemInfoColor(int color) {
        itemInfo.setTextColor(ContextCompat.getColor(getContext(), color));
    }
}
