/*
 * Draws a bitmap sticker as a stage element. Assigning currentStickerPath asks the loader for the
 * image, and its callback assigns currentBitmap and requests a redraw. The currentBitmap setter
 * downsizes large images, then either computes a center-crop srcRect for a fixed width and height,
 * or picks a display scale and sizes rect to the bitmap. drawSimple clips to rect and optionally
 * to a circle or rounded path. It then draws through the crop matrix from setImageMatrix or
 * through srcRect, tinted by fillColor. Two serialization formats are read and written, each
 * storing the clip type by enum ordinal.
 */
package com.garlero.engine.scene.sticker

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Rect
import android.graphics.RectF
import android.util.Log
import androidx.core.graphics.withClip
import com.garlero.engine.drawer.strategy.v2.doWhenSizeChanged
import com.garlero.engine.geometry.centerCropIn
import com.garlero.engine.geometry.squareIn
import com.garlero.engine.scene.BasicStageElement
import com.garlero.engine.scene.ElementColorModel
import com.garlero.engine.scene.setOpacity
import com.garlero.engine.scene.serialization.BasicStageElementSerializeEntity
import com.garlero.engine.scene.serialization.StageSerializableEntity
import com.garlero.engine.scene.serialization.StageStickerSerializableEntity
import com.garlero.engine.scene.text.toModel
import com.garlero.engine.scene.text.toSerializable
import com.garlero.engine.templates.entity.toColorModel
import com.garlero.engine.templates.entity.toSerializable as toColorSerializable

/**
 * Positive width and height give the sticker a fixed frame that the bitmap is center-cropped into.
 * maxSize, when positive, caps the shorter bitmap side. oneTimeCall runs after every bitmap
 * assignment.
 */
