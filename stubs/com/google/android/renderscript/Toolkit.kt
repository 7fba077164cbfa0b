// Stand-in for Google's RenderScript Intrinsics Replacement Toolkit (com.google.android.renderscript),
// which is not served on Maven Central. Only what LutFilter calls: a 3D LUT lookup with trilinear
// interpolation, and a DST_OVER blend done with the platform Canvas.
package com.google.android.renderscript

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode

enum class BlendingMode(val mode: PorterDuff.Mode) {
    DST_OVER(PorterDuff.Mode.DST_OVER)
}

/** RGBA cells of a sizeX * sizeY * sizeZ cube, x fastest, 4 bytes a cell. */
class Rgba3dArray(val values: ByteArray, val sizeX: Int, val sizeY: Int, val sizeZ: Int) {
    private fun offset(x: Int, y: Int, z: Int) = ((z * sizeY + y) * sizeX + x) * 4

    operator fun set(x: Int, y: Int, z: Int, value: ByteArray) {
        value.copyInto(values, offset(x, y, z))
    }
}

object Toolkit {
    /** Maps each pixel's red, green and blue to the cube's x, y and z; the alpha is kept. */
    fun lut3d(inputBitmap: Bitmap, cube: Rgba3dArray): Bitmap {
        val w = inputBitmap.width
        val h = inputBitmap.height
        val pixels = IntArray(w * h)
        // getPixels accepts any bitmap config here, while the Toolkit's lut3d accepts only
        // ARGB_8888 input and throws otherwise.
        inputBitmap.getPixels(pixels, 0, w, 0, 0, w, h)
        for (i in pixels.indices) {
            val p = pixels[i]
            val r = lookup(cube, (p shr 16 and 0xFF) / 255f, (p shr 8 and 0xFF) / 255f, (p and 0xFF) / 255f)
            pixels[i] = (p and 0xFF000000.toInt()) or (r[0] shl 16) or (r[1] shl 8) or r[2]
        }
        return Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).apply { setPixels(pixels, 0, w, 0, 0, w, h) }
    }

    /** Draws source under dest, writing the result into dest. */
    fun blend(mode: BlendingMode, sourceBitmap: Bitmap, destBitmap: Bitmap) {
        // Bitmaps of different sizes are simply drawn at the origin and clipped here. The
        // Toolkit's blend rejects a source and destination of different sizes.
        Canvas(destBitmap).drawBitmap(sourceBitmap, 0f, 0f, Paint().apply { xfermode = PorterDuffXfermode(mode.mode) })
    }

    private fun lookup(cube: Rgba3dArray, r: Float, g: Float, b: Float): IntArray {
        val fx = r * (cube.sizeX - 1)
        val fy = g * (cube.sizeY - 1)
        val fz = b * (cube.sizeZ - 1)
        val x0 = fx.toInt(); val y0 = fy.toInt(); val z0 = fz.toInt()
        val x1 = minOf(x0 + 1, cube.sizeX - 1); val y1 = minOf(y0 + 1, cube.sizeY - 1); val z1 = minOf(z0 + 1, cube.sizeZ - 1)
        val dx = fx - x0; val dy = fy - y0; val dz = fz - z0
        return IntArray(3) { c ->
            fun v(x: Int, y: Int, z: Int) = (cube.values[((z * cube.sizeY + y) * cube.sizeX + x) * 4 + c].toInt() and 0xFF).toFloat()
            val c00 = v(x0, y0, z0) * (1 - dx) + v(x1, y0, z0) * dx
            val c10 = v(x0, y1, z0) * (1 - dx) + v(x1, y1, z0) * dx
            val c01 = v(x0, y0, z1) * (1 - dx) + v(x1, y0, z1) * dx
            val c11 = v(x0, y1, z1) * (1 - dx) + v(x1, y1, z1) * dx
            val c0 = c00 * (1 - dy) + c10 * dy
            val c1 = c01 * (1 - dy) + c11 * dy
            (c0 * (1 - dz) + c1 * dz + 0.5f).toInt().coerceIn(0, 255)
        }
    }
}
