/*
 * Holds the editor's scene for the UI: one Stage exposed as a StateFlow, plus flows that describe
 * the current background. The inited flag lets the stage be seeded once, from text, from a sticker
 * or as empty. After that, stickers, media and labels are added to the stage, and backgrounds are
 * fetched through the injected image loader in viewModelScope and passed to the stage with a
 * serializer. Elements carry an isPremium meta key, which containsPaidElements combines with the
 * background's premium flag. Saving and sharing render the stage, or one target element, to the
 * gallery or to a file.
 */
package com.ixnerex.fontly.ui.main

import com.garlero.engine.scene.StageElement
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.util.Log
import android.view.Gravity
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import coil.ImageLoader
import coil.request.CachePolicy
import coil.request.ImageRequest
import com.garlero.engine.model.GradientColor
import com.garlero.engine.scene.ElementColorModel
import com.garlero.engine.scene.LayoutParams
import com.garlero.engine.scene.background.ColorBackSerializer
import com.garlero.engine.scene.background.EmptySerializer
import com.garlero.engine.scene.background.UrlBackSerializer
import com.garlero.engine.scene.Stage
import com.garlero.engine.scene.saveToFile
import com.garlero.engine.scene.saveToGallery
import com.garlero.engine.scene.sticker.StageSticker
import com.garlero.engine.scene.sticker.StickerLoader
import com.garlero.engine.scene.text.StageLabel
import com.ixnerex.fontly.SocialUtils
import com.ixnerex.fontly.core.entity.FontEntity
import com.garlero.staticsticker.core.repo.StickerContentRepo
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch

/**
 * Marks or unmarks a meta map as premium by adding or removing the isPremium key. It returns the
 * same map so the call can be chained, and isPaid and containsPaidElements later look for this
 * key.
 */
fun java.util.HashMap<String, String>.appendPaidMarker(isPaid: Boolean): java.util.HashMap<String, String> = this.apply {
    if (isPaid) {
        put("isPremium", "isPremium")
    } else{
        remove("isPremium")
    }
}

/**
 * True when the element's meta map has the isPremium key, whatever its value.
 */
fun StageElement.isPaid(): Boolean{
    return meta().containsKey("isPremium")
}

