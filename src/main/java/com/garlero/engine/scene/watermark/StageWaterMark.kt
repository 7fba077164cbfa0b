/*
 * Draws a watermark over the whole stage: an optional background grid plus one logo element, which
 * a logo strategy places at one or more centre points. The public settings (grid type, logo type,
 * margin, rotation, scale, colour) are passed on to the current grid and strategy objects, so each
 * setter must keep those objects in sync. With hardware acceleration the logo is recorded once
 * into a RenderNode and replayed at each point, otherwise the logo is redrawn with matrices.
 * Serialization writes these settings into a WaterMarkSerializeEntity and restores them in a fixed
 * order.
 */
package com.garlero.engine.scene.watermark

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.PointF
import android.graphics.RectF
import android.graphics.RenderNode
import androidx.core.graphics.withMatrix
import androidx.core.graphics.withTranslation

import com.garlero.engine.drawer.strategy.v2.doWhenSizeChanged
import com.garlero.engine.scene.BasicStageElement
import com.garlero.engine.scene.ElementColorModel
import com.garlero.engine.scene.PaddingValues
import com.garlero.engine.scene.StageColorableElement
import com.garlero.engine.scene.composition.CompositionElement
import com.garlero.engine.scene.serialization.BasicStageElementSerializeEntity
import com.garlero.engine.scene.serialization.StageSerializableEntity
import com.garlero.engine.scene.serialization.WaterMarkSerializeEntity
import com.garlero.engine.scene.sticker.StageSticker
import com.garlero.engine.scene.sticker.StickerLoader
import com.garlero.engine.scene.sticker.StickerType
import com.garlero.engine.scene.sticker.type
import com.garlero.engine.scene.text.StageLabel
import com.garlero.engine.scene.watermark.grid.CellWatermarkGrid
import com.garlero.engine.scene.watermark.grid.CrossWaterMarkGrid
import com.garlero.engine.scene.watermark.grid.CrossXWaterMarkGrid
import com.garlero.engine.scene.watermark.logodrawstrategy.BasicWaterMarkLogoDrawStrategy
import com.garlero.engine.scene.watermark.logodrawstrategy.MultipleLogoStrategy
import com.garlero.engine.scene.watermark.logodrawstrategy.SimpleCenterLogoStrategy
import com.garlero.engine.templates.entity.toColorModel
import com.garlero.engine.templates.entity.toSerializable

class StageWaterMark() : BasicStageElement(0f, 0f), StageColorableElement, StageSerializableEntity {

    /**
     * Null means no grid is drawn; the initial value comes from construction, although gridType
     * reads NO_GRID until it is set.
     */
    private var grid: WaterMarkGrid? = CrossWaterMarkGrid()
    private var logoStrategy: BasicWaterMarkLogoDrawStrategy? =
        SimpleCenterLogoStrategy()

    /**
     * Logo size last used to record renderNode, passed to doWhenSizeChanged in drawSimple.
     */
    private val logoSizeReceiver = PointF()

    private val bRect = RectF()

    /**
     * hashCode of the canvas the node was last recorded for; a different canvas triggers
     * resetRenderNode.
     */
    private var lastCanvasNodeHash: Int = 0

    private val rotationMatrix = Matrix()

    private val renderNode = RenderNode("watermark")

    init {
        // Default stage size until setSize is called.
        rect.set(0f, 0f, 1080f, 1920f)
    }

    private fun resetRenderNode() {
        // Invalidation consists only of zeroing the size reference that drawSimple hands to
        // doWhenSizeChanged before re-recording renderNode.
        logoSizeReceiver.set(0f, 0f)
    }

    var logoElement: BasicStageElement = StageLabel(text = "InMark").apply {
        backgroundColor = ElementColorModel.TRANSPARENT
        textSize = 60F
        fillColor = ElementColorModel(Color.WHITE)
        extraPadding = PaddingValues(0f, 0f, 0f, 0f)
    }
        set(value) {
            // Carries the previous logo's scale over, so logoScale survives a logo swap.
            value.scale = field.scale
            field = value
            // Any redraw request from the logo also invalidates the recorded node before bubbling
            // up.
            field.refreshDrawingCallback = {
                resetRenderNode()
                refreshDrawingCallback?.invoke()
            }
            // Cached layout in the strategy depends on the logo's size, so it is cleared for the
            // new logo.
            logoStrategy?.resetCache()
            //чтобы если у этого логотипа есть цвет он установился в нужный
            color = colorModel
        }

    var gridType: WaterMarkGridType = WaterMarkGridType.NO_GRID
        set(value) {
            field = value
            // Each change builds a fresh grid object, so the margin is copied onto it at the end.
            when (field) {
                WaterMarkGridType.DASHED_GRID -> {
                    grid = CellWatermarkGrid(true)
                }
                WaterMarkGridType.CROSS_X_GRID -> {
                    grid = CrossXWaterMarkGrid()
                }
                WaterMarkGridType.CROSS_GRID -> {
                    grid = CrossWaterMarkGrid()
                }
                WaterMarkGridType.NON_DASHED_GRID -> {
                    grid = CellWatermarkGrid(false)
                }
                WaterMarkGridType.NO_GRID -> {
                    grid = null
                }
            }
            grid?.gridMargin = margin
        }

