package com.selrelia.android.weather.main.newstream;

import com.selrelia.android.weather.main.item.Item;

/**
 * Plain list-entry model with the same news fields as NewsItem but no white-background flag.
 */
public class NewsHeaderItem extends Item {
    public String id;
    public String link;
    public String desc;
    public String iconUrl;
    public String title;
    public String time;
    public String source;
    public String type;
}
