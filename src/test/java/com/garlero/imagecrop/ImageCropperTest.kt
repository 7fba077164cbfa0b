/*
 * Checks that cropImage hands the image and rect to the crop view model, and that the clip the
 * view model later reports through onMatrixReady reaches the caller's callback. It also checks
 * that the ratio panel picks the preset nearest the image's ratio, or the free frame when no
 * preset fits.
 */
package com.garlero.imagecrop

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.RectF
import com.garlero.imagecrop.nav.CropImgVM
import com.garlero.imagecrop.nav.ImageCropper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Cropping an image: the cropper hands the image to the crop screen's view model, and the crop the
 * screen delivers reaches the caller; the ratio panel preselects the preset of the image's ratio.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ImageCropperTest {
    @Test
    fun cropReachesTheCallerAndRatioIsPreselected() {
        val vm = CropImgVM()
        val image = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888)
        val rect = RectF(0f, 0f, 40f, 30f)
        var result: RectF? = null
        // The callback gets three values; only the clip is kept.
        ImageCropper(vm, null).cropImage(image, rect, Matrix()) { _, _, clip -> result = clip }
        assertSame(image, vm.bitmap)
        assertSame(rect, vm.rect)

        vm.onMatrixReady.onResult(Matrix(), RectF(0f, 0f, 100f, 100f), RectF(10f, 10f, 50f, 40f))
        // Of the three values reported, the third RectF is the clip that reaches the caller.
        assertEquals(RectF(10f, 10f, 50f, 40f), result)

        // 40 / 30 is about 1.333, the 4:3 preset.
        assertEquals("4:3", CropRatioPanel.findClosest(rect.width() / rect.height()).title)
        // A ratio with no preset starts in the free frame
        assertEquals(CropRatioPanel.Free, CropRatioPanel.findClosest(2f))
        // The free frame reports itself as free.
        assertEquals(true, CropRatioPanel.Free.isFree())
    }
}
