package com.ixnerex.commonandroid.utils

import android.app.Application
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SingleFlowEventTest {

    @Test
    fun eachSubmittedEventReachesTheCollectorOnce() = runBlocking {
        val event = SingleFlowEvent<String>()
        event.submit("a")
        event.submit("b")

        val flow = event.asFlow()
        assertEquals("a", flow.first())
        assertEquals("b", flow.first())
    }
}
