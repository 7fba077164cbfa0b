package com.garlero.imagecrop.nav

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.RectF
import androidx.lifecycle.ViewModel
import com.garlero.imagecrop.ImageCropMatrixResultListener
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * Carries one crop from the caller to the crop screen and its result back: the image, its rect and
 * matrix on the stage, and the listener to call with the crop.
 */
@HiltViewModel
class CropImgVM @Inject constructor() : ViewModel() {
    var bitmap: Bitmap? = null
    var rect: RectF = RectF()
    var matrix: Matrix = Matrix()
    var onMatrixReady: ImageCropMatrixResultListener = ImageCropMatrixResultListener { _, _, _ -> }
}
