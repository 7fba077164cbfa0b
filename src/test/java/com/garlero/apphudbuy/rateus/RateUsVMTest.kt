/*
 * Drives RateUsTrigger and RateUsVM together. A rate-us request made through the trigger reaches
 * only collectors that are already listening on showRateUsFlow. The rated flag set on one RateUsVM
 * is then read back through a fresh instance.
 */
package com.garlero.apphudbuy.rateus

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.withTimeoutOrNull
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RateUsVMTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun triggerAsksOnceForEachRequestAndRatingIsRemembered() = runBlocking {
        val trigger = RateUsTrigger()
        val vm = RateUsVM(app, trigger)

        // A request while nobody listens is dropped; a listener gets the next one.
        trigger.showRateUS()
        // UNDISPATCHED starts the collector right away, so it is subscribed before the next
        // showRateUS is sent; runBlocking's single thread would otherwise start it only after the
        // test body suspends.
        val asked = async(start = CoroutineStart.UNDISPATCHED) { vm.showRateUsFlow.first() }
        // null after 200 ms means the request sent before anyone listened was not replayed to the
        // new collector.
        assertNull(withTimeoutOrNull(200) { asked.await() })
        trigger.showRateUS()
        assertEquals(true, withTimeout(2000) { asked.await() })

        assertFalse(vm.isAppRated())
        vm.setAppRated()
        // A new RateUsVM over the same application reads true, so the flag outlives the instance
        // that set it.
        assertTrue(RateUsVM(app, trigger).isAppRated())
    }
}
