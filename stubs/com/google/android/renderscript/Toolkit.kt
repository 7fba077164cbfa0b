// Stand-in for the RenderScript Intrinsics Replacement Toolkit: the toolkit is not served on Maven
// Central and its work is done in a native library built for Android devices. The called members
// only, in plain Kotlin: a 3D colour lookup (nearest cube cell) and the DST_OVER blend.
package com.google.android.renderscript

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode

enum class BlendingMode { DST_OVER }

/** An RGBA cube of sizeX * sizeY * sizeZ cells over values, x varying fastest. */
class Rgba3dArray(val values: ByteArray, val sizeX: Int, val sizeY: Int, val sizeZ: Int) {
    private fun offset(x: Int, y: Int, z: Int) = ((z * sizeY + y) * sizeX + x) * 4

    operator fun get(x: Int, y: Int, z: Int): ByteArray = values.copyOfRange(offset(x, y, z), offset(x, y, z) + 4)

    fun set(x: Int, y: Int, z: Int, value: ByteArray) {
        value.copyInto(values, offset(x, y, z), 0, 4)
    }
}

object Toolkit {
    /** Each pixel's red, green and blue pick the cube cell (x, y, z) whose colour replaces them. */
    fun lut3d(inputBitmap: Bitmap, cube: Rgba3dArray): Bitmap {
        val w = inputBitmap.width
        val h = inputBitmap.height
        val pixels = IntArray(w * h)
        inputBitmap.getPixels(pixels, 0, w, 0, 0, w, h)
        for (i in pixels.indices) {
            val p = pixels[i]
            val cell = cube[
                ((p shr 16) and 0xFF) * (cube.sizeX - 1) / 255,
                ((p shr 8) and 0xFF) * (cube.sizeY - 1) / 255,
                (p and 0xFF) * (cube.sizeZ - 1) / 255
            ]
            pixels[i] = (p and 0xFF000000.toInt()) or
                ((cell[0].toInt() and 0xFF) shl 16) or ((cell[1].toInt() and 0xFF) shl 8) or (cell[2].toInt() and 0xFF)
        }
        return Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).apply { setPixels(pixels, 0, w, 0, 0, w, h) }
    }

    /** Blends sourceBitmap into destBitmap, which holds the result. */
    fun blend(mode: BlendingMode, sourceBitmap: Bitmap, destBitmap: Bitmap) {
        val paint = Paint().apply { xfermode = PorterDuffXfermode(PorterDuff.Mode.valueOf(mode.name)) }
        Canvas(destBitmap).drawBitmap(sourceBitmap, 0f, 0f, paint)
    }
}
