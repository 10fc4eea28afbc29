package com.opera.ads.internal.fullscreenad

import android.content.Context
import com.opera.ads.RewardSsvOptions
import com.opera.ads.core.AdRequestInfo
import com.opera.ads.util.encodedLength

/**
 * Internal class for incentivized ad.
 */
abstract class IncentivizedFullscreenAd(context: Context, adRequestInfo: AdRequestInfo) :
    FullscreenAd(context, adRequestInfo) {
    /**
     * Optional data string for the server-side verification of rewards.
     * Dropped when its encoded length exceeds 100.
     */
    private var sceneId: String? = null

    private var rewardSsvOptions: RewardSsvOptions? = null

    fun setSceneId(sceneId: String) {
        // Scene IDs whose encoded length exceeds 100 become null, replacing any earlier value.
        this.sceneId = sceneId.takeIf { it.encodedLength <= 100 }
    }

    fun setRewardSsvOptions(rewardSsvOptions: RewardSsvOptions) {
        this.rewardSsvOptions = rewardSsvOptions
    }

    /**
     * Builds a new snapshot on each call from the current scene ID and options.
     */
    internal fun getSsvClientData() = SsvClientData(sceneId, rewardSsvOptions)

    internal class SsvClientData(
        val sceneId: String?,
        val rewardSsvOptions: RewardSsvOptions?
    )

    companion object
}
