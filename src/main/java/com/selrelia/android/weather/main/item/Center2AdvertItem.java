/*
 * List entry for an advert cell, carrying its own nested ad slot enum and a white-background flag.
 */
package com.selrelia.android.weather.main.item;

public class Center2AdvertItem extends Item {

    public AdSlot adSlot;
    public boolean isWhitebgColor = false;

    public enum  AdSlot {

        Center,
        Center2,
        Feeds
    }

}
