package com.garlero.imagecrop.nav

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.RectF
import androidx.navigation.NavController
import com.garlero.imagecrop.ImageCropMatrixResultListener

/**
 * Opens the crop screen for an image; the listener gets the crop when the user confirms it.
 */
class ImageCropper(
    private val vm: CropImgVM,
    private val navController: NavController?,
) {
    fun cropImage(
        image: Bitmap,
        imageRect: RectF,
        imageMatrix: Matrix,
        listener: ImageCropMatrixResultListener,
    ) {
        vm.bitmap = image
        vm.rect = imageRect
        vm.matrix = imageMatrix
        vm.onMatrixReady = listener
        navController?.navigate(imageCropRoute)
    }
}
