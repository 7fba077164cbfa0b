package com.garlero.engine.scene.sticker

/**
 * Where a sticker's picture came from: the sticker catalogue, the user's media, or a doodle.
 */
enum class StickerType {
    STICKER, MEDIA, DOODLE
}

private const val TYPE_KEY = "stickerType"

/**
 * Kept in the sticker's meta data, so it is stored and copied with it.
 */
var StageSticker.type: StickerType
    get() = metaData[TYPE_KEY]?.let { name -> StickerType.entries.firstOrNull { it.name == name } } ?: StickerType.STICKER
    set(value) {
        metaData[TYPE_KEY] = value.name
    }
