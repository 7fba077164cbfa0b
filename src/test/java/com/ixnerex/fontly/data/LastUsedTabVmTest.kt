/*
 * Checks that LastUsedTabVm, backed by LastUsedTabSettingsRepo on the application context, first
 * reports tab 2 and, after usedTab(4), reports 4. The write finishes later, so the test polls: it
 * idles the main looper, rereads the flow's current value and stops once it sees 4.
 */
package com.ixnerex.fontly.data

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LastUsedTabVmTest {

    @Test
    fun lastUsedTabStartsAtTwoThenKeepsTheTabUsed() {
        val vm = LastUsedTabVm(LastUsedTabSettingsRepo(ApplicationProvider.getApplicationContext()))
        assertEquals(2, runBlocking { vm.lastUsedTab.first() })

        vm.usedTab(4)
        // DataStore runs the update on the caller's (main) dispatcher: let the main looper run it
        var tab = 2
        // Up to 100 rounds with 20 ms sleeps give the write about two seconds before the final
        // assertion fails with the last value read.
        for (i in 1..100) {
            shadowOf(Looper.getMainLooper()).idle()
            tab = runBlocking { vm.lastUsedTab.first() }
            if (tab == 4) break
            Thread.sleep(20)
        }
        assertEquals(4, tab)
    }
}
