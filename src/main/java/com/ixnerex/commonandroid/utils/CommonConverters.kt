/*
 * Room type converters that are supplied as instances, because they need loaders. Saving copies a
 * Stage into the private holder classes (viewport size, elements, background) and writes them as
 * Gson JSON. Loading parses that JSON and builds a fresh Stage, creating each element through its
 * type's createFrom with the matching loader. AudioConfig is written as Gson JSON of the class
 * itself.
 */
package com.ixnerex.commonandroid.utils

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import androidx.room.ProvidedTypeConverter
import androidx.room.TypeConverter
import com.garlero.engine.compilation.AudioConfig
import com.garlero.engine.scene.ElementColorModel
import com.garlero.engine.scene.LayoutParams
import com.garlero.engine.scene.ResourceDrawableLoader
import com.garlero.engine.scene.Stage
import com.garlero.engine.scene.background.ColorBackSerializer
import com.garlero.engine.scene.background.UrlBackSerializer
import com.garlero.engine.scene.sticker.GifStickerMovie
import com.garlero.engine.scene.sticker.StageGifSerializable
import com.garlero.engine.scene.sticker.StageSticker
import com.garlero.engine.scene.sticker.StageStickerSerializable
import com.garlero.engine.scene.sticker.StickerLoader
import com.garlero.engine.scene.text.StageLabel
import com.garlero.engine.scene.text.StageLabelSerializable
import com.google.gson.Gson

/**
 * Stores a project's stage and audio trim as JSON text. Elements keep their order; stickers load
 * their pictures with stickerLoader, labels their fill pictures with textLoader. The background is
 * kept as its serializer tells: a colour, or an image address loaded again with stickerLoader.
 */
@ProvidedTypeConverter
class CommonConverters(
    private val stickerLoader: StickerLoader,
    private val textLoader: StickerLoader,
    private val resourceDrawableLoader: ResourceDrawableLoader,
) {
    private val gson = Gson()

    /**
     * Exactly one field is set per entry, and which one is set tells the element type.
     */
    private class StoredElement(
        val label: StageLabelSerializable? = null,
        val sticker: StageStickerSerializable? = null,
        val gif: StageGifSerializable? = null,
    )

    /**
     * Only one of the two fields is set, depending on the kind of background.
     */
    private class StoredBackground(val color: ElementColorModel? = null, val url: String? = null)

    private class StoredStage(
        val width: Int, val height: Int, val elements: List<StoredElement>, val background: StoredBackground? = null,
    )

    @TypeConverter
    fun stageToString(stage: Stage?): String? = stage?.let {
        // The viewport is truncated to Int, so 1080.7 is stored as 1080. Elements of other types
        // give null and are dropped by mapNotNull, so they are not restored. An unknown background
        // serializer stores no background.
        gson.toJson(StoredStage(it.viewPortWidth.toInt(), it.viewPortHeight.toInt(), it.elements.mapNotNull { el ->
            when (el) {
                is StageLabel -> StoredElement(label = el.serializable)
                is StageSticker -> StoredElement(sticker = el.getSerializable())
                is GifStickerMovie -> StoredElement(gif = el.getSerializable())
                else -> null
            }
        }, when (val back = it.backgroundSerializer) {
            is ColorBackSerializer -> StoredBackground(color = back.color)
            is UrlBackSerializer -> StoredBackground(url = back.url)
            else -> null
        }))
    }

    /**
     * A null string gives a null stage.
     */
    @TypeConverter
    fun stringToStage(value: String?): Stage? = value?.let { gson.fromJson(it, StoredStage::class.java) }?.let { stored ->
        Stage().apply {
            // The viewport is set before any element is added.
            setViewPort(stored.width, stored.height)
            // Elements are re-added in their stored order. Label is tried first, then sticker,
            // then gif; an entry with none set adds nothing.
            stored.elements.forEach { e ->
                val el = e.label?.let { StageLabel.createFrom(it, textLoader) }
                    ?: e.sticker?.let { StageSticker.createFrom(it, stickerLoader) }
                    ?: e.gif?.let { GifStickerMovie.createFrom(it, stickerLoader) }
                el?.let { addElement(it, LayoutParams(Gravity.NO_GRAVITY), showHelper = false, skipParams = true) }
            }
            // With a second colour (toColor) the background is a top-left to bottom-right gradient
            // from c.color to that colour; otherwise it is a flat ColorDrawable.
            stored.background?.color?.let { c ->
                val drawable = c.toColor?.let { GradientDrawable(GradientDrawable.Orientation.TL_BR, intArrayOf(c.color, it)) }
                setBackGroundDrawableWithParams(drawable ?: ColorDrawable(c.color), false, ColorBackSerializer(c))
            }
            // The image is set in the loader's callback, so it may arrive after the stage has been
            // returned.
            stored.background?.url?.let { url ->
                stickerLoader.load(url, {}) { setBackGroundDrawableWithParams(BitmapDrawable(null, it), false, UrlBackSerializer(url)) }
            }
        }
    }

    /**
     * The whole object is serialised by reflection; null is not accepted here.
     */
    @TypeConverter
    fun audioConfigToString(value: AudioConfig): String = gson.toJson(value)

    @TypeConverter
    fun stringToAudioConfig(value: String): AudioConfig = gson.fromJson(value, AudioConfig::class.java)
}
