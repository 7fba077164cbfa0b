package com.garlero.engine.scene.sticker

import com.garlero.engine.scene.BasicStageElementSerializable
import com.garlero.engine.scene.text.ElementColorSerializable

/**
 * A sticker as stored with a project: image path, tint and clip (ClipType ordinal, radius).
 */
data class StageStickerSerializable(
    val basic: BasicStageElementSerializable,
    val currentStickerUrl: String?,
    val fillColor: ElementColorSerializable?,
    val clipType: Int,
    val clipRadius: Float,
)

/**
 * A GIF element as stored with a project.
 */
data class StageGifSerializable(
    val basic: BasicStageElementSerializable,
    val gifPath: String?,
)
