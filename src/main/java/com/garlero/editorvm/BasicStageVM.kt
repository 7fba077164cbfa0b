/*
 * Base view model for a stage editor that turns user actions into elements added to, or changed
 * on, the current Stage from the abstract `stage` flow. Subclasses supply the stage, project id,
 * collage layouts and the reset and rate handlers. Remote and local images are fetched through
 * Coil's ImageLoader with memory and disk caching and hardware bitmaps turned off. Stickers look
 * up their metadata in contentRepo before being placed. Saving, clipboard copies and background
 * images run in viewModelScope and report through suspend callbacks. targetLabel is shared state:
 * while it is set, incoming labels edit it instead of creating a new element.
 */
package com.garlero.editorvm

import android.app.Application
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.util.Log
import android.view.Gravity

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope

import coil.ImageLoader
import coil.request.CachePolicy
import coil.request.ImageRequest

import com.garlero.engine.model.BackgroundColor
import com.garlero.engine.model.BackgroundImageUri
import com.garlero.engine.model.BackgroundImageUrl
import com.garlero.engine.model.BackgroundVideoUri
import com.garlero.engine.model.CollageParams
import com.garlero.engine.model.SelectedBackGround
import com.garlero.engine.scene.BasicStageElement
import com.garlero.engine.scene.ElementColorModel
import com.garlero.engine.scene.LayoutParams
import com.garlero.engine.scene.ResourceDrawableLoader
import com.garlero.engine.scene.Stage
import com.garlero.engine.scene.StageElement
import com.garlero.engine.scene.background.StageBackgroundElement
import com.garlero.engine.scene.collage.CollageElement
import com.garlero.engine.scene.collage.CollageLayout
import com.garlero.engine.scene.composition.watermark.WaterMarkTemplate
import com.garlero.engine.scene.saveToFile
import com.garlero.engine.scene.sticker.GifStickerMovie
import com.garlero.engine.scene.sticker.OneTimeCall
import com.garlero.engine.scene.sticker.StageSticker
import com.garlero.engine.scene.sticker.StickerLoader
import com.garlero.engine.scene.sticker.StickerType
import com.garlero.engine.scene.sticker.type
import com.garlero.engine.scene.text.StageLabel
import com.garlero.staticsticker.core.repo.StickerContentRepo
import com.ixnerex.commonandroid.utils.MediaUtils
import com.ixnerex.commonandroid.utils.TAG
import com.ixnerex.fontly.data.FilesManager

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

import kotlin.ranges.LongRange

/**
 * resourceDrawableLoader defaults to a LocalResourceLoader over the application and is used here
 * only by addWatermark.
 */
