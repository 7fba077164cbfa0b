/*
 * Shows an animated GIF as a stage element through android.graphics.Movie. Assigning gifPath
 * decodes the file, keeps the movie, sets a starting scale and sizes rect to the GIF's pixel size.
 * drawSimple picks the frame from the draw time modulo the movie's duration and draws it clipped
 * to rect. Both serialization and copy carry only the path plus the base parameters, and the
 * setter rebuilds everything else.
 */
package com.garlero.engine.scene.sticker

import android.graphics.Canvas
import android.graphics.Movie
import android.graphics.Rect
import com.garlero.engine.scene.BasicStageElement
import java.io.File

class GifStickerMovie(x: Float = 0f, y: Float = 0f) : BasicStageElement(x, y) {

    private val originRect = Rect()
    private var m: Movie? = null
    var gifPath: String? = null
        set(value) {
            // An empty or unchanged path skips decoding. A path that fails to decode or has a zero
            // dimension is still stored, but the current movie and rect stay as they were.
            if(!value.isNullOrEmpty() && value != field){
                val mv = Movie.decodeFile(value)
                if(mv != null){
                    val mWidth = mv.width()
                    val mHeight = mv.height()
                    if(mWidth > 0 && mHeight > 0) {
                        m = mv
                        // initial display width of 300px
                        scale = if (mWidth > 0) 300f / mWidth.toFloat() else 1f
                        originRect.set(0, 0, mWidth, mHeight)
                        rect.set(originRect)
                    }
                }
            }
            field = value
        }

    constructor(x: Float = 0f, y: Float = 0f, f: File) : this(x, y) {
        gifPath = f.absolutePath
    }

    override fun countDrawHashCode(time: Long): Int {
        // Adding the time keeps the hash changing as playback advances, even when nothing else
        // changed.
        return super.countDrawHashCode(time) + time.toInt()
    }

    val duration: Int
        get() = m?.duration() ?: 0

    override fun drawSimple(canvas: Canvas, time: Long) {
        val loopDuration = duration
        if(loopDuration > 0){
            canvas.clipRect(rect)
            // Example: with a 1000 ms movie and time 2500, the frame at 500 ms is shown, so the
            // GIF loops forever.
            m?.setTime((time % loopDuration).toInt())

            m?.draw(canvas, 0f, 0f)
        }
    }

    fun readFrom(data: StageGifSerializable){
        // The path is set before restore, so the setter's default scale is applied first and the
        // restored base parameters are applied after it.
        gifPath = data.gifPath
        restore(data.basic)
    }

    fun getSerializable() : StageGifSerializable = StageGifSerializable(getBasicSerializable(), gifPath)

    fun copy() : GifStickerMovie {
        val element = GifStickerMovie()
        gifPath?.let { element.gifPath = it }
        copyBaseParametersTo(element)

        return element
    }

    companion object {
        fun createFrom(data: StageGifSerializable, loader: StickerLoader) : GifStickerMovie{
            val element = GifStickerMovie()
            element.readFrom(data)
            return element
        }
    }
}
