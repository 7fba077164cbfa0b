/*
 * Starts the Google Mobile Ads SDK and ignores its completion callback.
 */
package com.ixnerex.buy.freedownload

import android.content.Context
import com.google.android.gms.ads.MobileAds

fun initMobileAds(context: Context){
    MobileAds.initialize(context) {}
}
