/*
 * Show-time callbacks of an app open ad, inherited unchanged from AdInteractionListener.
 */
package com.opera.ads.appopen

import com.opera.ads.internal.fullscreenad.AdInteractionListener

interface AppOpenAdInteractionListener : AdInteractionListener
