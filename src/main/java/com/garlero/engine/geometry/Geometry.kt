/*
 * Plane geometry helpers on Android RectF, PointF and Matrix: fitting one rect into another,
 * distances and angles. Each helper stands alone, and the RectF ones change the receiver or the
 * given matrix in place.
 */
package com.garlero.engine.geometry

import android.graphics.Matrix
import android.graphics.PointF
import android.graphics.RectF
import kotlin.math.acos
import kotlin.math.atan2
import kotlin.math.sqrt

data class Segment(val p1: PointF, val p2: PointF)

/**
 * Grows the rect by inset on each side. A negative inset shrinks it.
 */
fun RectF.outSet(inset: Float) {
    left -= inset
    right += inset
    top -= inset
    bottom += inset
}

/**
 * Sets this rect to the largest rect of its own aspect ratio that fits centred in src.
 */
fun RectF.centerCropIn(src: RectF) {
    // The smaller ratio makes it fit. A 100x50 rect in a 200x200 src gives scale min(2, 4) = 2, so
    // the result is 200x100, centred.
    val scale = minOf(src.width() / width(), src.height() / height())
    val w = width() * scale
    val h = height() * scale
    set(src.centerX() - w / 2f, src.centerY() - h / 2f, src.centerX() + w / 2f, src.centerY() + h / 2f)
}

/**
 * Sets outMatrix to scale this rect so that it covers dst and to centre it there.
 */
fun RectF.centerCropIn(dst: RectF, outMatrix: Matrix) {
    // The larger ratio makes it cover. 100x50 into 200x200 gives scale max(2, 4) = 4, so the rect
    // becomes 400x200 and runs past dst horizontally.
    val scale = maxOf(dst.width() / width(), dst.height() / height())
    outMatrix.reset()
    // The order matters: move the rect's centre to the origin, scale about it, then move it to
    // dst's centre.
    outMatrix.postTranslate(-centerX(), -centerY())
    outMatrix.postScale(scale, scale)
    outMatrix.postTranslate(dst.centerX(), dst.centerY())
}

/**
 * Sets this rect to the largest square centred in src.
 */
fun RectF.squareIn(src: RectF) {
    // Half the shorter side: a 300x200 src gives a 200x200 square.
    val half = minOf(src.width(), src.height()) / 2f
    set(src.centerX() - half, src.centerY() - half, src.centerX() + half, src.centerY() + half)
}

fun distanceTo(a: PointF, b: PointF): Float {
    val dx = b.x - a.x
    val dy = b.y - a.y
    return sqrt(dx * dx + dy * dy)
}

/**
 * The angle at c between the rays c->a and c->b, in degrees (0..180).
 */
fun getAngleACB(a: PointF, c: PointF, b: PointF): Float {
    val ca = distanceTo(c, a)
    val cb = distanceTo(c, b)
    // A zero-length ray has no direction, so 0 is returned.
    if (ca == 0f || cb == 0f) return 0f
    // Cosine from the dot product of c->a and c->b over their lengths. It is clamped because
    // rounding can push it just past ±1, where acos gives NaN.
    val cos = ((a.x - c.x) * (b.x - c.x) + (a.y - c.y) * (b.y - c.y)) / (ca * cb)
    return Math.toDegrees(acos(cos.coerceIn(-1f, 1f).toDouble())).toFloat()
}

/**
 * The rotation of this matrix in degrees, as set by postRotate.
 */
fun Matrix.getRotationAngle(): Float {
    val values = FloatArray(9)
    getValues(values)
    // For rotation θ with uniform scale s, MSKEW_Y holds s·sinθ and MSCALE_X holds s·cosθ, so
    // atan2 yields θ in -180..180.
    return Math.toDegrees(atan2(values[Matrix.MSKEW_Y].toDouble(), values[Matrix.MSCALE_X].toDouble())).toFloat()
}