    var logoType: WaterMarkLogoType = WaterMarkLogoType.SIMPLE_CENTER
        set(value) {
            field = value
            // Setting rotation and margin here still writes to the previous strategy through their
            // setters; the last two lines repeat them on the new strategy. NO_LOGO keeps the
            // current margin.
            when (field) {
                WaterMarkLogoType.SIMPLE_CENTER -> {
                    rotation = 0F
                    margin = 10F
                    logoStrategy = SimpleCenterLogoStrategy()
                }
                WaterMarkLogoType.MULTIPLE -> {
                    rotation = -45F
                    margin = 100F
                    logoStrategy = MultipleLogoStrategy(angle = rotation)
                }
                WaterMarkLogoType.MULTIPLE_DISPLACED -> {
                    rotation = 0F
                    margin = 100F
                    logoStrategy = MultipleLogoStrategy(true)
                }
                WaterMarkLogoType.NO_LOGO -> {
                    rotation = 0F
                    logoStrategy = null
                }
            }
            logoStrategy?.margin = margin
            logoStrategy?.angle = rotation
        }

    var margin: Float = MIN_MARGIN
        set(value) {
            field = value
            logoStrategy?.margin = value
            grid?.gridMargin = value
        }

    // Stored color as it was set; the public getter reports the element's current opacity
    private var colorModel: ElementColorModel = ElementColorModel.NoColor

    /**
     * Reading returns the stored colour with the element's current opacity, so opacity edits made
     * elsewhere show up here.
     */
    override var color: ElementColorModel
        get() = colorModel.copy(opacity = opacity)
        set(value) {
            colorModel = value
            resetRenderNode()
            // The colour's opacity becomes the whole element's opacity; logo fill colours below
            // are forced to opacity 1 so it is not applied twice.
            opacity = colorModel.opacity
            grid?.color = value
            // A colour that is NoColor apart from opacity leaves the logo untouched and draws the
            // grid in white instead.
            if(colorModel.copy(opacity = 1f) == ElementColorModel.NoColor){
                grid?.color = ElementColorModel(Color.WHITE)
                return
            }
            (logoElement as? StageColorableElement)?.color = value
            (logoElement as? CompositionElement)?.iterateElements {
                (it as? StageColorableElement)?.color = value
                // Media stickers keep their own pixels; only other sticker types are tinted.
                if (it is StageSticker) {
                    if (it.type != StickerType.MEDIA) {
                        it.fillColor = value.copy(opacity = 1f)
                    }
                }
                if(it is StageLabel){
                    it.fillColor = value.copy(opacity = 1f)
                }
            }
        }

    var rotation: Float = 0.0f
        set(value) {
            field = value
            logoStrategy?.angle = field
        }

    /**
     * Scale lives on the logo element itself, so it follows logoElement's setter rule above.
     */
    var logoScale: Float
        get() {
            return logoElement.scale
        }
        set(value) {
            logoElement.scale = value
            logoStrategy?.resetCache()
        }

    override fun decorate(canvas: Canvas, action: (Canvas) -> Unit) {
    }

    override fun supportUserInteraction(): Boolean {
        return false
    }

    override fun supportLayerChange(): Boolean {
        return false
    }

    override fun supportDecoration(): Boolean {
        return false
    }

    /**
     * The area always starts at the origin; only its width and height change.
     */
    fun setSize(width: Float, height: Float) {
        rect.set(0f, 0f, width, height)
    }


    override fun drawSimple(canvas: Canvas, time: Long) {
        // Grid and logo copies are clipped to the watermark area.
        canvas.clipRect(rect)
        if (canvas.isHardwareAccelerated) {
            if (lastCanvasNodeHash != canvas.hashCode()) {
                resetRenderNode()
            }
            // bufRect receives the logo's on-stage bounds; the grid uses them before they are
            // moved to the origin.
            logoElement.getBoundsTransformed(bufRect)
            grid?.drawGrid(canvas, rect, bufRect)
            // Moved to the origin, bufRect now serves only as the node's width and height.
            bufRect.offsetTo(0f, 0f)
            // Re-records the logo into the node with the size just computed, and remembers which
            // canvas it was recorded for.
            bufRect.doWhenSizeChanged(logoSizeReceiver) {
                renderNode.discardDisplayList()
                renderNode.setPosition(0, 0, bufRect.width().toInt(), bufRect.height().toInt())
                val renderNodeCanvas = renderNode.beginRecording()
                drawOnNode(renderNodeCanvas, time)
                renderNode.endRecording()
                lastCanvasNodeHash = canvas.hashCode()
            }
            logoStrategy?.draw(rect, bufRect) { point, matrix ->
                renderNode.setRotationZ(rotation)
                // The same recorded node is replayed at every point the strategy yields.
                drawNode(point, canvas)
            }
        } else {
            // Untransformed bounds give the rotation pivot; transformed bounds give the layout
            // size.
            logoElement.getBounds(bRect)
            logoElement.getBoundsTransformed(bufRect)
            grid?.drawGrid(canvas, rect, bufRect)
            logoStrategy?.draw(rect, bufRect) { point, matrix ->
                rotationMatrix.reset()
                rotationMatrix.postRotate(rotation, bRect.centerX(), bRect.centerY())
                drawInPoint(point, canvas, time, bRect, rotationMatrix)
            }
        }
    }

