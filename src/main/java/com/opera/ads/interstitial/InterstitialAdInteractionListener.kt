/*
 * Show-time callbacks of an interstitial, inherited unchanged from AdInteractionListener.
 */
package com.opera.ads.interstitial

import com.opera.ads.internal.fullscreenad.AdInteractionListener

interface InterstitialAdInteractionListener : AdInteractionListener
