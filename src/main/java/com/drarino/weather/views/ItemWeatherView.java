/*
 * Daily forecast cell that inflates its layout and fills a condition icon, info text, temperature
 * and date from XML. Setters exist for the date, the info and the temperature. A highlight
 * attribute strips the date label's background. initView runs first in both constructors, so the
 * attribute code and the setters find bound views.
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

public class ItemWeatherView extends RelativeLayout {
    private TextView itemInfo;
    private TextView itemTemp;
    private TextView itemDate;
    private ImageView itemImage;
    
    public ItemWeatherView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);

        // Index 0 is the highlight flag, 1 the date, 2 the icon, 3 the info text and 4 the
        // temperature.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ItemWeatherView);
        itemInfo.setText(typedArray.getString(3));
        itemImage.setImageDrawable(typedArray.getDrawable(2));
        itemTemp.setText(typedArray.getString(4));
        itemDate.setText(typedArray.getString(1));
        // Highlight defaults to false, which keeps the background from the layout. When it is
        // true, the date's background is set to null and whatever lies behind the label shows
        // through.
        boolean isHighlight = typedArray.getBoolean(0, false);
        if (isHighlight){
            itemDate.setBackground(null);
        }
        typedArray.recycle();
    }

    public ItemWeatherView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        View view = View.inflate(context ,R.layout.item_weather_view,this);
        itemImage = view.findViewById(R.id.item_weather_image);
        itemInfo = view.findViewById(R.id.item_weather_info);
        itemTemp = view.findViewById(R.id.item_weather_temp);
        itemDate = view.findViewById(R.id.item_weather_date);
    }

    public void setItemDate(String date){
        itemDate.setText(date);
    }

    public void setItemImage(String image){
    }

    public void setItemInfo(String info){
        itemInfo.setText(info);
    }

    public void setItemTemp(String temp){
        itemTemp.setText(temp);
    }
}
