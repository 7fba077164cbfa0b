/*
 * Generates an image with RunWareImageGenerator against a StubServer that draws one colour from
 * the prompt, then downloads it through FilesManager.downloadImageToFile and checks the saved
 * bitmap's size and pixel colour. The native graphics mode makes BitmapFactory decode real pixels.
 * The download is collected on IO while the test thread keeps idling the main looper, and the
 * failure test checks that a fetch that fails leaves no file.
 */
package com.garlero.runware

import android.app.Application
import android.content.Context
import android.graphics.BitmapFactory
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.garlero.rolly.common.files.DownloadState
import com.garlero.rolly.common.files.FilesManager
import com.garlero.rolly.common.files.Text2ImageGenerationParams
import com.garlero.rolly.image.ui.image.AiImageScreenVM
import com.garlero.rolly.image.ui.image.config.RatioList
import com.garlero.runware.di.NetworkModule
import com.ixnerex.fontly.data.di.ApiModule
import com.ixnerex.stubserver.StubServer
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * An AI image through RunWareImageGenerator (built as the Dagger component builds it) and the
 * image download of FilesManager, with the image backend served by the stand-in server (which
 * draws one colour computed from the prompt).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RunWareImageGeneratorTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * The base-URL property is set before the generator's API is built below.
     */
    private val server = StubServer(File(javaClass.getResource("/stubdata")!!.toURI()))
        .also { System.setProperty(NetworkModule.RUNWARE_BASE_URL_PROPERTY, it.baseUrl + "runware/") }
    private val generator = RunWareImageGenerator(
        NetworkModule.provideRunWareApi(NetworkModule.provideJson(), ApiModule().getOkHttp()),
        NetworkModule.provideTokenManager()
    )

    @After
    fun stop() = server.close()

    @Test
    fun generatedImageIsDownloadedToItsFile() = runBlocking {
        // An aspect ratio of 1.5 is what yields the 1024x640 request traced below.
        val urls = generator.generateImageFromText(Text2ImageGenerationParams("a red fox", aspectRatio = 1.5f))
        assertEquals(1, urls.size)

        // Each test uses its own image id ("7" here, "8" below), so they write to different files.
        val file = FilesManager(context).getFileForGeneratedImage("7", context.filesDir)
        // The download decodes on the main thread, so the main looper is run until it is done
        val download = async(Dispatchers.IO) { FilesManager(context).downloadImageToFile(urls.single(), file).toList() }
        // Polls every 10 ms, idling the main looper, until the IO job has finished.
        while (!download.isCompleted) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        val states = download.await()
        // The last emitted state must be Finished.
        assertEquals(DownloadState.Finished, states.last())
        // 1.5 asks for 1024x640; the stand-in draws a sixteenth of that, which the download fits to 512
        val bitmap = file.readBytes().let { BitmapFactory.decodeByteArray(it, 0, it.size) }
        assertEquals(512 to 320, bitmap.width to bitmap.height)
        // The expected pixel is opaque black OR-ed with the low 24 bits of the prompt's hashCode:
        // the hash sets the colour channels and the alpha is always ff.
        assertEquals(0xff000000.toInt() or ("a red fox".hashCode() and 0xffffff), bitmap.getPixel(3, 3))

        // The generator offers no models or ratios, so the screen keeps its own ratio list
        assertEquals(RatioList, AiImageScreenVM(generator).textToImageState.value.ratioList)
    }

    @Test
    fun imageThatCannotBeFetchedEndsInFailedWithNoFile() = runBlocking {
        val file = FilesManager(context).getFileForGeneratedImage("8", context.filesDir)
        // The server has no missing.png, so the fetch fails.
        val url = server.baseUrl + "runware/images/missing.png"
        val download = async(Dispatchers.IO) { FilesManager(context).downloadImageToFile(url, file).toList() }
        while (!download.isCompleted) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // The download must end in Failed.
        assertTrue(download.await().last() is DownloadState.Failed)
        // A failed download leaves no file behind.
        assertFalse(file.exists())
    }
}
