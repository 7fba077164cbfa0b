/*
 * Holds the points and timing in Compose snapshot state, so composables that read them redraw as a
 * recording grows. start must come first, because addValue and finish measure from upTime, which
 * stays 0 until then.
 */
package com.ixnerex.commonandroid.compose

import android.graphics.Path
import android.graphics.PointF
import android.os.SystemClock
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf

/**
 * Records a value of 0..1 over time while the user drags: start begins a recording, addValue adds
 * a point at the milliseconds since start, finish ends it. Each point is (time ms, value).
 */
class InterpolatorGraphState {
    val points = mutableStateListOf<PointF>()

    // Length of the recording in ms.
    val duration = mutableStateOf(0L)

    // Uptime in ms when the recording started.
    val upTime = mutableStateOf(0L)

    fun start(value: Float) {
        points.clear()
        upTime.value = SystemClock.uptimeMillis()
        duration.value = 0L
        points.add(PointF(0f, value))
    }

    fun addValue(value: Float) {
        val time = SystemClock.uptimeMillis() - upTime.value
        duration.value = time
        // Times are whole milliseconds, so every x is an integer value.
        points.add(PointF(time.toFloat(), value))
    }

    fun finish() {
        // The duration also counts the time after the last point, so it can exceed the last
        // point's x.
        duration.value = SystemClock.uptimeMillis() - upTime.value
    }

    // The part of the graph whose times fall in range (ms).
    fun getClipPath(range: IntRange): Path = buildPath(points.filter { it.x.toInt() in range })

    companion object {
        // x is the time, y is 1 - value, so a higher value is drawn higher.
        fun buildPath(points: List<PointF>): Path {
            // An empty list gives an empty path. The points keep their raw times, so a clipped
            // path does not start at x 0.
            val path = Path()
            points.forEachIndexed { i, p ->
                if (i == 0) path.moveTo(p.x, 1f - p.y) else path.lineTo(p.x, 1f - p.y)
            }
            return path
        }
    }
}
