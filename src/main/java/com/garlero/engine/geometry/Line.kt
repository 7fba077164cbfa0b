package com.garlero.engine.geometry

import android.graphics.PointF
import android.graphics.RectF
import kotlin.math.sqrt

/**
 * Прямая линия задана уравнением
 * Ax + By + C = 0 или y = k * x + be или (y - y1)/(y2 - y1) = (x - x1)/(x2 - x1)
 * Прямая определяется двумя координатами точки p1
 * {x1, y1} и p2 {x2, y2}
 */

class Line {
    /**
     * Ax + By + C = 0
     */
    val A: Float
    /**
     * A, B and C are always set. k and be are -A/B and -C/B, so a vertical line (B == 0) gets
     * infinite or NaN values.
     */
    val B: Float
    val C: Float
    

    /**
     * y = k * x + be
     */
    val k: Float
    val be: Float

    /**
     * Line from 2 points by x1, y1 and by x2, y2
     */
    constructor(x1: Float, y1: Float, x2: Float, y2: Float) : this(PointF(x1, y1), PointF(x2, y2))

    /**
     * Line from 2 points.
     */
    constructor(M1: PointF, M2: PointF) {
        // Axis-aligned lines get exactly A == 0 or B == 0, which is what isVertical and
        // isHorizontal test. Two equal points fall into this first branch.
        if (M1.x == M2.x) {
            A = 1f
            B = 0f
            C = -M1.x
        } else if (M1.y == M2.y) {
            A = 0f
            B = 1f
            C = -M1.y
        } else {
            // Example: (0,0) and (2,4) give A = 4, B = -2, C = 0, so k = 2 and be = 0.
            A = (M2.y - M1.y)
            B = -1 * (M2.x - M1.x)
            C = -M1.x * (M2.y - M1.y) + M1.y * (M2.x - M1.x)
        }

        k = A / (-1 * B)
        be = C / (-1 * B)

    }

    /**
     * Line from coefficients.
     */
    constructor(a: Float, b: Float, c: Float) {
        A = a
        B = b
        C = c
        
        k = A / (-1 * B)
        be = C / (-1 * B)
    }

    /**
     * Line from coefficients slope and intercept.
     */
    constructor(k: Float, be: Float){
        this.k = k
        this.be = be

        // Slope form maps to A = k, B = -1, C = be, so k and be are kept exactly.
        A = k
        B = -1f
        C = be
    }

    override fun toString(): String {
        return "Line: ${A}x + ${B}y + ${C} = 0    or y = ${k}x + $be"
    }
    
    /**
     * -3 = ax + by + c; Оба точки лежат в одной полуплоскости
     *  3 = ax + by + c; Оба точки лежат в одной полуплоскости
     * -3 = ax + by + c и 3 = ax + by + c точки лежат в разных полуплоскостях
     *  0 = ax + by + c; Точка лежит на прямой
     */
    fun checkPointHalfPlane(p: PointF): Float {
        // The sign tells the side of the line and zero means on it. The magnitude is a distance
        // only when A² + B² = 1.
        return A * p.x + B * p.y + C
    }

    /**
     * If line intersect segment return true
     * If line on one side of segment return false
     */
    fun checkSegmentIntersect(m1: PointF, m2: PointF): Boolean {
        val res1 = checkPointHalfPlane(m1)
        val res2 = checkPointHalfPlane(m2)
        if ((res1 > 0 && res2 < 0) || (res2 > 0 && res1 < 0)) return true
        // A segment lying entirely on the line has both results zero and returns false.
        if ((res1 == 0f && res2 != 0f) || (res1 != 0f && res2 == 0f)) return true   // one point on line and other not
        return false
    }

    /**
     * If line intersect segment return PointF with coordinates of intersection
     */
    fun intersectSegment(segment: Segment): PointF {
        return intersectSegment(segment.p1, segment.p2)
    }

    /**
     * If line intersect segment return PointF with coordinates of intersection
     */
    fun intersectSegment(m1: PointF, m2: PointF): PointF {
        val line2 = Line(m1, m2)
        return this.intersect(line2)
    }

    /**
     * If line intersect segment return PointF with coordinates of intersection
     */
    fun intersect(line: Line): PointF {
        val res: PointF
        // For a vertical this line, y comes from the other line, which must not be vertical too.
        if (this.B == 0f) {
            val x: Float = (-1 * this.C / this.A)
            val y: Float = -1 * (line.A * x + line.C) / line.B
            res = PointF(x, y)
            return res
        }

        // Cramer's rule: parallel lines make the denominator zero.
        val x =
            (this.B * line.C - line.B * this.C) / (this.A * line.B - line.A * this.B)
        val y = -1 * (this.A * x + this.C) / this.B

        res = PointF(x, y)
        
        return res
    }

