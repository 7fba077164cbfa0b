/*
 * Checks that TutorialViewModel counts reads per onboarding page, that increments are stored
 * asynchronously on the main looper, and that a fresh view model on the same application context
 * reads the stored counts back. Pages that were never read give null rather than zero.
 */
package com.ixnerex.onboarding

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TutorialViewModelTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun pageReadsAdvanceAndAreRememberedByTheNextViewModel() {
        val page = OnboardingPageData(1, 2)
        val vm = TutorialViewModel(context)
        // A page never read has no entry, so the lookup gives null and not 0.
        assertNull(runBlocking { vm.pagesValues.first() }[page.key])

        vm.incrementPage(page.key)
        vm.incrementPage(page.key)
        // The edits run on the main looper; let it turn until both are stored.
        repeat(500) {
            // Once the count reads 2, the remaining turns return before idling or sleeping, so the
            // loop ends almost at once.
            if (runBlocking { vm.pagesValues.first() }[page.key] == 2) return@repeat
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }

        // A new view model (as after a restart) reads the stored counts; other pages stay unread.
        val values = runBlocking { TutorialViewModel(context).pagesValues.first() }
        // Two increments from nothing give 2, which means the first one counted as 1.
        assertEquals(2, values[page.key])
        // A page with different data has its own key and no stored count.
        assertNull(values[OnboardingPageData(3, 2).key])
    }
}
