package com.selrelia.android.weather.main.newstream;

import com.selrelia.android.weather.main.item.Item;

/**
 * One news entry shown by NewsBinder: clicking it opens its link in a web view, and isWhitebgColor
 * gives the row a white background.
 */
public class NewsItem extends Item {
    public String id;
    public String link;
    public String desc;
    public String iconUrl;
    public String title;
    public String time;
    public String source;
    public String type;

    public boolean isWhitebgColor = false;

}
