/*
 * Runs LogoChooseVM end to end. A picked gallery image gets a shape and an opacity, and applyLogo
 * saves it. chooseLogoEffect then delivers the saved file's Uri to ShareLogoVM.onLogoReady.
 * fetchAllLogos lists the saved logos afterwards. A second test feeds an unreadable file and
 * checks that nothing crashes and nothing is saved.
 */
package com.garlero.chooselogo

import android.app.Application
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import androidx.navigation.NavController
import androidx.test.core.app.ApplicationProvider
import com.garlero.chooselogo.compose.ShareLogoVM
import com.garlero.chooselogo.compose.chooseLogoEffect
import com.garlero.choosemedia.gallery.PhotoModel
import com.garlero.choosemedia.gallery.PhotoModelType
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The logo chooser as the component builds it: a gallery image is cut to a shape and faded, saved
 * among the logos, and handed to the one who asked through ShareLogoVM.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LogoChooseVMTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun imageIsCutFadedSavedAndHandedBack() = runBlocking {
        val png = File(app.cacheDir, "photo.png")
        png.outputStream().use {
            // A 40×20 opaque red PNG, so cutting to a shape and fading show up in the size and
            // pixels of the output.
            Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
                .compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        val vm = LogoChooseVM(app)
        val share = ShareLogoVM()
        val handed = mutableListOf<Uri>()
        share.onLogoReady = { handed += it }
        // The effect runs on runBlocking's single thread, so it makes progress only while the test
        // body suspends, which is why make() yields.
        val effect = launch { chooseLogoEffect(vm, share, NavController(app)) }

        // make() notes how many Uris have arrived, triggers applyLogo and yields for up to 5 s
        // until one more arrives, then decodes that file.
        suspend fun make(): Bitmap {
            val n = handed.size
            vm.applyLogo()
            withTimeout(5000) { while (handed.size == n) yield() }
            return BitmapFactory.decodeFile(handed.last().path)
        }

        vm.photoClicked(PhotoModel(Uri.fromFile(png), PhotoModelType.IMAGE))
        vm.setShape(LogoChooseVM.LogoShape.CIRCLE)
        vm.setOpacity(0.5f)
        val circle = make()
        // The circle is cut from a square of the shorter side, 20×20 from the 40×20 image.
        assertEquals(20, circle.width)
        assertEquals(20, circle.height)
        // The corner lies outside the circle, so it is fully transparent.
        assertEquals(0, Color.alpha(circle.getPixel(0, 0)))
        // At the centre, opacity 0.5 gives an alpha of 0.5 × 255 ≈ 127, with 2 allowed for
        // rounding.
        assertEquals(127f, Color.alpha(circle.getPixel(10, 10)).toFloat(), 2f)

        // A new image starts again from the image as it is, fully opaque.
        vm.photoClicked(PhotoModel(Uri.fromFile(png), PhotoModelType.IMAGE))
        val plain = make()
        assertEquals(40, plain.width)
        assertEquals(Color.RED, plain.getPixel(0, 0))
        // The effect is cancelled so runBlocking can return; the launched job would otherwise keep
        // it waiting.
        effect.cancel()

        vm.fetchAllLogos()
        var tries = 0
        // The logo list is delivered on the main looper, which Robolectric runs only when idled;
        // this polls for up to 200 × 10 ms.
        while (vm.logos.value?.size != 2 && tries++ < 200) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // Both saved logos are listed, and they are exactly the two Uris that were handed back.
        assertEquals(handed.toSet(), vm.logos.value!!.map { it.uri }.toSet())
    }

    @Test
    fun unreadableImageGivesNoLogoAndNoCrash() {
        val junk = File(app.cacheDir, "junk.png").apply { writeText("not an image") }
        val crashes = CopyOnWriteArrayList<Throwable>()
        val handler = Thread.getDefaultUncaughtExceptionHandler()
        // Exceptions thrown on background threads are collected here instead of ending the run;
        // the previous handler is restored in finally.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> crashes += e }
        val vm = LogoChooseVM(app)
        try {
            vm.photoClicked(PhotoModel(Uri.fromFile(junk), PhotoModelType.IMAGE))
            vm.applyLogo()
            // applyLogo gives no completion signal when it fails, so the test waits a fixed second
            // for any background work.
            Thread.sleep(1000)
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler)
        }
        assertEquals(emptyList<Throwable>(), crashes.toList())
        vm.fetchAllLogos()
        var tries = 0
        // Waits until the list has been delivered at all, so that an empty list means no logo was
        // saved.
        while (vm.logos.value == null && tries++ < 200) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertEquals(emptyList<LogoChooseVM.LogoItem>(), vm.logos.value)
    }
}
