/*
 * Limits downloads with counters saved through saveInt and readInt, and runs rewarded ads.
 * checkAndDownload asks canShareForFree, bumps the day counter, then runs the action.
 * checkBuypathDueToFirstNFreeDownloads spends a separate counter. Ads must be loaded before they
 * are shown, and showing one starts the next load.
 */
package com.ixnerex.buy.freedownload

import android.app.Activity
import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.ixnerex.commonandroid.utils.SingleFlowEvent
import com.ixnerex.commonandroid.utils.readInt
import com.ixnerex.commonandroid.utils.saveInt
import java.util.Calendar
import javax.inject.Inject

class FreeDownloadVM @Inject constructor(app: Application, val adsConfig: AdsConfig) : AndroidViewModel(app) {

    companion object {
        const val TAG = "FreeDownloadVM"
        const val KEY_FIRST_FREE_USED = "KEY_FIRST_FREE_USED"

        const val KEY_LAST_FREE_DOWNLOAD = "KEY_LAST_FREE_DOWNLOAD"
        const val KEY_COUNT_FREE_DOWNLOAD = "KEY_COUNT_FREE_DOWNLOAD"
        const val MAX_DOWNLOAD_PER_DAY = 1
    }

    /**
     * A copy of the saved counter, read once at construction and written back on each increment.
     */
    var freeUsed = app.readInt(KEY_FIRST_FREE_USED, 0)

    /**
     * Example: with freeDownloadWithoutAdsPerDay 3 and freeUsed 2, this saves 3 and returns true,
     * and the next call returns false. The count only grows here.
     */
    fun checkBuypathDueToFirstNFreeDownloads(): Boolean {
        return if(freeUsed < adsConfig.freeDownloadWithoutAdsPerDay) {
            getApplication<Application>().saveInt(KEY_FIRST_FREE_USED, ++freeUsed)
            true
        } else {
            false
        }
    }

    private fun supportDownloadForAds(): Boolean {
        return adsConfig.supportDownloadForAds
    }

    private fun canShareForFree(): Boolean {
        val context = getApplication<Application>().applicationContext
        // -1 means no download has been recorded, so it never matches a DAY_OF_YEAR value (1 to
        // 366).
        val lastDateOfFreeDownload = context.readInt(KEY_LAST_FREE_DOWNLOAD, -1)
        val countFreeDownload = context.readInt(KEY_COUNT_FREE_DOWNLOAD, 0)

        return when {

            adsConfig.byPassOneFree -> true

            // Only a download already recorded today at the limit blocks. Example: last day 120,
            // count 1 and today 120 give false, while today 121 gives true.
            Calendar.getInstance().get(Calendar.DAY_OF_YEAR) == lastDateOfFreeDownload
                    && countFreeDownload >= MAX_DOWNLOAD_PER_DAY -> false
            else -> true
        }
    }

    /**
     * The counter is bumped before f runs; when the download is blocked, f is skipped silently.
     */
    fun checkAndDownload(f: () -> Unit) {
        if(canShareForFree()) {
            incrementFreeDownload()
            f()
        }
    }

    /**
     * True only when ads are switched on and the daily quota still allows a download.
     */
    fun isAdEnabledToday() = supportDownloadForAds() && canShareForFree()

    private fun incrementFreeDownload() {
        val context = getApplication<Application>().applicationContext
        val lastDateOfFreeDownload = context.readInt(KEY_LAST_FREE_DOWNLOAD, -1)
        val countFreeDownload = context.readInt(KEY_COUNT_FREE_DOWNLOAD, 0)
        // Example: stored day 120 with count 1 and today 120 gives 2; any other stored day,
        // including -1, restarts the count at 1.
        val newCount = if(Calendar.getInstance().get(Calendar.DAY_OF_YEAR) == lastDateOfFreeDownload) {
            countFreeDownload + 1
        } else {
            1
        }

        context.saveInt(KEY_LAST_FREE_DOWNLOAD, Calendar.getInstance().get(Calendar.DAY_OF_YEAR))
        context.saveInt(KEY_COUNT_FREE_DOWNLOAD, newCount)
    }

    private var rewardAchieved = false
    /**
     * Records a show request made while no ad was loaded, so the next successful load shows the
     * ad.
     */
    private var autoShowAfterLoaded = false
    /**
     * Null while loading, after a failure, and once an ad has started showing.
     */
    internal var rewardedVideoAd: RewardedAd? = null
    val onUserRewardedEvent = SingleFlowEvent<Boolean>()

    fun loadNewAdd(activity: Activity) {
        val adRequest = AdManagerAdRequest.Builder().build()
        Log.d(TAG, "Load new ad.")
        RewardedAd.load(
            getApplication<Application>().applicationContext,
            adsConfig.adUnitId,
            adRequest,
            object : RewardedAdLoadCallback() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    Log.d(TAG, "Ad load failed. $adError")
                    rewardedVideoAd = null
                }

                override fun onAdLoaded(_rewardedAd: RewardedAd) {
                    Log.d(TAG, "Ad was loaded.")
                    rewardedVideoAd = _rewardedAd
                    if (autoShowAfterLoaded) {
                        // Calls the view model's show with the default empty onUserRewarder, so
                        // for an auto-shown ad only onUserRewardedEvent reports the reward.
                        show(activity)
                    }
                }
            })
    }

    fun isAdReady() = rewardedVideoAd != null

    /**
     * When no ad is held yet, the request is only recorded and this onUserRewarder is not kept.
     */
    fun show(activity: Activity, onUserRewarder: () -> Unit = {}) {
        Log.d(TAG, "Show Ad.")
        rewardedVideoAd?.apply {
            fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    Log.d(TAG, "Ad was dismissed.")
                    if(rewardAchieved) {
                        onUserRewardedEvent.submit(true)
                        onUserRewarder()
                    }
                }

                override fun onAdFailedToShowFullScreenContent(p0: AdError) {
                    Log.d(TAG, "Ad failed to show.")
                }

                override fun onAdShowedFullScreenContent() {
                    Log.d(TAG, "Ad showed fullscreen content.")
                    // Clearing the held ad at once prevents a second show of the same instance,
                    // and the next ad loads while this one is on screen.
                    rewardedVideoAd = null
                    loadNewAdd(activity)
                }
            }
        }

        if (rewardedVideoAd != null) {
            autoShowAfterLoaded = false
            // The reward of an earlier ad must not carry over to this one
            rewardAchieved = false
            rewardedVideoAd?.apply {
                // Inside apply, this call resolves to RewardedAd's own show with a reward
                // listener, not to this method.
                show(activity) { rewardItem ->
                    Log.d(TAG, "User earned the reward.")
                    rewardAchieved = true
                }
            }
        } else {
            autoShowAfterLoaded = true
        }
    }

}
