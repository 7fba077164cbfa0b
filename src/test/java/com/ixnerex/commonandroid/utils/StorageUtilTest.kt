package com.ixnerex.commonandroid.utils

import android.app.Application
import androidx.datastore.preferences.core.intPreferencesKey
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StorageUtilTest {

    @Test
    fun savedValuesAreReadBackAndAbsentKeysGiveTheDefault() = runBlocking {
        val app = RuntimeEnvironment.getApplication()

        assertFalse(app.readBoolean("rated", false))
        app.saveBoolean("rated", true)
        assertTrue(app.readBoolean("rated", false))

        val key = intPreferencesKey("sortOrder")
        assertEquals(1, getValue(app, key, 1).first())
        save(app, key, 0)
        assertEquals(0, getValue(app, key, 1).first())
    }
}
