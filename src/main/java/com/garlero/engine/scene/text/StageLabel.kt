/*
 * Lays out and draws a text element on a Canvas, and converts it to and from its stored form.
 * Every getBounds and drawSimple call first runs measure. measure copies the public style fields
 * into the paints and recomputes textRect, rect, lineHeight and lineWidths, so a style change
 * shows on the next frame. The text is drawn line by line, bent when curveFactor is not zero, or
 * as one run along a parsed SVG path. A picture fill comes back through the StickerLoader
 * callback, which asks for a redraw. copyFrom, copy, serializable and readFrom carry the same set
 * of style fields.
 */
package com.garlero.engine.scene.text

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.Typeface
import android.text.TextPaint
import androidx.compose.ui.geometry.Offset
import androidx.core.graphics.PathParser
import com.garlero.engine.scene.BasicStageElement
import com.garlero.engine.scene.BasicStageElementSerializable
import com.garlero.engine.scene.ElementColorModel
import com.garlero.engine.scene.PaddingValues
import com.garlero.engine.scene.sticker.StickerLoader
import com.garlero.engine.scene.text.shadow.ShadowConfig
import java.io.File

/**
 * A text element: lines of text in a font file, filled (solid, gradient or a picture), stroked,
 * with a shadow, a background box (padding, corner radius, offset, border) and optionally bent
 * (curveFactor) or set along an SVG path (customPredefinedPath).
 */
