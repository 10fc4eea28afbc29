/*
 * Declares an empty class with no fields or methods.
 */
package com.drarino.weather.ads.entity;

public class OpNativeAdRender {
}
