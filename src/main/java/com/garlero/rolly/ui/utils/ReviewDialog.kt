/*
 * Wraps the Play In-App Review API. The composable creates a review manager and requests review
 * info once when it enters composition. It then exposes a State that pairs the manager with that
 * info, which stays null until a request succeeds. The extension starts the review flow only once
 * the info is present.
 */
package com.garlero.rolly.ui.utils

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManagerFactory
import com.ixnerex.commonandroid.ui.ReviewData

@Composable
fun rememberReviewState(): State<ReviewData> {
    val context = LocalContext.current
    // Remembered so recomposition reuses the same manager.
    val manager = remember { ReviewManagerFactory.create(context) }
    var reviewInfo by remember { mutableStateOf<ReviewInfo?>(null) }
    // The Unit key runs this request once each time the composable enters composition. A failed
    // task leaves the info null.
    LaunchedEffect(Unit) {
        val request = manager.requestReviewFlow()
        request.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                reviewInfo = task.result
            }
        }
    }

    return remember {
        derivedStateOf {
            ReviewData(manager, reviewInfo)
        }
    }
}

fun ReviewData.launchReviewFlow(activity: Activity) {
    // While no info has arrived, calling this does nothing.
    if (reviewInfo != null) {
        reviewManager.launchReviewFlow(activity, reviewInfo)
    }
}
