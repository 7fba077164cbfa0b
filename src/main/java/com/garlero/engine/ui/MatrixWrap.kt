package com.garlero.engine.ui

import android.graphics.Matrix
import android.graphics.RectF

/**
 * The image matrix of the crop view and the viewport it maps into; a new instance per change.
 */
data class MatrixWrap(
    val matrix: Matrix,
    val viewPort: RectF,
)