    private fun drawNode(centerPoint: PointF, canvas: Canvas) {
        // Shifts the node so its centre lands on the point, e.g. a 200x80 node at (540, 960) is
        // drawn from (440, 920).
        val vdX: Float = centerPoint.x - (renderNode.width / 2F)
        val vdY: Float = centerPoint.y - (renderNode.height / 2F)
        canvas.withTranslation(vdX, vdY) {
            drawRenderNode(renderNode)
        }
    }

    private fun drawOnNode(canvas: Canvas, time: Long) {
        logoElement.getBoundsTransformed(bufRect)
        // Moves the logo's transformed top-left corner to the node's origin, e.g. bounds starting
        // at (300, 500) are drawn with translate(-300, -500), so nothing falls outside the node.
        val vdX: Float = -bufRect.left
        val vdY: Float = -bufRect.top
        canvas.withTranslation(vdX, vdY) {
            logoElement.draw(this, time)
        }
    }

    private val translationMatrix = Matrix()
    private fun drawInPoint(
        centerPoint: PointF,
        canvas: Canvas,
        time: Long,
        boundsRect: RectF,
        matrix: Matrix
    ) {
        // The logo's box is centred on the point, e.g. point (540, 960) with a 200x80 box gives an
        // offset of (440, 920).
        translationMatrix.apply {
            reset()
            postTranslate(centerPoint.x, centerPoint.y)
            postTranslate(-boundsRect.width() / 2F, -boundsRect.height() / 2F)
        }

        canvas.withMatrix(translationMatrix) {
            // The rotation matrix is applied inside the translation, turning the logo about its
            // own bounds' centre.
            canvas.withMatrix(matrix) {
                logoElement.draw(canvas, time)
            }
        }
    }

    override val serializableEntity: BasicStageElementSerializeEntity
        get() = WaterMarkSerializeEntity().also {
            this.getBasicSerializableToEntity(it)
            it.color = this.color.toSerializable()
            it.gridType = this.gridType
            it.logoType = this.logoType
            it.margin = this.margin
            it.rotation = this.rotation
            it.logoScale = this.logoScale
            // logoElement must implement StageSerializableEntity here, or the cast throws.
            it.logoElement = (this.logoElement as StageSerializableEntity).serializableEntity
        }

    fun readFromSerializeEntity(
        entity: WaterMarkSerializeEntity,
        stickerLoader: StickerLoader
    ) {
        restoreFromSerializableEntity(entity)
        gridType = entity.gridType
        // logoType overwrites margin and rotation with its presets, so the stored values are
        // applied after it.
        logoType = entity.logoType
        margin = entity.margin
        rotation = entity.rotation
        logoScale = entity.logoScale
        // Colour is set before the logo is replaced; the logoElement setter then applies it again
        // to the new logo. logoScale set on the old logo is copied over by that setter as well.
        color = entity.color.toColorModel()
        // If no logo was stored, a plain label replaces it, without the styling of the default
        // logo.
        logoElement = entity.logoElement?.deserialize(stickerLoader) ?: StageLabel(text = "InMark")
    }

    companion object {

        fun createFromSerializeEntity(
            entity: WaterMarkSerializeEntity,
            stickerLoader: StickerLoader
        ): StageWaterMark {
            // A fresh watermark starts at 1080x1920 until restoreFromSerializableEntity applies
            // the stored base state.
            return StageWaterMark().also {
                it.readFromSerializeEntity(entity, stickerLoader)
            }
        }

        const val MIN_SCALE = 0.1f
        const val MAX_SCALE = 5.0f

        const val MIN_MARGIN = 10f
        const val MAX_MARGIN = 400f

        const val MIN_ROTATION = -180F
        const val MAX_ROTATION = 180F
    }

    enum class WaterMarkLogoType {
        SIMPLE_CENTER,
        MULTIPLE,
        MULTIPLE_DISPLACED,
        NO_LOGO
    }

    enum class WaterMarkGridType {
        DASHED_GRID,
        NON_DASHED_GRID,
        CROSS_X_GRID,
        CROSS_GRID,
        NO_GRID
    }
}
