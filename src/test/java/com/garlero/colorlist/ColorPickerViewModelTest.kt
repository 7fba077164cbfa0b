/*
 * Runs ColorPickerViewModel against an in-memory Room ColorDatabase. The last selected colour is
 * toggled into and out of the bookmarks, and each step waits until isBookmarked or
 * bookmarkedColors reflects the change.
 */
package com.garlero.colorlist

import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.garlero.colorlist.db.ColorDBConverters
import com.garlero.colorlist.db.ColorDatabase
import com.garlero.engine.model.GradientColor
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ColorPickerViewModelTest {

    private val db = Room.inMemoryDatabaseBuilder(
        ApplicationProvider.getApplicationContext<Application>(),
        ColorDatabase::class.java
    ).addTypeConverter(ColorDBConverters()).build()

    @After
    fun close() = db.close()

    @Test
    fun pickedColourIsBookmarkedAndUnbookmarked() = runBlocking {
        val vm = ColorPickerViewModel(db.bookmarkedColorDao())
        // Opaque red as an ARGB int; toInt keeps the bit pattern of the Long literal.
        val red = 0xFFFF0000.toInt()
        vm.updateLastSelectedColor(red)
        // The freshly selected colour is not bookmarked yet.
        withTimeout(5000) { vm.isBookmarked().first { !it } }

        // The argument is the current state: false adds the bookmark and true, below, removes it.
        vm.toggleBookmark(false)
        withTimeout(5000) { vm.isBookmarked().first { it } }
        assertEquals(listOf(GradientColor(red)), vm.bookmarkedColors.first().map { it.color })

        vm.toggleBookmark(true)
        withTimeout(5000) { vm.bookmarkedColors.first { it.isEmpty() } }
        // Unit makes runBlocking return Unit, so the test method has a void signature, which JUnit
        // needs.
        Unit
    }
}
