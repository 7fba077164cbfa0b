/*
 * fetchAllLogos lists earlier saves, photoClicked starts an edit, and setShape and setOpacity
 * change it. applyLogo then decodes the picked image, cuts and fades it in drawLogo and writes a
 * PNG. The screen reads state from StateFlows, and each finished file goes out once through a
 * channel. File work runs on Dispatchers.IO in viewModelScope, so it stops when the view model is
 * cleared.
 */
package com.garlero.chooselogo

import android.app.Application
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.net.Uri
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.garlero.choosemedia.gallery.PhotoModel
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.File
import javax.inject.Inject
import kotlin.math.min
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * The logos saved so far, and the logo being made: an image picked in the gallery, cut to a shape
 * and given an opacity, then saved as a PNG among the logos and handed over through [logoReady].
 */
@HiltViewModel
class LogoChooseVM @Inject constructor(private val app: Application) : AndroidViewModel(app) {

    /** A saved logo file. */
    data class LogoItem(val uri: Uri)

    /** The frame the image is cut to: as it is, a circle, a square or a square with round corners. */
    enum class LogoShape { DEF_RATIO, CIRCLE, RECTANGLE, RECTANGLE_ROUNDED }

    /**
     * Lies in app-private storage and may not exist before the first applyLogo creates it. Until
     * then, listFiles returns null and the list is empty.
     */
    private val logosDir = File(app.filesDir, "logos")

    /**
     * Posted from the IO thread, so after several quick fetches observers may see only the latest
     * list.
     */
    private val _logos = MutableLiveData<List<LogoItem>>()
    val logos: LiveData<List<LogoItem>> = _logos

    private val _photo = MutableStateFlow<PhotoModel?>(null)
    val photo: StateFlow<PhotoModel?> = _photo
    private val _shape = MutableStateFlow(LogoShape.DEF_RATIO)
    val shape: StateFlow<LogoShape> = _shape
    private val _opacity = MutableStateFlow(1f)
    val opacity: StateFlow<Float> = _opacity

    /**
     * Buffered, so a uri sent while nobody collects waits for the next collector. Each uri reaches
     * just one collector.
     */
    private val _logoReady = Channel<Uri>(Channel.BUFFERED)
    val logoReady: Flow<Uri> = _logoReady.receiveAsFlow()

    /** Lists the saved logos, newest first. */
    fun fetchAllLogos() {
        viewModelScope.launch(Dispatchers.IO) {
            val files = logosDir.listFiles().orEmpty().sortedByDescending { it.lastModified() }
            _logos.postValue(files.map { LogoItem(Uri.fromFile(it)) })
        }
    }

    /** The image to make a logo of; shape and opacity start over. */
    fun photoClicked(photo: PhotoModel) {
        _photo.value = photo
        _shape.value = LogoShape.DEF_RATIO
        _opacity.value = 1f
    }

    fun setShape(shape: LogoShape) {
        _shape.value = shape
    }

    fun setOpacity(opacity: Float) {
        _opacity.value = opacity
    }

    /** Saves the image as cut and faded now, and sends the file's uri to [logoReady]. */
    fun applyLogo() {
        // Shape and opacity are read before the launch, so moving the slider after the tap does
        // not change this save.
        val photo = _photo.value ?: return
        val shape = _shape.value
        val opacity = _opacity.value
        viewModelScope.launch(Dispatchers.IO) {
            // openInputStream can return null and decodeStream returns null for data it cannot
            // decode. Both end the save quietly, as running out of memory does.
            val src = try {
                app.contentResolver.openInputStream(photo.fullUri)?.use { BitmapFactory.decodeStream(it) }
            } catch (e: OutOfMemoryError) {
                null
            } ?: return@launch
            val logo = drawLogo(src, shape, opacity)
            logosDir.mkdirs()
            val file = File(logosDir, "logo_${System.currentTimeMillis()}.png")
            // PNG keeps the transparent pixels outside the shape and the faded alpha. The quality
            // value is ignored by this lossless format.
            file.outputStream().use { logo.compress(Bitmap.CompressFormat.PNG, 100, it) }
            // Sent only after the stream is closed, so the receiver finds a complete file.
            _logoReady.send(Uri.fromFile(file))
        }
    }

    /** The shapes other than DEF_RATIO take the centre square of the image. */
    private fun drawLogo(src: Bitmap, shape: LogoShape, opacity: Float): Bitmap {
        // Example: a 400×300 image cut to CIRCLE gives side 300, a 300×300 output and source rect
        // (50, 0, 350, 300). With DEF_RATIO the output is 400×300, and left and top are 0.
        val side = min(src.width, src.height)
        val w = if (shape == LogoShape.DEF_RATIO) src.width else side
        val h = if (shape == LogoShape.DEF_RATIO) src.height else side
        val out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        val dst = RectF(0f, 0f, w.toFloat(), h.toFloat())
        val clip = Path()
        when (shape) {
            LogoShape.CIRCLE -> clip.addOval(dst, Path.Direction.CW)
            // With side 300 the corner radius is 300 × 0.2 = 60 px.
            LogoShape.RECTANGLE_ROUNDED -> clip.addRoundRect(dst, side * CORNER, side * CORNER, Path.Direction.CW)
            else -> clip.addRect(dst, Path.Direction.CW)
        }
        val canvas = Canvas(out)
        // The new ARGB_8888 bitmap starts fully transparent, and clipping before drawing keeps
        // every pixel outside the path that way.
        canvas.clipPath(clip)
        val left = (src.width - w) / 2
        val top = (src.height - h) / 2
        // Opacity 1 gives alpha 255, and 0.5 gives 127, because toInt drops the fraction.
        val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG).apply { alpha = (255 * opacity).toInt() }
        canvas.drawBitmap(src, Rect(left, top, left + w, top + h), dst, paint)
        return out
    }

    companion object {
        /** Corner radius of RECTANGLE_ROUNDED, as a share of the side. */
        const val CORNER = 0.2f
    }
}
