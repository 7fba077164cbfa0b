package com.ixnerex.commonandroid.utils

import android.view.Gravity
import androidx.room.ProvidedTypeConverter
import androidx.room.TypeConverter
import com.garlero.engine.compilation.AudioConfig
import com.garlero.engine.scene.LayoutParams
import com.garlero.engine.scene.ResourceDrawableLoader
import com.garlero.engine.scene.Stage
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
 * their pictures with stickerLoader, labels their fill pictures with textLoader.
 */
@ProvidedTypeConverter
class CommonConverters(
    private val stickerLoader: StickerLoader,
    private val textLoader: StickerLoader,
    private val resourceDrawableLoader: ResourceDrawableLoader,
) {
    private val gson = Gson()

    private class StoredElement(
        val label: StageLabelSerializable? = null,
        val sticker: StageStickerSerializable? = null,
        val gif: StageGifSerializable? = null,
    )

    private class StoredStage(val width: Int, val height: Int, val elements: List<StoredElement>)

    @TypeConverter
    fun stageToString(stage: Stage?): String? = stage?.let {
        gson.toJson(StoredStage(it.viewPortWidth.toInt(), it.viewPortHeight.toInt(), it.elements.mapNotNull { el ->
            when (el) {
                is StageLabel -> StoredElement(label = el.serializable)
                is StageSticker -> StoredElement(sticker = el.getSerializable())
                is GifStickerMovie -> StoredElement(gif = el.getSerializable())
                else -> null
            }
        }))
    }

    @TypeConverter
    fun stringToStage(value: String?): Stage? = value?.let { gson.fromJson(it, StoredStage::class.java) }?.let { stored ->
        Stage().apply {
            setViewPort(stored.width, stored.height)
            stored.elements.forEach { e ->
                val el = e.label?.let { StageLabel.createFrom(it, textLoader) }
                    ?: e.sticker?.let { StageSticker.createFrom(it, stickerLoader) }
                    ?: e.gif?.let { GifStickerMovie.createFrom(it, stickerLoader) }
                el?.let { addElement(it, LayoutParams(Gravity.NO_GRAVITY), showHelper = false, skipParams = true) }
            }
        }
    }

    @TypeConverter
    fun audioConfigToString(value: AudioConfig): String = gson.toJson(value)

    @TypeConverter
    fun stringToAudioConfig(value: String): AudioConfig = gson.fromJson(value, AudioConfig::class.java)
}
