/*
 * Checks SortType.value's mapping from a stored ordinal: 0 gives NEW, 1 gives POPULAR, and an
 * unknown number such as 7 falls back to POPULAR instead of throwing.
 */
package com.ixnerex.commonandroid.utils.enums

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SortTypeTest {

    @Test
    fun storedOrdinalGivesItsSortAndUnknownOnesFallBackToPopular() {
        assertEquals(SortType.NEW, SortType.value(0))
        assertEquals(SortType.POPULAR, SortType.value(1))
        assertEquals(SortType.POPULAR, SortType.value(7))
    }
}
