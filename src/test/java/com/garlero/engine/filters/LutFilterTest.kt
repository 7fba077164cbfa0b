/*
 * Builds a 512 x 512 LUT image in code and checks LutFilter.setFilter on a flat-coloured 4 x 4
 * photo. Each channel may differ by 3 to allow for rounding in the 64-step cube.
 */
package com.garlero.engine.filters

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Color
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * A filter thumbnail: a photo through a 64-cube LUT image (8 x 8 tiles of 64 x 64), at full and
 * half intensity.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LutFilterTest {

    // A LUT that swaps red and blue: the cell for (r, g, b) holds (b, g, r).
    private fun swapLut(): Bitmap {
        val lut = Bitmap.createBitmap(512, 512, Bitmap.Config.ARGB_8888)
        for (row in 0 until 512) for (col in 0 until 512) {
            // Within a 64 x 64 tile, red grows with the column and green with the row, and the
            // tile's position gives blue. For example, col 130, row 70 is r 2, g 6, b 10, stored
            // as rgb(40, 24, 8).
            val r = col % 64
            val g = row % 64
            val b = row / 64 * 8 + col / 64
            lut.setPixel(col, row, Color.rgb(b * 255 / 63, g * 255 / 63, r * 255 / 63))
        }
        return lut
    }

    private fun assertColor(expected: IntArray, pixel: Int) {
        val actual = intArrayOf(Color.red(pixel), Color.green(pixel), Color.blue(pixel))
        expected.indices.forEach { assertEquals(expected[it].toFloat(), actual[it].toFloat(), 3f) }
    }

    @Test
    fun lutMapsColoursAndIntensityMixesWithThePhoto() {
        val photo = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(252, 128, 4)) }
        val lut = swapLut()

        // (252, 128, 4) comes out with red and blue swapped. At intensity 0.5 each channel lies
        // halfway between the photo and the filtered value: (252 + 4) / 2 = 128.
        assertColor(intArrayOf(4, 128, 252), LutFilter.setFilter(photo, lut).getPixel(1, 1))
        assertColor(intArrayOf(128, 128, 128), LutFilter.setFilter(photo, lut, intensity = 0.5f).getPixel(1, 1))
    }
}