abstract class BasicStageVM constructor(
    private val app: Application,
    private val uriCollageImagesLoader: StickerLoader,
    private val loader: ImageLoader,
    private val contentRepo: StickerContentRepo,
    val filesMan: FilesManager,
    private val resourceDrawableLoader: ResourceDrawableLoader = LocalResourceLoader(app)
) : AndroidViewModel(app) {

    abstract fun getProjectId(): String
    abstract fun onRateUs()

    abstract val stage: StateFlow<Stage>
    /**
     * When non-null, setStageLabel writes into this label instead of adding a new one, and
     * showActiveTarget unhides it.
     */
    var targetLabel: StageLabel? = null

    fun showActiveTarget() {
        // Does nothing when there is no target label; it only clears the hidden flag and never
        // adds the label to the stage.
        targetLabel?.also {
            it.hidden = false
        }
    }

    abstract fun resetActiveElements()

    // Elements listed in the layers panel: no background and no empty labels
    fun StageElement.visibleLayerElement(): Boolean {
        if (this is StageBackgroundElement) return false
        if (this is StageLabel && text.isEmpty()) return false
        return true
    }

    /**
     * This is lazy because stage is abstract, and a subclass's state is not ready while the
     * base constructor runs. flatMapLatest drops the old stage's element flow when a new stage is
     * emitted.
     */
    val layersFlow: Flow<List<StageElement>> by lazy {
        // The visibility filter is applied to every list the current stage's element flow emits,
        // so the layers panel follows additions, removals and label text changes as they are
        // emitted.
        stage.flatMapLatest { elements -> elements.getElementsFlow() }.map { elements ->
            elements.filter { it.visibleLayerElement() }
        }
    }

    fun setStageLabel(stageLabel: StageLabel) {
        // The label given by the editor is copied into the existing target, so the target object
        // on the stage stays the same.
        if (targetLabel != null) {
            targetLabel!!.copyFrom(stageLabel, false)
        } else {
            // With no target, the new element is centred on the stage.
            stage.value.addElement(stageLabel.copy(), LayoutParams(gravity = Gravity.CENTER))
        }
    }

    fun addWatermark(icon: Int, stageLabel: StageLabel) {
        // The label is reset before WaterMarkTemplate wraps it together with the icon resource.
        stageLabel.reset()
        val watermark = WaterMarkTemplate(icon, resourceDrawableLoader, stageLabel)
        stage.value.addElement(watermark, LayoutParams(gravity = Gravity.CENTER))
    }

    fun addGif(gifPath: String) {
        val gifMovie = GifStickerMovie().apply {
            this.gifPath = gifPath
        }
        stage.value.addElement(gifMovie, LayoutParams(gravity = Gravity.CENTER))
    }

    fun setTargetElementTimeRange(range: LongRange) {
        (stage.value.target as? BasicStageElement)?.timeRange = range
    }

    open fun setElementActive(stageElement: StageElement) {
        stage.value.target = stageElement
    }

    /**
     * Protected so subclasses can switch doodle mode on or off directly.
     */
    protected val _doodleDrawingActive = MutableStateFlow(false)
    val doodleDrawingActive: StateFlow<Boolean> = _doodleDrawingActive.asStateFlow()

    fun startDoodleDrawing() {
        // tryEmit on a MutableStateFlow always succeeds, because the state flow keeps only the
        // latest value.
        _doodleDrawingActive.tryEmit(true)
    }

    fun stopDoodleDrawing(bitmap: Bitmap? = null) {
        // The flag is cleared first; the bitmap is saved only when one is passed, so passing null
        // just leaves doodle mode.
        _doodleDrawingActive.tryEmit(false)
        if (bitmap != null) {
            viewModelScope.launch {
                saveDoodle(bitmap, this@BasicStageVM)
            }
        }
    }

    /**
     * Unlike the other add methods, the default placement is the top-start corner, not the centre.
     */
    fun addDoodleBitmap(
        bitmap: Bitmap,
        uri: Uri,
        type: StickerType = StickerType.DOODLE,
        params: LayoutParams = LayoutParams(gravity = Gravity.TOP or Gravity.START)
    ) {
        Log.d(TAG, "addMediaOnStage bitmap: $bitmap")
        // The bitmap is set directly, so the loader has nothing to do
        val mediaSticker = StageSticker(loader = StickerLoader { url, _, call -> })
        mediaSticker.type = type
        mediaSticker.currentBitmap = bitmap
        mediaSticker.currentStickerPath = uri.toString()
        // Passes false in the same argument position where addStickerOnStage passes its showHelper
        // flag.
        stage.value.addElement(
            mediaSticker,
            params,
            false
        )
    }

    /**
     * This method does not add anything to the stage itself: the sticker gets oneTimeCall, and the
     * element reaches the stage only when the sticker invokes it.
     */
    suspend fun addMediaOnStage(
        uri: Uri,
        type: StickerType = StickerType.MEDIA,
        keepOriginalImageSize: Boolean = false,
        params: LayoutParams = LayoutParams(gravity = Gravity.CENTER),
        maxSize: Float = 0f,
    ) {
        Log.d(TAG, "addMediaOnStage: ${uri}")
        val oneTimeCall = OneTimeCall<StageElement> {
            stage.value.addElement(it, params)
        }

        // The loader runs Coil on its own IO coroutine scope, not viewModelScope, and hands the
        // bitmap to the sticker's callback.
        val loader = StickerLoader { filePath, _, onBitmapCallback ->
            CoroutineScope(Dispatchers.IO).launch {
                val builder = ImageRequest.Builder(getApplication())
                    .data(filePath)
                    .memoryCachePolicy(CachePolicy.ENABLED)
                    .diskCachePolicy(CachePolicy.ENABLED)
                // Unless the original size is kept, decoding is bounded by a mediaStickerSize
                // target, 1024 by 1024.
                if (keepOriginalImageSize.not()) {
                    builder.size(mediaStickerSize, mediaStickerSize)
                }
                // Hardware bitmaps are disabled so the sticker receives a software bitmap whose
                // pixels can be drawn and read.
                val request = builder.allowHardware(false).build()
                val resultBitmap =
                    (this@BasicStageVM.loader.execute(request).drawable as? BitmapDrawable)?.bitmap
                // If the result has no BitmapDrawable, the callback is not invoked.
                resultBitmap?.also(onBitmapCallback)
            }
        }
        val mediaSticker =
            StageSticker(loader = loader, oneTimeCall = oneTimeCall, maxSize = maxSize)
        mediaSticker.type = type
        mediaSticker.currentStickerPath = uri.toString()
    }

    val mediaStickerSize = 1024

    suspend fun addStickerOnStage(
        stickerId: Int,
        showHelper: Boolean = true,
        tint: ElementColorModel? = null,
        targetSticker: StageSticker? = null
    ) {
        // Each lookup takes only the first emission; a missing sticker or category means nothing
        // is added.
        val stickerEntity = contentRepo.getStickerById(stickerId).firstOrNull()
        if (stickerEntity != null) {
            val category =
                contentRepo.getStickerCategory(stickerEntity.categoryId).firstOrNull()
            if (category != null) {
                // A passed targetSticker is reused: its path is replaced and it is added to the
                // stage again.
                val sticker = targetSticker ?: StageSticker(
                    loader = uriCollageImagesLoader,
                    metaData = hashMapOf()
                )
                sticker.currentStickerPath = stickerEntity.imageUrl
                // A null tint leaves the sticker's existing fill colour unchanged.
                if (tint != null) {
                    sticker.fillColor = tint
                }
                stage.value.addElement(
                    sticker,
                    LayoutParams(gravity = Gravity.CENTER),
                    showHelper
                )
            }
        }
    }

    abstract fun getCollageLayout(id: Int): CollageLayout

    fun changeCollageLayout(collageElement: CollageElement, collageParams: CollageParams) {
        // The divider width becomes the border width, and the layout node is rebuilt by the
        // subclass from the params id.
        collageElement.borderWidth = collageParams.dividerWidth
        collageElement.collageNode = getCollageLayout(collageParams.id)
    }

    fun changeBackgroundForCollage(element: CollageElement, back: SelectedBackGround) {
        // Colour and video cases apply at once; a URL background loads asynchronously, and a URI
        // background completes whenever the sticker loader calls back.
        when (back) {
            is BackgroundColor -> {
                val toColor = back.color.toColor

                // The gradient end colour comes from the selected colour, and opacity is always
                // fully opaque.
                val elementColorModel = ElementColorModel(
                    color = back.color.color,
                    toColor = toColor,
                    opacity = 1f
                )
                element.backgroundColor = elementColorModel
            }

            is BackgroundImageUrl -> {
                viewModelScope.launch {
                    val imageRequest = ImageRequest.Builder(getApplication())
                        .data(back.url)
                        .memoryCachePolicy(CachePolicy.ENABLED)
                        .diskCachePolicy(CachePolicy.ENABLED)
                        .allowHardware(false).build()
                    // The result's drawable is assigned as is, even when it is null.
                    val drawable = loader.execute(imageRequest).drawable
                    element.backgroundDrawable = drawable
                }
            }

            is BackgroundVideoUri -> {
                // A video background only clears the image drawable here.
                element.backgroundDrawable = null
            }

            is BackgroundImageUri -> uriCollageImagesLoader.load(
                back.uri.toString(),
                {}) {
                // The bitmap is wrapped with the application's resources so it gets the display
                // density; the empty lambda ignores the loader's second callback.
                element.backgroundDrawable = BitmapDrawable(app.resources, it)
            }

        }
    }

    fun onBasicEditorAction(action: BasicEditorAction) {
        when (action) {
            is BasicEditorAction.ElementReady -> {
                val icon = action.icon
                // A non-null icon turns the label into a watermark; otherwise it edits the target
                // label or adds a new one.
                if (icon != null) {
                    addWatermark(icon, action.label)
                } else {
                    setStageLabel(action.label)
                }
                // Runs on both paths, so an existing target label is unhidden even after a
                // watermark is added.
                showActiveTarget()
            }
        }
    }

    fun saveLabel(label: StageLabel?, onSaved: suspend (Boolean) -> Unit = {}) {
        // A null label starts nothing, and onSaved is not called.
        label?.let {
            viewModelScope.launch {
                saveLabelAndNotify(label, this@BasicStageVM, onSaved)
            }
        }
    }

    fun copyToClipboard(element: BasicStageElement, onCopied: suspend (Boolean) -> Unit = {}) {
        viewModelScope.launch {
            val clipboardFile = MediaUtils.getFileForClipboard(app)
            // The clipboard copy runs whatever saveToFile returns, and that result is what
            // onCopied receives.
            val success = element.saveToFile(clipboardFile)
            MediaUtils.copyFileToClipboard(app, clipboardFile)
            onCopied.invoke(success)
        }
    }

    fun saveElement(element: BasicStageElement, onSaved: suspend (Boolean) -> Unit = {}) {
        viewModelScope.launch {
            // Saving and notifying run together in viewModelScope, so they stop if the view model
            // is cleared.
            saveElementAndNotify(element, this@BasicStageVM, onSaved)
        }
    }

    companion object {
        val stickerSize = 1200
    }
}
