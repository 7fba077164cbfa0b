package com.garlero.imagecrop

import android.graphics.Matrix
import android.graphics.RectF

/**
 * Gets the crop: the image's matrix in the crop view, the view's rect and the crop frame's rect.
 */
fun interface ImageCropMatrixResultListener {
    fun onResult(matrix: Matrix, containerRect: RectF, clipRect: RectF)
}
