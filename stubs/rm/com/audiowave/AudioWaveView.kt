// Stand-in for AudioWaveView of the audiowave-progressbar library (rm.com.audiowave), which is not
// served on Maven Central. Only the members the app calls: it draws the raw bytes it is given as a
// row of bars (one bar per chunk, its height from the loudest byte of its slice); the bars past
// [progress] (percent, all by default) are drawn at a third of the colour's alpha.
package rm.com.audiowave

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import kotlin.math.abs

class AudioWaveView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    var chunkRadius = 0
    var chunkSpacing = 0
    var chunkHeight = 0
    var chunkWidth = 1
    var waveColor = 0
    var progress = 100f
        set(value) {
            field = value
            invalidate()
        }

    private var data = ByteArray(0)
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * This stores the bytes and redraws at once, while the library's setRawData downsamples them
     * off the main thread and can animate the bars in.
     */
    fun setRawData(data: ByteArray) {
        this.data = data
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        if (data.isEmpty() || width == 0) return
        val step = chunkWidth + chunkSpacing
        val chunks = (width / step).coerceAtLeast(1)
        val maxHeight = (if (chunkHeight > 0) chunkHeight else height).toFloat()
        val slice = (data.size / chunks).coerceAtLeast(1)
        for (i in 0 until chunks) {
            val from = i * slice
            if (from >= data.size) break
            val peak = (from until minOf(from + slice, data.size)).maxOf { abs(data[it].toInt()) }
            val barHeight = maxHeight * peak / 128f
            val top = (height - barHeight) / 2f
            val left = (i * step).toFloat()
            paint.color = waveColor
            if (left >= width * progress / 100f) paint.alpha = paint.alpha / 3
            canvas.drawRoundRect(left, top, left + chunkWidth, top + barHeight, chunkRadius.toFloat(), chunkRadius.toFloat(), paint)
        }
    }
}