class StageSticker(
    x: Float = 0f,
    y: Float = 0f,
    val loader: StickerLoader,
    metaData: HashMap<String, String> = hashMapOf(),
    private var width: Float = 0f, private var height: Float = 0f,
    private val maxSize: Float = 0f,
    private val oneTimeCall: OneTimeCall<StageSticker>? = null
) : BasicStageElement(x, y, metaData),
    StageSerializableEntity {

    override val scaleMAX: Float
        get() = 4f
    override val scaleMIN: Float
        get() = 0.1f

    private val drawDebug = false
    private val debugDrawer = if(drawDebug) StickerDebugDrawer() else null

    init {
        // The fixed frame is offset by x and y here, but the currentBitmap setter later resets it
        // to start at 0,0.
        if (width > 0f && height > 0f) {
            rect.set(x, y, width + x, height + y)
        }
    }

    var srcRect: Rect? = null

    var currentStickerPath: String? = null
        set(value) {
            if (!value.isNullOrEmpty() && value != field) {
                // The second argument is an empty callback. Only bitmapLoadCall reacts to the
                // load. The path is stored even when no load starts.
                loader.load(value, { }, bitmapLoadCall)
            }
            field = value
        }

    /**
     * Assigning through the property runs the sizing logic in its setter before the redraw
     * callback fires.
     */
    private val bitmapLoadCall: (Bitmap)->Unit = {
        currentBitmap = it
        refreshDrawingCallback?.invoke()
    }

    var currentBitmap: Bitmap? = null
        set(value) {
            // Resetting clears any earlier crop matrix, so a new bitmap is drawn with srcRect
            // until setImageMatrix runs again.
            imageMatrix.reset()
            field = value
            // large non-doodle bitmaps are downscaled to 700px width
            if(value != null && value.width > 700){
                if(type != StickerType.DOODLE){
                    val scale = 700f/value.width.toFloat()
                    field = Bitmap.createScaledBitmap(value, (value.width * scale).toInt(), (value.height*scale).toInt(), true)
                }
            }


            val cvWidth = field?.width ?: 0
            val cvHeight = field?.height ?: 0
            if(cvWidth > 0 && cvHeight > 0){
                // r starts as the fixed frame and is fitted against the bitmap bounds by
                // centerCropIn. The result becomes srcRect, the part of the bitmap drawn into
                // rect.
                if(width > 0f && height > 0f){
                    rect.set(0f, 0f, width, height)
                    r.set(rect)
                    bufRect.set(0f, 0f, cvWidth.toFloat(), cvHeight.toFloat())
                    r.centerCropIn(bufRect)
                    srcRect = Rect(r.left.toInt(), r.top.toInt(), r.right.toInt(), r.bottom.toInt())
                } else {
                    // fit to a 400px base width, limited by maxSize on the shorter side
                    var scale: Float = if(cvWidth > 0 && type != StickerType.DOODLE) 400f / cvWidth.toFloat() else 1f
                    if (maxSize > 0f) {
                        val minSide = cvWidth.coerceAtMost(cvHeight).toFloat()
                        if (minSide > maxSize) scale = maxSize / minSide
                    }
                    // The scale is applied only while the inherited matrix equals an untouched
                    // Matrix, so a restored transform is not overwritten.
                    if(matrix == defaultMatrix) this.scale = scale
                    originRect.set(0, 0, cvWidth, cvHeight)
                    rect.set(originRect)
                    srcRect = null
                }

            }
            // This runs for null bitmaps too, and on every assignment, not only the first.
            oneTimeCall?.invoke(this)

            Log.d("bbb", "bitmaprect is $originRect: ")
        }
    private val r= RectF()
    val originRect = Rect()
    val paint = Paint()

    var fillColor: ElementColorModel = ElementColorModel(0)
        set(value) {
            field = value
            // Color 0 means no tint. Any other color replaces the bitmap's colors and keeps its
            // alpha.
            if(value.color != 0) paint.colorFilter = PorterDuffColorFilter(value.color, PorterDuff.Mode.SRC_IN)
            else paint.colorFilter = null
        }

    /**
     * The getter reads opacity from fillColor, and the setter writes it back there through
     * fillColor's setter, so the backing field is never read.
     */
    override var opacity: Float = 1f
        get() = fillColor.opacity
        set(value) {
            field = value
            fillColor = fillColor.copy(opacity = value)
        }

    var clipConfig = ElementClipConfig(ClipType.NONE, 0f)
        set(value) {
            // Zeroing the stored size makes updateClipPath's size check rebuild the path for the
            // new config on the next draw.
            sizeReceiver.set(0f, 0f)
            field = value
        }

    private val path = Path()
    private val pathRect = RectF()
    private val sizeReceiver = PointF()
    private val matrArr = FloatArray(9)
    private val imageMatrix = Matrix()

    /**
     * Returns a copy, so callers cannot change the matrix used for drawing.
     */
    fun getImageMatrix(): Matrix {
        val newMatrix= Matrix()
        newMatrix.set(imageMatrix)
        return newMatrix
    }

    fun getImageRect(): RectF {
        val imageRect= RectF()
        imageRect.set(rect)
        return imageRect
    }

    // normalizes the cropped region to an element 800px wide
    fun setImageMatrix(m: Matrix, viewPortRect: RectF, cropRect: RectF) {
        // Example: a 400x300 crop at (100,50) gives scale 2 and rect 800x600. The caller's matrix
        // is shifted by (-100,-50), then scaled by 2, and that caller-owned matrix is itself
        // modified.
        val scale = 800f/cropRect.width()
        rect.set(0f, 0f, cropRect.width()*scale, cropRect.height()*scale)
        m.postTranslate(-cropRect.left, -cropRect.top)
        m.postScale(scale, scale, 0f, 0f)
        imageMatrix.set(m)
    }

    /**
     * The path is rebuilt only when the rect's size changed since the last build; otherwise the
     * cached path is returned. CIRCLE uses half the shorter side as radius. SQUARE fits a square
     * inside rect. NONE uses the whole rect.
     */
    private fun updateClipPath(rect: RectF, config: ElementClipConfig) : Path {
        rect.doWhenSizeChanged(sizeReceiver) {
            path.reset()
            when (config.type) {
                ClipType.CIRCLE -> {
                    Log.d("bbb", "updateClipPath: ${rect.width() / 2f}")
                    path.addCircle(
                        rect.centerX(), rect.centerY(),
                        rect.width().coerceAtMost(rect.height()) / 2f,
                        Path.Direction.CW
                    )
                }
                ClipType.SQUARE, ClipType.NONE -> {
                    if (config.type == ClipType.NONE) pathRect.set(rect)
                    else pathRect.squareIn(rect)
                    if (config.roundRadius > 0f) path.addRoundRect(
                        pathRect,
                        config.roundRadius,
                        config.roundRadius,
                        Path.Direction.CW
                    )
                    else path.addRect(pathRect, Path.Direction.CW)
                }
            }
        }
        return path
    }

    override fun countDrawHashCode(time: Long): Int {
        // Copying the matrix values into matrArr makes crop changes affect the hash.
        imageMatrix.getValues(matrArr)
        return super.countDrawHashCode(time) + matrArr.contentHashCode() + srcRect.hashCode() * 31 + originRect.hashCode() * 31 + fillColor.hashCode() * 31 + 31 * clipConfig.hashCode() + 31*pathRect.hashCode()
    }

    override fun drawSimple(canvas: Canvas, time: Long) {
        val bitmap = currentBitmap
        if (bitmap != null) {
            // bufRect is both the draw destination and the clip-path rect.
            bufRect.set(rect)

            paint.setOpacity(fillColor.opacity)

            canvas.withClip(rect) {
                // NONE with a nonzero radius still clips, giving rounded corners on the full rect.
                if (clipConfig.type != ClipType.NONE || clipConfig.roundRadius != 0f) canvas.clipPath(updateClipPath(bufRect, clipConfig))
                // A non-identity matrix draws the whole bitmap through it and ignores srcRect.
                // Otherwise srcRect maps into bufRect, and a null srcRect draws the entire bitmap.
                if(imageMatrix != defaultMatrix) canvas.drawBitmap(bitmap, imageMatrix, paint)
                else canvas.drawBitmap(bitmap, srcRect, bufRect, paint)
            }
        }
        if(drawDebug) debugDrawer?.draw(canvas)
    }

    fun readFrom(data: StageStickerSerializable){
        // Base parameters are restored before the path triggers loading, so the bitmap setter sees
        // the restored matrix.
        restore(data.basic)
        currentStickerPath = data.currentStickerUrl

        fillColor =  data.fillColor?.toModel() ?: ElementColorModel(0)
        val types = ClipType.values()
        // The clip type is stored as an ordinal. An out-of-range value falls back to NONE, so
        // reordering ClipType changes saved data.
        val type = if(data.clipType in types.indices) types[data.clipType] else ClipType.NONE
        clipConfig = ElementClipConfig(type, data.clipRadius)
    }

    fun getSerializable(): StageStickerSerializable =
        StageStickerSerializable(
            getBasicSerializable(), currentStickerPath, fillColor.toSerializable(),
            clipConfig.type.ordinal, clipConfig.roundRadius
        )

    fun readFromSerializableEntity(data: StageStickerSerializableEntity){
        restoreFromSerializableEntity(data)
        // Setting width and height before the path makes the loaded bitmap take the fixed-frame
        // center-crop branch.
        width = data.rect.width()
        height = data.rect.height()
        currentStickerPath = data.currentStickerUrl

        fillColor =  data.fillColor.toColorModel()
        val types = ClipType.values()
        val type = if(data.clipType in types.indices) types[data.clipType] else ClipType.NONE
        clipConfig = ElementClipConfig(type, data.clipRadius)
    }

    override val serializableEntity: BasicStageElementSerializeEntity get() =
        StageStickerSerializableEntity().also { e->
            getBasicSerializableToEntity(e)
            e.currentStickerUrl = currentStickerPath
            e.fillColor = fillColor.toColorSerializable()
            e.clipType = clipConfig.type.ordinal
            e.clipRadius = clipConfig.roundRadius
        }

    fun copy(): StageSticker {
        // maxSize and oneTimeCall are not passed, so the copy uses their defaults. Position and
        // other base values come from copyBaseParametersTo.
        val element = StageSticker(loader = loader, width = width, height = height)
        element.currentStickerPath = currentStickerPath
        element.fillColor = fillColor.copy()
        // A new config instance keeps later changes on either element separate.
        element.clipConfig = ElementClipConfig(clipConfig.type, clipConfig.roundRadius)
        copyBaseParametersTo(element)

        return element
    }

    private inner class StickerDebugDrawer () {

        private val debugAxisPaint = Paint().apply {
            color = 0xff00ffff.toInt()
            strokeWidth = 4f
            style = Paint.Style.STROKE
        }

        fun draw(canvas: Canvas){
            if(drawDebug) {
                debugAxisPaint.color = 0xff00ffff.toInt()
                canvas.drawRect(rect, debugAxisPaint)
                getBounds(bufRect)
                debugAxisPaint.color = 0xff00ff00.toInt()
                canvas.drawRect(bufRect, debugAxisPaint)
            }
        }
    }

    companion object {
        const val ICON_KEY = "icon"
        /**
         * This is an unmodified Matrix, used only for comparisons with the inherited matrix and
         * imageMatrix.
         */
        private val defaultMatrix = Matrix()

        fun createFrom(data: StageStickerSerializable, loader: StickerLoader): StageSticker {
            val element = StageSticker(loader = loader)
            element.readFrom(data)
            return element
        }

        /**
         * Loading starts inside readFromSerializableEntity, once the path is assigned.
         */
        fun createFrom(data: StageStickerSerializableEntity, loader: StickerLoader): StageSticker {
            val element = StageSticker(loader = loader)
            element.readFromSerializableEntity(data)
            return element
        }
    }
}
