/*
 * Sends the img_progress_screen_sh event to the shared analytics tracker.
 */
package com.garlero.rolly.image.ui

import com.garlero.core.analytics.analyticsTracker

internal suspend fun trackProgressScreenShown() {
    analyticsTracker.trackEvent("img_progress_screen_sh")
}
