/*
 * Fetches a Play in-app review token in the background and exposes it with its review manager as
 * Compose state; launchReviewFlow shows the review only once that request has succeeded, and
 * otherwise does nothing.
 */
package com.ixnerex.commonandroid.ui

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManagerFactory

@Composable
fun rememberReviewState(): State<ReviewData> {
    val context = LocalContext.current
    val reviewManager = remember { ReviewManagerFactory.create(context) }
    val reviewInfoState = remember { mutableStateOf<ReviewInfo?>(null) }

    // Keyed on Unit, so the request runs once while this call stays in composition; a failed
    // request leaves the info null and is not retried.
    LaunchedEffect(Unit) {
        val request = reviewManager.requestReviewFlow()
        request.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                reviewInfoState.value = task.result
            }
        }
    }

    return remember {
        // Recomputes only when the fetched info changes, since the manager is remembered once.
        derivedStateOf {
            ReviewData(
                reviewManager = reviewManager,
                reviewInfo = reviewInfoState.value
            )
        }
    }
}

fun ReviewData.launchReviewFlow(activity: Activity) {
    reviewInfo?.let { reviewInfo ->
        reviewManager.launchReviewFlow(activity, reviewInfo)
    }
}
