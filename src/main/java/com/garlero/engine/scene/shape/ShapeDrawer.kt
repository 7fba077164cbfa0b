package com.garlero.engine.scene.shape

import android.graphics.Canvas
import android.graphics.RectF

interface ShapeDrawer {


    /**
     * @param scale Коэфициент масштабирования. Т.к. Большинство элементов имеют внутренний padding, то [bounds] позволяет получить
     * рамки истинного рисунка фигуры, но окруженного прозрачными отступами.
     * Если [scale] = 1, то drawShape обязан учесть это и нарисовать фигуру в указанных пределах с учетом отступов [bounds].
     * Если scale != 1, то drawShape может сам использовать всю предоставленную область [bounds]
     * @param canvas Canvas, с аффинной трансформацией на все действия, которые будут с ним выполнены.
     * @param bounds Рамки истинной параллельной сетке рамки
     */
    fun drawShape(canvas: Canvas, bounds: RectF, scale: Float = 1f)
}
