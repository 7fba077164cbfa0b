/*
 * Sends the img_result_screen_sh event to the shared analytics tracker.
 */
package com.garlero.rolly.image.ui

import com.garlero.core.analytics.analyticsTracker

internal suspend fun trackResultScreenShown() {
    analyticsTracker.trackEvent("img_result_screen_sh")
}
