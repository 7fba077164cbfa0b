/*
 * Checks how ProgressStrategy.builder() chains its steps: each call wraps the strategy built so
 * far, so the last call is applied outermost.
 */
package com.garlero.engine.gl2

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProgressStrategyBuilderTest {

    @Test
    fun laterCallsWrapEarlierOnes() {
        // With no steps, the built strategy passes progress through unchanged.
        assertEquals(0.3f, ProgressStrategy.builder().build().getProgress(0.3f), 1e-6f)
        // inverse wraps repeat: 1 - (0.3 * 2 % 1) = 0.4
        assertEquals(0.4f, ProgressStrategy.builder().repeat(2f).inverse().build().getProgress(0.3f), 1e-6f)
        // During the start wait the outermost strategy decides: wait alone gives 0, inverted wait gives 1.
        assertEquals(0f, ProgressStrategy.builder().inverse().wait(0.25f, 0.25f).build().getProgress(0.1f), 1e-6f)
        assertEquals(1f, ProgressStrategy.builder().wait(0.25f, 0.25f).inverse().build().getProgress(0.1f), 1e-6f)
    }
}