class StageLabel(
    text: String = "",
    private val loader: StickerLoader? = null,
) : BasicStageElement() {

    /**
     * The text split on "\n". An empty string gives one empty line, so a new label still measures
     * one lineHeight tall. measure and drawSimple read this list, not text.
     */
    var textLines: List<String> = text.split("\n")

    var text: String
        get() = textLines.joinToString("\n")
        set(value) {
            textLines = value.split("\n")
        }

    /**
     * Pixel size that updatePaints gives to both text paints.
     */
    var textSize: Float = 128f
    var typeFacePath: String = ""
    var fillColor: ElementColorModel = DEFAULT_FILL_COLOR
    var strokeColor: ElementColorModel = DEFAULT_STROKE_COLOR
    var backgroundColor: ElementColorModel = ElementColorModel.TRANSPARENT
    var strokeWidth: Float = 0f
    /**
     * Extra pixels between lines. Baselines are lineHeight plus this apart.
     */
    var lineinterval: Int = 10
    var letterSpacing: Float = 0f
    var textAlign: Paint.Align = Paint.Align.CENTER
    var cornerRadius: Float = 0f
    var borderWidth: Float = 0f
    var borderColor: ElementColorModel = ElementColorModel.NoColor
    /**
     * Percent of a line's width by which its middle is pushed down; a negative value pushes it up.
     * See curveBend.
     */
    var curveFactor: Float = 0f
    /**
     * Moves only the background box and its border. The text and rect stay where they are.
     */
    var backOffset: Offset = Offset.Zero
    var shadowConfig: ShadowConfig = ShadowConfig(0f, 0f, 0f, 0)
    var customPredefinedPath: String? = null
    /**
     * Space between rect and textRect. measure puts textRect's top-left corner at (left, top)
     * inside rect.
     */
    var extraPadding: PaddingValues = PaddingValues(20f, 10f, 20f, 10f)
    /**
     * When true and a custom path is set, drawSimple also draws the path as a guide.
     */
    var isEditing: Boolean = false

    /**
     * The cached bitmap is cleared before the new load, so the old picture is not drawn while the
     * new one loads. An error leaves it null, so the fill falls back to colour. A null or empty
     * path loads nothing.
     */
    var shaderBitmapPath: String? = null
        set(value) {
            field = value
            shaderBitmap = null
            if (!value.isNullOrEmpty()) loader?.load(value, {}) {
                shaderBitmap = it
                refreshDrawingCallback?.invoke()
            }
        }
    private var shaderBitmap: Bitmap? = null

    /**
     * These paints are reused and refreshed from the style fields on every measure. The stroke is
     * drawn before the fill, so the fill covers the stroke's inner half.
     */
    private val fillPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
    private val strokePaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private val boxPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private val guidePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = 0x80FFFFFF.toInt()
        strokeWidth = 2f
    }
    /**
     * textRect is where the glyphs go inside rect. boxRect is rect moved by backOffset. linePath
     * is reused for each bent line.
     */
    private val textRect = RectF()
    private val boxRect = RectF()
    private val linePath = Path()
    /**
     * measure sets this in line mode and drawSimple reads it, so a draw must come after a measure.
     */
    private var lineWidths = FloatArray(0)
    private var lineHeight = 0f
    /**
     * Starts as null, so the first updatePaints always resolves a typeface.
     */
    private var loadedTypefacePath: String? = null
    private var typeface: Typeface = Typeface.DEFAULT

    /**
     * Sets the text to follow the SVG path data, or straight lines again for null.
     */
    fun loadPath(path: String?) {
        // Sets the field and asks for a redraw. The path is parsed only when the label is next
        // measured or drawn.
        customPredefinedPath = path
        refreshDrawingCallback?.invoke()
    }

    /**
     * The path is parsed again on each call, so drawSimple can shift the result without changing
     * the stored data. Data that fails to parse gives null, and the text is laid out as lines.
     */
    private fun predefinedPath(): Path? =
        customPredefinedPath?.let { runCatching { PathParser.createPathFromPathData(it) }.getOrNull() }

    private fun updatePaints() {
        // The font file is read again only when typeFacePath changes. A missing file, an empty
        // path or a failed load gives Typeface.DEFAULT.
        if (loadedTypefacePath != typeFacePath) {
            loadedTypefacePath = typeFacePath
            typeface = typeFacePath.takeIf { it.isNotEmpty() && File(it).exists() }
                ?.let { runCatching { Typeface.createFromFile(it) }.getOrNull() } ?: Typeface.DEFAULT
        }
        listOf(fillPaint, strokePaint).forEach {
            it.typeface = typeface
            it.textSize = textSize
            it.letterSpacing = letterSpacing
        }
        strokePaint.strokeWidth = strokeWidth
        strokePaint.color = strokeColor.colorWithAlpha()
        fillPaint.color = fillColor.colorWithAlpha()
        // Cleared on every refresh and set again in drawSimple, so a picture or gradient that has
        // been removed stops showing.
        fillPaint.shader = null
        // Only the fill paint gets the shadow, so the stroke casts none.
        fillPaint.setShadowLayer(shadowConfig.radius, shadowConfig.dx, shadowConfig.dy, shadowConfig.color)
        boxPaint.color = backgroundColor.colorWithAlpha()
        borderPaint.color = borderColor.colorWithAlpha()
        borderPaint.strokeWidth = borderWidth
    }

    /**
     * Lays the lines out: rect holds the padded text box; the text itself starts at textRect.
     */
    private fun measure() {
        updatePaints()
        val fm = fillPaint.fontMetrics
        // The full height of one line in the current font and size.
        lineHeight = fm.descent - fm.ascent
        val path = predefinedPath()
        if (path != null) {
            path.computeBounds(textRect, true)
            // Grows the path's bounds by one line height on every side, so glyphs that stand off
            // the path stay inside the box.
            textRect.inset(-lineHeight, -lineHeight)
        } else {
            lineWidths = FloatArray(textLines.size) { fillPaint.measureText(textLines[it]) }
            val w = lineWidths.maxOrNull() ?: 0f
            // For example, two lines with lineHeight 150 and lineinterval 10 give 2*150 + 10 =
            // 310.
            val h = textLines.size * lineHeight + (textLines.size - 1) * lineinterval
            val bend = curveBend(w)
            // A downward bend adds height below, an upward one adds it above. For example, w 300
            // and curveFactor 20 give a bend of 60, so the rect is (0, 0, 300, 370). With
            // curveFactor -20 it is (0, -60, 300, 310).
            textRect.set(0f, minOf(0f, bend), w, h + maxOf(0f, bend))
        }
        // Moves textRect so that its top-left corner sits at the padding. With the default padding
        // this is (20, 10).
        textRect.offset(extraPadding.left - textRect.left, extraPadding.top - textRect.top)
        // rect starts at 0,0 and is the text size plus the padding on both sides. For example, a
        // 300x370 textRect with default padding gives a 340x390 rect.
        rect.set(0f, 0f, textRect.width() + extraPadding.left + extraPadding.right,
            textRect.height() + extraPadding.top + extraPadding.bottom)
    }

    /**
     * The largest text size up to maxTextSize at which the widest line fits in width pixels (the
     * width of a line grows with the size).
     */
    fun getMaximumSupportableTextSizeInDimension(maxTextSize: Float, width: Int): Float {
        updatePaints()
        fillPaint.textSize = maxTextSize
        val widest = textLines.maxOfOrNull { fillPaint.measureText(it) } ?: 0f
        // This assumes line width grows in step with text size. For example, maxTextSize 200, a
        // widest line of 1000 and width 500 give 200 * 500 / 1000 = 100. The size set on fillPaint
        // here is reset by the next updatePaints.
        return if (widest <= width) maxTextSize else maxTextSize * width / widest
    }

    // How far the middle of a line is pushed down (up when negative) by curveFactor.
    private fun curveBend(lineWidth: Float) = lineWidth * curveFactor / 100f

    /**
     * Measures first, so the bounds follow the current text and style.
     */
    override fun getBounds(r: RectF) {
        measure()
        r.set(rect)
    }

    override fun drawSimple(canvas: Canvas, time: Long) {
        measure()
        // canvas.saveLayerAlpha returns a save count of at least 1, so -1 means no layer was
        // opened. For example, opacity 0.5 gives an alpha of 127.
        val layer = if (opacity < 1f) canvas.saveLayerAlpha(rect, (opacity * 255).toInt()) else -1
        boxRect.set(rect)
        boxRect.offset(backOffset.x, backOffset.y)
        // A colour value of 0 or zero opacity skips the box. The border below is skipped the same
        // way when its width is 0.
        if (backgroundColor.color != 0 && backgroundColor.opacity > 0f)
            canvas.drawRoundRect(boxRect, cornerRadius, cornerRadius, boxPaint)
        if (borderWidth > 0f && borderColor.color != 0)
            canvas.drawRoundRect(boxRect, cornerRadius, cornerRadius, borderPaint)

        // A loaded picture wins over a gradient. If there is neither, the solid colour set in
        // updatePaints is used.
        val bitmap = shaderBitmap
        if (bitmap != null) {
            fillPaint.shader = BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT)
        } else if (fillColor.toColor != null) {
            // A horizontal gradient across textRect from color to toColor, both at the fill's
            // opacity.
            fillPaint.shader = LinearGradient(
                textRect.left, 0f, textRect.right, 0f,
                fillColor.colorWithAlpha(), fillColor.copy(color = fillColor.toColor!!).colorWithAlpha(),
                Shader.TileMode.CLAMP
            )
        }

        val path = predefinedPath()
        if (path != null) {
            val bounds = RectF().also { path.computeBounds(it, true) }
            // Puts the path's bounds one lineHeight inside textRect, which matches the inset
            // measure made.
            path.offset(textRect.left + lineHeight - bounds.left, textRect.top + lineHeight - bounds.top)
            if (isEditing) canvas.drawPath(path, guidePaint)
            val length = PathMeasure(path, false).length
            val textWidth = fillPaint.measureText(text)
            // All lines are measured as one run. For example, a path 1000 long with text 600 wide,
            // centred, starts at 200.
            val hOffset = when (textAlign) {
                Paint.Align.LEFT -> 0f
                Paint.Align.CENTER -> (length - textWidth) / 2f
                Paint.Align.RIGHT -> length - textWidth
            }
            if (strokeWidth > 0f && strokeColor.color != 0) canvas.drawTextOnPath(text, path, hOffset, 0f, strokePaint)
            canvas.drawTextOnPath(text, path, hOffset, 0f, fillPaint)
        } else {
            val maxWidth = textRect.width()
            val bend = curveBend(maxWidth)
            // ascent is negative, so the first baseline falls below textRect.top. An upward bend
            // also moves it down by the bend, leaving room for the arch.
            var baseline = textRect.top - minOf(0f, bend) - fillPaint.fontMetrics.ascent
            textLines.forEachIndexed { i, line ->
                val x = textRect.left + when (textAlign) {
                    Paint.Align.LEFT -> 0f
                    Paint.Align.CENTER -> (maxWidth - lineWidths[i]) / 2f
                    Paint.Align.RIGHT -> maxWidth - lineWidths[i]
                }
                if (bend == 0f) {
                    if (strokeWidth > 0f && strokeColor.color != 0) canvas.drawText(line, x, baseline, strokePaint)
                    canvas.drawText(line, x, baseline, fillPaint)
                } else {
                    linePath.reset()
                    linePath.moveTo(x, baseline)
                    // The middle of a quadratic curve lies halfway between the end points and the
                    // control point. So a control point 2*bend below the line puts the line's
                    // middle at the bend. For example, width 300 at 20 gives a control point 120
                    // down and a middle 60 down.
                    linePath.quadTo(x + lineWidths[i] / 2f, baseline + 2 * curveBend(lineWidths[i]), x + lineWidths[i], baseline)
                    if (strokeWidth > 0f && strokeColor.color != 0) canvas.drawTextOnPath(line, linePath, 0f, 0f, strokePaint)
                    canvas.drawTextOnPath(line, linePath, 0f, 0f, fillPaint)
                }
                // Each line is bent by its own width, but the first baseline only makes room for
                // the widest line's bend.
                baseline += lineHeight + lineinterval
            }
        }
        if (layer >= 0) canvas.restoreToCount(layer)
    }

    /**
     * Takes text and style from l; with copyBase also its place, opacity and time range.
     */
    fun copyFrom(l: StageLabel, copyBase: Boolean) {
        // The list is shared, not copied. The text setter replaces the list rather than changing
        // it.
        textLines = l.textLines
        textSize = l.textSize
        typeFacePath = l.typeFacePath
        fillColor = l.fillColor
        strokeColor = l.strokeColor
        backgroundColor = l.backgroundColor
        strokeWidth = l.strokeWidth
        lineinterval = l.lineinterval
        letterSpacing = l.letterSpacing
        textAlign = l.textAlign
        cornerRadius = l.cornerRadius
        borderWidth = l.borderWidth
        borderColor = l.borderColor
        curveFactor = l.curveFactor
        backOffset = l.backOffset
        shadowConfig = l.shadowConfig
        customPredefinedPath = l.customPredefinedPath
        extraPadding = l.extraPadding
        // Goes through the setter, so the picture is loaded again through this label's own loader.
        shaderBitmapPath = l.shaderBitmapPath
        // Place, opacity and time range are copied only when copyBase is true, so copyFrom(l,
        // false) keeps this label where it is.
        if (copyBase) l.copyBaseParametersTo(this)
        refreshDrawingCallback?.invoke()
    }

    /**
     * The copy keeps this label's loader, so picture fills still load in it.
     */
    fun copy(): StageLabel = StageLabel(loader = loader).also { it.copyFrom(this, true) }

    /**
     * textAlign is stored as the Paint.Align ordinal, and backOffset is split into x and y.
     */
    val serializable: StageLabelSerializable
        get() = StageLabelSerializable(
            getBasicSerializable(), textLines, textSize, typeFacePath, fillColor.toSerializable(),
            strokeColor.toSerializable(), backgroundColor.toSerializable(), strokeWidth, lineinterval,
            letterSpacing, textAlign.ordinal, cornerRadius, borderWidth, borderColor.toSerializable(),
            curveFactor, backOffset.x, backOffset.y, shadowConfig, customPredefinedPath,
            extraPadding, shaderBitmapPath
        )

    private fun readFrom(data: StageLabelSerializable) {
        restore(data.basic)
        textLines = data.textLines
        textSize = data.textSize
        typeFacePath = data.typeFacePath
        fillColor = data.fillColor.toModel()
        strokeColor = data.strokeColor.toModel()
        backgroundColor = data.backgroundColor.toModel()
        strokeWidth = data.strokeWidth
        lineinterval = data.lineinterval
        letterSpacing = data.letterSpacing
        // An ordinal out of range, such as 5, falls back to CENTER.
        textAlign = Paint.Align.entries.getOrElse(data.textAlign) { Paint.Align.CENTER }
        cornerRadius = data.cornerRadius
        borderWidth = data.borderWidth
        borderColor = data.borderColor.toModel()
        curveFactor = data.curveFactor
        backOffset = Offset(data.backOffsetX, data.backOffsetY)
        shadowConfig = data.shadowConfig
        customPredefinedPath = data.customPredefinedPath
        extraPadding = data.extraPadding
        // Setting this last starts the picture load through the loader passed to createFrom.
        shaderBitmapPath = data.shaderBitmapPath
    }

    companion object {
        val DEFAULT_FILL_COLOR = ElementColorModel(Color.WHITE)
        val DEFAULT_STROKE_COLOR = ElementColorModel(Color.BLACK)

        fun createFrom(data: StageLabelSerializable, loader: StickerLoader): StageLabel =
            StageLabel(loader = loader).also { it.readFrom(data) }
    }
}

/**
 * A label as stored with a project.
 */
data class StageLabelSerializable(
    val basic: BasicStageElementSerializable,
    val textLines: List<String>,
    val textSize: Float,
    val typeFacePath: String,
    val fillColor: ElementColorSerializable,
    val strokeColor: ElementColorSerializable,
    val backgroundColor: ElementColorSerializable,
    val strokeWidth: Float,
    val lineinterval: Int,
    val letterSpacing: Float,
    val textAlign: Int,
    val cornerRadius: Float,
    val borderWidth: Float,
    val borderColor: ElementColorSerializable,
    val curveFactor: Float,
    val backOffsetX: Float,
    val backOffsetY: Float,
    val shadowConfig: ShadowConfig,
    val customPredefinedPath: String?,
    val extraPadding: PaddingValues,
    val shaderBitmapPath: String?,
)
