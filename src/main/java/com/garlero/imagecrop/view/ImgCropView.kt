package com.garlero.imagecrop.view

import android.content.Context
import android.graphics.Matrix
import com.yalantis.ucrop.view.GestureCropImageView

/**
 * uCrop's gesture view that also reports every new image matrix (pan, zoom, rotate, or set).
 */
class ImgCropView(context: Context) : GestureCropImageView(context) {
    // Null until set: the parent constructor may already set a matrix.
    var matrixListener: ((Matrix) -> Unit)? = null

    override fun setImageMatrix(matrix: Matrix) {
        super.setImageMatrix(matrix)
        matrixListener?.invoke(matrix)
    }
}
