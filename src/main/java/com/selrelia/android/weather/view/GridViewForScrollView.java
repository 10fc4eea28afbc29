/*
 * A GridView that measures with an effectively unbounded height, so it shows all of its rows
 * inside a ScrollView rather than scrolling itself.
 */
package com.selrelia.android.weather.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

public class GridViewForScrollView extends GridView{

	public GridViewForScrollView(Context context) {
		super(context);
	}
	
	public GridViewForScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public GridViewForScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	@Override  
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec){  
        //重写该函数的目的是使Scrollview与GridView相容 
  
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);  
        // The height spec is AT_MOST Integer.MAX_VALUE >> 2, the largest size a MeasureSpec can
        // hold.
        try{
        	super.onMeasure(widthMeasureSpec, expandSpec);  
        }catch(Exception e){
        }
    }  

}
