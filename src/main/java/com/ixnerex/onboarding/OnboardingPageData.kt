/*
 * Describes an onboarding page by its resource ids.
 */
package com.ixnerex.onboarding

import androidx.annotation.RawRes
import androidx.annotation.StringRes

/**
 * One onboarding page: its title and the raw video shown above it. key names the page where its
 * reads are counted.
 */
data class OnboardingPageData(
    @StringRes val titleId: Int,
    @RawRes val videoFile: Int,
) {
    /**
     * Built from titleId, so a title id of 42 gives "page_42"; two pages with the same title share
     * one count.
     */
    val key: String get() = "page_$titleId"
}
