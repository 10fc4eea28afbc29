/*
 * Immutable carrier of a secondPage string, an ad key, a placement id and a toShowAd flag,
 * labelled by EVENT_KEY.
 */
package com.drarino.weather.ui.weather.event;

public class ShowInterAdEvent {

	public final String secondPage;
	public final String adKey;
	public final String placementId;
	public final boolean toShowAd;
	public static final String EVENT_KEY = "ShowInterAdEvent";
	
	/**
	 * Stores each argument unchanged, with no null checks.
	 */
	public ShowInterAdEvent(String secondPage, String adKey, String placementId, boolean toShowAd) {
		this.secondPage = secondPage;
		this.adKey = adKey;
		this.placementId = placementId;
		this.toShowAd = toShowAd;
	}

}