class MainEditorVM @Inject constructor(
    val app: Application,
    val loader: ImageLoader,
    private val contentRepo: StickerContentRepo,
) : AndroidViewModel(app) {

    /**
     * The only Stage for the editor. Methods change it in place through stage.value and never
     * assign a new Stage, so edits do not emit a new value to collectors of stage.
     */
    private val stage_ = MutableStateFlow(
        Stage().apply {
            frame.frameColor = 0xFFFF0099.toInt()
            frame.tintColor = 0xFFFFFFFF.toInt()
        }
    )
    val stage = stage_.asStateFlow()

    /**
     * The last web background URL requested. It is set before the image loads, and gallery or
     * color backgrounds do not change it.
     */
    private val selectedBackImgUrl_ = MutableStateFlow<String>("")
    val selectedBackImgUrl = selectedBackImgUrl_.asStateFlow()

    private val selectedBackColor_ = MutableStateFlow<GradientColor>(GradientColor(Color.TRANSPARENT))
    val selectedBackColor = selectedBackColor_.asStateFlow()

    private val lastBackgroundType_ = MutableStateFlow<BackgroundType>(BackgroundType.COLOR)
    val lastBackgroundType = lastBackgroundType_.asStateFlow()

    /**
     * Premium flag of the current background. Only setBackgroundImg with isPaid true sets it, and
     * color and gallery backgrounds reset it to false.
     */
    private val lastBackgroundIsPreimum_ = MutableStateFlow(false)
    val lastBackgroundIsPreimum: StateFlow<Boolean> = lastBackgroundIsPreimum_.asStateFlow()

    /**
     * The element being edited, if any. setStageLabel, showActiveTarget, changeTargetSticker and
     * the save methods act on these.
     */
    var targetLabel: StageLabel? = null
    var targetSticker: StageSticker? = null

    /**
     * initStageWithText and initStageWithSticker do nothing while this is true, so the stage is
     * seeded at most once.
     */
    var inited = false
        private set


    init {
        Log.d(TAG, "Init: ")
    }


    /**
     * Marks the editor as initialised with an empty stage, which blocks later seeding from text or
     * a sticker.
     */
    fun initEmpty() {
        inited = true
    }


    /**
     * Seeds the stage with a white label on a transparent background. The label reaches the stage
     * only when fontEntity is non-null and getFont returns a file. That happens later in a
     * coroutine, but inited is set right away. The font's story background starts loading at the
     * same time through setBackgroundImg.
     */
    fun initStageWithText(
        text: List<String>,
        fontEntity: FontEntity?,
        getFont: suspend (Int) -> File?
    ) {
        if (inited.not()) {
            val label = StageLabel().apply {
                this.textLines = text
                fillColor = ElementColorModel(Color.WHITE)
                backgroundColor = ElementColorModel(Color.TRANSPARENT)
                if (fontEntity != null) {
                    // The font lookup is suspend, so the paid marker, typeface, size and stage
                    // insertion all run in viewModelScope. If getFont returns null, the label is
                    // never added.
                    viewModelScope.launch {
                        metaData.appendPaidMarker(fontEntity.premium)
                        getFont(fontEntity.id)?.let { file ->
                            this@apply.typeFacePath = file.absolutePath
                            textSize = getMaximumSupportableTextSizeInDimension(256f, 1000)
                            stage.value.addElement(
                                this@apply,
                                LayoutParams(Gravity.CENTER)
                            )
                        }
                    }
                    setBackgroundImg(fontEntity.storyBackgroundImageUrl, fontEntity.premium)
                }
            }

            inited = true
        }
    }


    /**
     * Seeds the stage from a sticker id: it adds that sticker, then uses its category's background
     * URL and paid flag for the background. For an unknown id nothing happens and inited stays
     * false, so a later init can still run. A missing category leaves the background unchanged.
     */
    suspend fun initStageWithSticker(
        stickerId: Int
    ) {
        if (inited.not()) {

            contentRepo.getStickerById(stickerId).firstOrNull()
                ?.let { stickerEntity ->

                    addStickerOnStage(stickerId)
                    contentRepo.getStickerCategories()
                        .firstOrNull()
                        ?.find { it.id == stickerEntity.categoryId }
                        ?.apply {
                            setBackgroundImg(backgroundUrl, paid)
                        }
                    inited = true
                }
        }
    }


    /**
     * Replaces the current target sticker's image with the given sticker and updates its premium
     * marker from the category's paid flag. It does nothing when there is no target or when either
     * record is missing.
     */
    suspend fun changeTargetSticker(stickerId: Int) {
        contentRepo.getStickerById(stickerId)
            .firstOrNull()
            ?.let { stickerEntity ->
                contentRepo.getStickerCategory(stickerEntity.categoryId)
                    .firstOrNull()?.let {

                        this@MainEditorVM.targetSticker?.apply {
                            currentStickerPath = stickerEntity.imageUrl
                            metaData.appendPaidMarker(it.paid)
                        }
                    }
            }
    }


    /**
     * Adds a new centered sticker for the id, marked premium when its category is paid. A missing
     * sticker or category adds nothing.
     */
    suspend fun addStickerOnStage(stickerId: Int) {
        contentRepo.getStickerById(stickerId)
            .firstOrNull()
            ?.let { stickerEntity ->
                contentRepo.getStickerCategory(stickerEntity.categoryId)
                    .firstOrNull()?.let {
                    val sticker = StageSticker(
                        loader = object : StickerLoader {
                            // Loads the URL at 300×300 with hardware bitmaps turned off, so the
                            // result can be a software BitmapDrawable whose bitmap is passed to
                            // the sticker. For any other drawable type, call is never invoked.
                            override fun load(url: String, onError: () -> Unit, call: (Bitmap) -> Unit) {
                                viewModelScope.launch {
                                    val request = ImageRequest.Builder(getApplication<Application>())
                                        .data(url)
                                        .memoryCachePolicy(CachePolicy.ENABLED)
                                        .diskCachePolicy(CachePolicy.ENABLED)
                                        .size(300, 300)
                                        .allowHardware(false)
                                        .build()
                                    val result = loader.execute(request)
                                    (result.drawable as? BitmapDrawable)?.bitmap?.let { bitmap ->
                                        call.invoke(bitmap)
                                    }
                                }
                            }
                        },
                        metaData = HashMap<String, String>().appendPaidMarker(it.paid)
                    ).apply {
                        currentStickerPath = stickerEntity.imageUrl
                    }
                    stage.value.addElement(sticker, LayoutParams(Gravity.CENTER))
                }
            }
    }




    /**
     * Adds a user-picked image as a centered sticker, created without the premium marker. Its
     * loader decodes up to 1024×1024, larger than catalog stickers.
     */
    suspend fun addMediaOnStage(uri: Uri) {
        Log.d(TAG, "addMediaOnStage: $uri")
        val sticker = StageSticker(
            loader = object : StickerLoader {
                override fun load(url: String, onError: () -> Unit, call: (Bitmap) -> Unit) {
                    viewModelScope.launch {
                        val request = ImageRequest.Builder(getApplication<Application>())
                            .data(url)
                            .memoryCachePolicy(CachePolicy.ENABLED)
                            .diskCachePolicy(CachePolicy.ENABLED)
                            .size(1024, 1024)
                            .allowHardware(false)
                            .build()
                        val result = loader.execute(request)
                        (result.drawable as? BitmapDrawable)?.bitmap?.let { bitmap ->
                            call.invoke(bitmap)
                        }
                    }
                }
            }
        ).apply {
            currentStickerPath = uri.toString()
        }
        stage.value.addElement(sticker, LayoutParams(Gravity.CENTER))
    }


    /**
     * When a label is being edited, its content is replaced from stageLabel. Otherwise stageLabel
     * is added to the stage as a new centered element.
     */
    fun setStageLabel(stageLabel: StageLabel){
        targetLabel?.let{
            targetLabel?.copyFrom(stageLabel, false)
        }?: stage.value.addElement(stageLabel, LayoutParams(Gravity.CENTER))
    }


    /**
     * Unhides only the target label; a target sticker is left unchanged.
     */
    fun showActiveTarget() {

        targetLabel?.hidden = false
    }


    /**
     * Shows a web image as the background. The URL is published at once, but the stage background,
     * the WEBIMAGE type and the premium flag change only after the loader finishes. Until then,
     * lastBackgroundType can lag behind selectedBackImgUrl.
     */
    fun setBackgroundImg(url: String, isPaid: Boolean) {
        Log.d(TAG, "setBackgroundImg: $url")
        selectedBackImgUrl_.tryEmit(url)

        viewModelScope.launch {

            val request = ImageRequest.Builder(app)
                .data(url)
                .memoryCachePolicy(CachePolicy.ENABLED)
                .diskCachePolicy(CachePolicy.ENABLED)
                .allowHardware(false)
                .build()
            val drawable = loader.execute(request).drawable
            stage_.value.setBackGroundDrawableWithParams(drawable, false, UrlBackSerializer(url))
            lastBackgroundType_.tryEmit(BackgroundType.WEBIMAGE)
            lastBackgroundIsPreimum_.tryEmit(isPaid)
        }

    }

    /**
     * Works like setBackgroundImg for a gallery Uri, which is stored as its string. The result is
     * marked GALLERYIMAGE and never premium, and selectedBackImgUrl is left alone.
     */
    fun setBackgroundImgUri(url: Uri) {
        Log.d(TAG, "setBackgroundImg: $url")

        viewModelScope.launch {

            val request = ImageRequest.Builder(app)
                .data(url)
                .memoryCachePolicy(CachePolicy.ENABLED)
                .diskCachePolicy(CachePolicy.ENABLED)
                .allowHardware(false)
                .build()
            val drawable = loader.execute(request).drawable
            stage_.value.setBackGroundDrawableWithParams(drawable, false, UrlBackSerializer(url.toString()))
            lastBackgroundType_.tryEmit(BackgroundType.GALLERYIMAGE)
            lastBackgroundIsPreimum_.tryEmit(false)
        }

    }

    /**
     * Applies a color background synchronously. With toColor set it builds a top-left to
     * bottom-right gradient: for example, color red and toColor blue give a diagonal red-to-blue
     * fill. With toColor null it uses a solid ColorDrawable. The serializer stores both colors.
     */
    fun setBackgroundColor(color: GradientColor) {
        selectedBackColor_.tryEmit(color)
        Log.d(TAG, "setBackgroundColor: $color")
        stage_.value.setBackGroundDrawableWithParams(
            color.toColor?.let {
                GradientDrawable(
                    GradientDrawable.Orientation.TL_BR,
                    intArrayOf(color.color, it)
                )
            } ?: ColorDrawable(color.color),
            false,
            ColorBackSerializer(ElementColorModel(color.color, color.toColor)),
        )
        lastBackgroundType_.tryEmit(BackgroundType.COLOR)
        lastBackgroundIsPreimum_.tryEmit(false)
    }



    /**
     * Writes the whole stage to the gallery; onSaved is passed straight through to saveToGallery.
     */
    fun saveStage(onSaved: (Boolean) -> Unit = {}) {
        viewModelScope.launch {
            stage.value.saveToGallery(app, onSaved)
        }
    }


    /**
     * Saves only the target sticker. onSaved is called with true after saving, and not at all when
     * no sticker is targeted.
     */
    fun saveSticker(onSaved: (Boolean) -> Unit = {}) {
        targetSticker?.let { sticker ->
            viewModelScope.launch {
                sticker.saveToGallery(app)
                onSaved.invoke(true)
            }
        }
    }


    /**
     * Works like saveSticker, but for the target label.
     */
    fun saveLabel(onSaved: (Boolean) -> Unit = {}) {
        targetLabel?.let { label ->
            viewModelScope.launch {
                label.saveToGallery(app)
                onSaved.invoke(true)
            }
        }
    }


    /**
     * Renders the stage into the file SocialUtils provides and returns a share intent for it. The
     * file is written before the intent is built.
     */
    suspend fun shareImage(): Intent? {
        val file = SocialUtils.getFileForSaving(app)
        stage.value.saveToFile(file)
        return SocialUtils.getShareIntent(app, file)
    }


    /**
     * Works like shareImage, but the intent comes from getShareToInstIntent.
     */
    suspend fun shareToInst(): Intent? {
        val file = SocialUtils.getFileForSaving(app)
        stage.value.saveToFile(file)
        return SocialUtils.getShareToInstIntent(app, file)
    }


    /**
     * True if any stage element carries the isPremium key; otherwise returns the background's
     * premium flag. For example, one free label on a web background set with isPaid true gives
     * true, and the same label on a color background gives false.
     */
    fun containsPaidElements(): Boolean {
        stage.value.elements.any {
            it.isPaid()
        }.let {
            if (it) return true
        }
        return lastBackgroundIsPreimum.value
    }


    companion object {
        private const val TAG = "MainEditorVM"

        /**
         * The meta key name for the premium marker; it matches the literal used in
         * appendPaidMarker and isPaid.
         */
        const val IS_PREMIUM_STAGE_ELEMENT_KEY = "isPremium"
    }
}
