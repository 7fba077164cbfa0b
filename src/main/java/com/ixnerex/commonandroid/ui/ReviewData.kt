package com.ixnerex.commonandroid.ui

import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager

/**
 * reviewInfo stays null until the review request has succeeded.
 */
data class ReviewData(
    val reviewManager: ReviewManager,
    val reviewInfo: ReviewInfo?
)
