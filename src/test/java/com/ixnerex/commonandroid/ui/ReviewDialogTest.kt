/*
 * Checks that ReviewData passes a review request to its manager's launchReviewFlow only when it
 * holds a ReviewInfo. A FakeReviewManager subclass records each activity and info it is asked to
 * launch, then defers to the library's behaviour. The test can then compare the recorded calls
 * with what it expects.
 */
package com.ixnerex.commonandroid.ui

import android.app.Activity
import android.app.Application
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.testing.FakeReviewManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ReviewDialogTest {

    /**
     * Each launch is recorded in order before the library's own handling runs, so the test sees
     * exactly which activity and info reached the manager.
     */
    private class RecordingReviewManager(app: Application) : FakeReviewManager(app) {
        val launched = mutableListOf<Pair<Activity, ReviewInfo>>()

        override fun launchReviewFlow(activity: Activity, reviewInfo: ReviewInfo): Task<Void> {
            launched += activity to reviewInfo
            return super.launchReviewFlow(activity, reviewInfo)
        }
    }

    @Test
    fun reviewSheetIsLaunchedOnlyOnceTheRequestHasGivenInfo() {
        val manager = RecordingReviewManager(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

        // With a null info nothing may reach the manager, so the recorded list must stay empty.
        ReviewData(manager, null).launchReviewFlow(activity)
        assertEquals(0, manager.launched.size)

        // The info comes from the manager's own request, so the recorded launch is compared
        // against the very object it produced.
        val info = manager.requestReviewFlow().result
        ReviewData(manager, info).launchReviewFlow(activity)
        assertEquals(listOf(activity to info), manager.launched)
    }
}
