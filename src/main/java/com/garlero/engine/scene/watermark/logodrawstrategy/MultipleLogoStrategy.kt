/*
 * Tiles a logo across the bounds in rows: parallel lines at angle, through and around the bounds
 * centre, each holding evenly spaced anchor points. draw rotates the inherited matrix m by angle
 * about the logo centre and regenerates cachedPoints only when doWhenSizeChanged fires for
 * pointSize. It then passes every point with that one matrix to drawInPoint. Setting margin or
 * angle zeroes pointSize so the next draw rebuilds the points, and displaced keeps only a
 * checkerboard of them.
 */
package com.garlero.engine.scene.watermark.logodrawstrategy

import android.graphics.Matrix
import android.graphics.PointF
import android.graphics.RectF
import com.garlero.engine.drawer.strategy.v2.doWhenSizeChanged
import com.garlero.engine.geometry.Line
import com.garlero.engine.geometry.Segment
import kotlin.math.tan

class MultipleLogoStrategy(
        private val displaced: Boolean = false,
        angle: Float = 0f,
        linearMargin: Float = 50f,
        lineDistance: Float = 100f
) : BasicWaterMarkLogoDrawStrategy() {

    /**
     * One value overwrites both the in-row spacing and the row spacing, replacing the constructor
     * values.
     */
    override var margin: Float = 10f
        set(value) {
            field = value
            linearMargin = value
            lineDistance = value

            pointSize.set(0f, 0f)
        }

    override var angle: Float = angle
        set(value) {
            field = value
            pointSize.set(0f, 0f)
        }

    private var linearMargin = linearMargin
    private var lineDistance = lineDistance

    private var cachedPoints: List<PointF> = emptyList()

    override fun draw(bounds: RectF, logoRect: RectF, drawInPoint: (PointF, Matrix) -> Unit) {

        //TODO поддержи разные лого, размеры и повороты

        m.reset()
        m.postRotate(angle, logoRect.centerX(), logoRect.centerY())

        bounds.doWhenSizeChanged(pointSize) {
            cachedPoints = generatePoints(
                    bounds,
                    logoRect,
                    angle,
                    lineDistance,
                    linearMargin
            )
        }

        cachedPoints.forEach { drawInPoint(it, m) }
    }

    /**
     * Slope-intercept form y = kx + b of the line through (x1, y1) at angle degrees, e.g. 45
     * degrees through (500, 300) gives k of about 1 and b of about -200.
     */
    fun lineEquation(x1: Float, y1: Float, angle: Float): Pair<Float, Float> {
        val k = tan(Math.toRadians(angle.toDouble())).toFloat()
        val b = y1 - k * x1
        return Pair(k, b)
    }

    private fun generatePoints(
            bounds: RectF,
            logoRect: RectF,
            angle: Float,
            lineDistance: Float = 100f,
            linearMargin: Float = 50f
    ): List<PointF> {
        val points = mutableListOf<PointF>()
        // The central row passes through the bounds centre.
        val (k, b) = lineEquation(bounds.centerX(), bounds.centerY(), angle)

        val line0 = Line(k, b)

        var intersect: Segment? = line0.doesIntersectRect(bounds)


        processLine(line0, points, bounds, logoRect, linearMargin, 0)

        var i = 0
        // Walk outwards from the central line until neither parallel crosses the bounds
        while (intersect != null) {
            i++

            val lineLeft = line0.parallelAtDistance(i * (lineDistance + logoRect.height())).first
            val leftIntersect = lineLeft.doesIntersectRect(bounds)

            if (leftIntersect != null) {
                processLine(lineLeft, points, bounds, logoRect, linearMargin, -i)
            }

            val lineRight = line0.parallelAtDistance(i * (lineDistance + logoRect.height())).second
            intersect = lineRight.doesIntersectRect(bounds)

            if (intersect != null) {
                processLine(lineRight, points, bounds, logoRect, linearMargin, +i)
            } else {
                // Keeps the walk going while the left parallel still crosses the bounds, even
                // after the right one has left them.
                intersect = leftIntersect
            }
        }

        return points
    }

    /**
     * Runs f for every cell, or for a checkerboard when displaced. Kotlin's remainder keeps the
     * sign, e.g. (-1 + 0) % 2 = -1, so odd sums are skipped on both sides of zero.
     */
    private fun doOrSkipForCoordinates(x: Int, y: Int, f: () -> Unit) {
        if (displaced) {
            if ((x + y) % 2 == 0) {
                f()
            }
        } else {
            f()
        }
    }

    private fun processLine(
            line: Line,
            points: MutableList<PointF>,
            bounds: RectF,
            logoRect: RectF,
            linearMargin: Float,
            lineNumber: Int = 0
    ) {
        val linesInter = line.doesIntersectRect(bounds)

        //Нужно сначала придумать как сделать точку на отрезке)))
        if (linesInter != null) {
            // The anchor is the foot of the perpendicular from the bounds centre, so all rows
            // start on one common perpendicular.
            val perpendicularLine = line.getPerpendicularLine(PointF(bounds.centerX(), bounds.centerY()))

            var point = perpendicularLine.intersect(line)

            // If that foot lies outside the bounds, up to 101 steps of logo width plus
            // linearMargin are tried along the line, and point moves to a candidate that falls
            // inside.
            if (!bounds.contains(point.x, point.y)) {
                for (j in 0..100) {
                    val (firstPoint, secondPoint) = line.getPointsAtDistance(
                            point,
                            j.toFloat() * (logoRect.width() + linearMargin)
                    )

                    if (bounds.contains(firstPoint.x, firstPoint.y)) {
                        point = firstPoint
                    } else if (bounds.contains(secondPoint.x, secondPoint.y)) {
                        point = secondPoint
                    }
                }
            }

            // The anchor is column 0, and the row number comes from generatePoints.
            doOrSkipForCoordinates(0, lineNumber) {
                points.add(point)
            }

            var i = 1
            var wasFirstIntersect = true
            var wasSecondIntersect = true

            // Each step is logo width plus linearMargin, e.g. 120 + 50 = 170. Each side adds one
            // point past the edge so a logo straddling it still shows, and the walk stops once
            // both sides are outside.
            do {
                val (firstPoint, secondPoint) = line.getPointsAtDistance(
                        point,
                        i.toFloat() * (logoRect.width() + linearMargin)
                )

                val firstPointIsIntersect = bounds.contains(firstPoint.x, firstPoint.y)

                if (firstPointIsIntersect || wasFirstIntersect) {
                    // Columns count outwards as -i and +i, matching the checkerboard test.
                    doOrSkipForCoordinates(-i, lineNumber) {
                        points.add(firstPoint)
                    }
                    wasFirstIntersect = firstPointIsIntersect
                }

                val secondPointIsIntersect = bounds.contains(secondPoint.x, secondPoint.y)

                if (secondPointIsIntersect || wasSecondIntersect) {
                    doOrSkipForCoordinates(+i, lineNumber) {
                        points.add(secondPoint)
                    }
                    wasSecondIntersect = secondPointIsIntersect
                }

                i++
            } while (firstPointIsIntersect || secondPointIsIntersect)
        }
    }

}
