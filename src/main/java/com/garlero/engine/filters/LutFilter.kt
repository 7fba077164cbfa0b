/*
 * Applies a colour lookup table stored as a 2D image to a bitmap. generateLutCube unpacks the
 * image's pixels into an RGBA 3D cube. setFilter runs the source through the Toolkit's lut3d with
 * that cube. For partial intensity, it fades the filtered result by alpha and blends the source
 * beneath it.
 */
package com.garlero.engine.filters

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PorterDuff
import com.google.android.renderscript.BlendingMode
import com.google.android.renderscript.Rgba3dArray
import com.google.android.renderscript.Toolkit

object LutFilter {

    fun setFilter(source: Bitmap, lutBitmap: Bitmap, cubeSize: Int = 64, intensity: Float = 1F): Bitmap {
        // Process bitmap with LUT
        val lut = generateLutCube(lutBitmap, cubeSize)
        val rgb3d = Rgba3dArray(lut, cubeSize, cubeSize, cubeSize)
        val filterBitmap = Toolkit.lut3d(source, rgb3d)
        if (intensity == 1F) return filterBitmap
        // Intensity becomes an alpha byte, for example 0.5 gives 127.
        val filterAmount = (255 * intensity).toInt()
        val dest = adjustOpacity(filterBitmap, filterAmount)
        // DST_OVER writes into dest, drawing source behind the faded filtered pixels so the
        // original shows through.
        Toolkit.blend(BlendingMode.DST_OVER, source, dest)
        return dest
    }

    fun generateLutCube(bitmap: Bitmap, size: Int): ByteArray {
        val width = bitmap.width
        val height = bitmap.height

        // Counts cube-sized tiles per image row; a 512-wide image with size 64 gives 8.
        val horizontalScale = width / size

        var index = 0

        val lutSize = size * size * size * 4 // RGBA channels
        val lut = ByteArray(lutSize)
        val rgb3d = Rgba3dArray(lut, size, size, size)

        val pixels = IntArray(width * height)
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height)

        for (vTile in 0 until horizontalScale) {
            for (y in 0 until size) {
                // Each tile is one blue slice: tile row vTile and column hTile give b = vTile *
                // horizontalScale + hTile, so with 8 tiles per row, row 1 column 2 is slice 10.
                var b = (vTile * horizontalScale)
                for (hTile in 0 until horizontalScale) {
                    for (x in 0 until size) {
                        // Pixels are read in row-major order, so index walks each image line
                        // across all tiles of a tile row.
                        val pixel = pixels[index++]
                        rgb3d.set(
                            x, y, b, byteArrayOf(
                                Color.red(pixel).toByte(), Color.green(pixel).toByte(), Color.blue(pixel).toByte(), -1
                            )
                        )
                    }
                    b++
                }
            }
        }
        return lut
    }

    private fun adjustOpacity(bitmap: Bitmap, opacity: Int): Bitmap {
        val result = if (bitmap.isMutable) bitmap else
            bitmap.copy(Bitmap.Config.ARGB_8888, true)

        val canvas = Canvas(result)
        // DST_IN keeps the existing colours and scales their alpha by the opacity byte shifted
        // into the top 8 bits.
        canvas.drawColor(opacity and 0xFF shl 24, PorterDuff.Mode.DST_IN)
        return result
    }
}
