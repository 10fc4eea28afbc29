package com.opera.ads.mraid

/**
 * What the ad page asks of its host: onCloseRequested lets the user close the ad (back button),
 * onCloseClicked closes it, onRewardEarned grants the reward, onClick opens a URL.
 */
internal interface MraidViewListener {
    fun onCloseRequested()

    fun onCloseClicked()

    fun onRewardEarned()

    fun onClick(url: String)
}