    /**
     * y = k * x + be
     */
    fun getY(x: Float) = k * x + be

    /**
     * Ax + 0y + C = 0
     */
    fun isVertical() = B == 0f

    /**
     * 0x + By + C = 0
     */
    fun isHorizontal() = A == 0f

    /**
     * Return line parallel this line in point
     */
    fun parallelInPoint(p: PointF): Line {
        // A point already on the line returns this same instance.
        if (p.x * this.A + p.y * this.B + this.C == 0f) return this
        if (this.B == 0f) return Line(1f, 0f, -p.x)
        if (this.A == 0f) return Line(0f, 1f, -p.y)

        val m = this.k
        val b = p.y - m * p.x

        return Line(m, b)
    }

    /**
     * Return line perpendicular this line in point
     */
    fun getPerpendicularLine(p: PointF): Line {
        if (isHorizontal()) return Line(1f, 0f, -p.x)
        if (isVertical()) return Line(0f, 1f, -p.y)

        // Example: k = 2 and p = (2,1) give m = -0.5 and b = 2, and the result passes through p.
        val m = -1/this.k

        val b = p.x / this.k + p.y

        return Line(m, b)
    }

    /**
     * Возвращает две точки, смещённые от pointA вдоль направления линии
     * на заданное расстояние в обе стороны.
     */
    fun getPointsAtDistance(pointA: PointF, distance: Float): Pair<PointF, PointF> {
        // Найти единичный вектор на линии
        val pointC = PointF(1f, getY(1f) - getY(0f))

        // The direction is (1, k) normalised. For k = 0.75 it becomes (0.8, 0.6), and distance 5
        // offsets by (4, 3).
        val normValue = sqrt(pointC.x * pointC.x + pointC.y * pointC.y)

        pointC.x /= normValue
        pointC.y /= normValue

        // Найти произведение единичного вектора на расстояние
        pointC.x *= distance
        pointC.y *= distance

        // Найти координаты двух точек
        val point1 = PointF(pointA.x + pointC.x, pointA.y + pointC.y)
        val point2 = PointF(pointA.x - pointC.x, pointA.y - pointC.y)

        return Pair(point1, point2)
    }

    /**
     * A line through a corner counts on both edges that meet there, so the two points may
     * coincide. Fewer than two hits gives null. Only the first two hits are used.
     */
    fun doesIntersectRect(rect: RectF): Segment? {
        val pointTL = PointF(rect.left, rect.top)
        val pointTR = PointF(rect.right, rect.top)
        val pointBL = PointF(rect.left, rect.bottom)
        val pointBR = PointF(rect.right, rect.bottom)

        // Список возможных точек пересечения с гранями прямоугольника
        val list = mutableListOf<PointF>()

        // Верхняя грань
        if (checkSegmentIntersect(pointTL, pointTR))
            list.add(this.intersectSegment(pointTL, pointTR))

        // Правая грань
        if (checkSegmentIntersect(pointTR, pointBR))
            list.add(this.intersectSegment(pointTR, pointBR))

        // Нижняя грань
        if (checkSegmentIntersect(pointBR, pointBL))
            list.add(this.intersectSegment(pointBR, pointBL))

        // Левая грань
        if (checkSegmentIntersect(pointBL, pointTL))
            list.add(this.intersectSegment(pointBL, pointTL))

        val firstPoint: PointF
        val lastPoint: PointF

        if (list.size < 2) return null

        firstPoint = list[0]
        lastPoint = list[1]

        return Segment(firstPoint, lastPoint)

    }

    /**
     * Возвращает пару линий, параллельных данной, на заданном расстоянии
     */
    fun parallelAtDistance(distance: Float): Pair<Line, Line> {
        // Shifting be by d * sqrt(k² + 1) moves the line a perpendicular distance d. For k = 1 and
        // d = 2 that is about ±2.83.
        val b1 = be + distance * sqrt(k * k + 1.0).toFloat()
        val b2 = be - distance * sqrt(k * k + 1.0).toFloat()
        val m = k

        val lineTop = Line(m, b1)
        val lineBottom = Line(m, b2)

        return Pair(lineTop, lineBottom)
    }

    companion object {
        /**
         * Reference lines x = 10 and y = 10.
         */
        val VERTICAL = Line(PointF(10f, 10f), PointF(10f, 20f))
        val HORIZONTAL = Line(PointF(10f, 10f), PointF(20f, 10f))
    }
}
