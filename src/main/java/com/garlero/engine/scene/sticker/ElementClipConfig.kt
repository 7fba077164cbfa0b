/*
 * Describes an element's clip shape and corner radius; the shape is stored by its ordinal.
 */
package com.garlero.engine.scene.sticker

/**
 * Stored by ordinal, so the order must not change.
 */
enum class ClipType {
    NONE, CIRCLE, SQUARE
}

/**
 * How an element is clipped; roundRadius rounds the corners of NONE and SQUARE.
 */
data class ElementClipConfig(
    val type: ClipType,
    val roundRadius: Float = 0f,
)
