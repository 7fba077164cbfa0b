/*
 * Declares the ad and free-download settings that FreeDownloadVM reads.
 */
package com.ixnerex.buy.freedownload

interface AdsConfig {

    val supportDownloadForAds: Boolean

    val freeDownloadWithoutAdsPerDay: Int

    val adUnitId: String

    val byPassOneFree: Boolean
}
