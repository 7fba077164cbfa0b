/*
 * Suspend helpers that the onboarding screen runs as effects. One lifts the cover after a delay,
 * one moves to the next page, and one launches the review flow once the last page is shown.
 */
package com.ixnerex.onboarding

import android.app.Activity
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import com.ixnerex.commonandroid.ui.ReviewData
import com.ixnerex.commonandroid.ui.launchReviewFlow
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first

/**
 * Keeps the cover up for one appearance duration, so the first video frame is drawn under it.
 */
internal suspend fun hideCoverEffect(coverVisibility: MutableState<Boolean>) {
    // The cover goes only after the full appearance duration has passed; cancelling the effect
    // first leaves it showing.
    delay(APPEARANCE_ANIMATION_DURATION)
    coverVisibility.value = false
}

internal suspend fun scrollToNextPage(pagerState: PagerState) {
    // Animates from the page shown now to the page after it.
    pagerState.animateScrollToPage(pagerState.currentPage + 1)
}

/**
 * Waits until the last page is reached, then asks for a review once.
 */
internal suspend fun reviewFlowEffect(
    pagerState: PagerState,
    onboardingPages: List<OnboardingPageData>,
    onLaunchReviewFlow: () -> Unit,
    activity: Activity,
    reviewState: State<ReviewData>,
) {
    // snapshotFlow emits the current page whenever it changes, and first suspends until that page
    // equals the last index, so with 3 pages it resumes on page 2. An empty list gives -1, which
    // is never reached.
    snapshotFlow { pagerState.currentPage }.first { it == onboardingPages.lastIndex }
    // The callback runs before the review flow is launched, once for each run of the effect.
    onLaunchReviewFlow()
    // Reads the review data as it is at launch time, not as it was when the effect started.
    reviewState.value.launchReviewFlow(activity)
}
