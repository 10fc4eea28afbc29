/*
 * Names the ad formats; NATIVE, the only constant, is each bundle's default.
 */
package com.opera.ad;

public enum AdFormat {
    NATIVE
}
