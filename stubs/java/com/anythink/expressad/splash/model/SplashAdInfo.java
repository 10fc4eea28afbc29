// Stand-in for the TopOn (AnyThink) SDK: only what this app calls; no ad network is reached.
package com.anythink.expressad.splash.model;

/** The data of a splash ad to render; the stand-in's ads carry none. */
public class SplashAdInfo {
}
