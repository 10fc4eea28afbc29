// Stand-in for the TradPlus SDK: only what this app calls; no ad network is reached.
package com.tradplus.ads.base.bean;

/** A loaded ad as the network gave it; the stand-in's ads are blank. */
public class TPBaseAd {
}
