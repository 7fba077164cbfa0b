/*
 * Holds five integer values for a buy-now onboarding page: three title texts and two videos.
 */
package com.ixnerex.onboarding

data class OnboardingBuyNowPageData(
    val title: Int,
    val subTitle: Int,
    val subSubTitle: Int,
    val videoId: Int,
    val bottomVideoId: Int,
)
