/*
 * Stand-in for Google Mobile Ads' rewarded ads. It reaches no ad network: load() reports a failed
 * load, unless a test has called serveNextLoad() to give it an ad, whose show() grants that reward.
 */
package com.google.android.gms.ads.rewarded

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnUserEarnedRewardListener

class RewardItem(val amount: Int, val type: String)

abstract class RewardedAdLoadCallback {
    open fun onAdLoaded(ad: RewardedAd) {}
    open fun onAdFailedToLoad(adError: LoadAdError) {}
}

class RewardedAd private constructor(private val reward: RewardItem) {

    fun show(activity: Activity, listener: OnUserEarnedRewardListener) {
        listener.onUserEarnedReward(reward)
    }

    companion object {
        private var nextReward: RewardItem? = null

        /** For tests: the next load() is served an ad that grants this reward. */
        fun serveNextLoad(reward: RewardItem) {
            nextReward = reward
        }

        @JvmStatic
        fun load(context: Context, adUnitId: String, request: AdRequest, callback: RewardedAdLoadCallback) {
            val reward = nextReward
            nextReward = null
            if (reward == null) {
                callback.onAdFailedToLoad(LoadAdError(3, "No ad network here: no fill for $adUnitId"))
            } else {
                callback.onAdLoaded(RewardedAd(reward))
            }
        }
    }
}
