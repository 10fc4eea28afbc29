// Stand-in for the TradPlus SDK: only what this app calls; no ad network is reached.
package com.tradplus.ads.base.bean;

public class TPAdInfo {
    /** The network that filled the ad: here the stand-in. */
    public String adSourceName = "stand-in";
}
