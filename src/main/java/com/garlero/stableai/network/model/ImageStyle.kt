/*
 * Lists the style presets a request can name and maps each one to its lowercase, hyphenated API
 * string.
 */
package com.garlero.stableai.network.model

enum class ImageStyle {
    ENHANCE,
    ANIME,
    PHOTOGRAPHIC,
    DIGITAL_ART,
    COMIC_BOOK,
    FANTASY_ART,
    LINE_ART,
    ANALOG_FILM,
    NEON_PUNK,
    ISOMETRIC,
    LOW_POLY,
    ORIGAMI,
    MODELING_COMPOUND,
    CINEMATIC,
    THREE_D_MODEL,
    PIXEL_ART,
    TILE_TEXTURE
}

/**
 * The when has no else branch, so adding an enum constant stops compiling until it gets a string
 * here. For example, PIXEL_ART maps to "pixel-art".
 */
fun ImageStyle.asString(): String = when (this) {
    ImageStyle.ENHANCE -> "enhance"
    ImageStyle.ANIME -> "anime"
    ImageStyle.PHOTOGRAPHIC -> "photographic"
    ImageStyle.DIGITAL_ART -> "digital-art"
    ImageStyle.COMIC_BOOK -> "comic-book"
    ImageStyle.FANTASY_ART -> "fantasy-art"
    ImageStyle.LINE_ART -> "line-art"
    ImageStyle.ANALOG_FILM -> "analog-film"
    ImageStyle.NEON_PUNK -> "neon-punk"
    ImageStyle.ISOMETRIC -> "isometric"
    ImageStyle.LOW_POLY -> "low-poly"
    ImageStyle.ORIGAMI -> "origami"
    ImageStyle.MODELING_COMPOUND -> "modeling-compound"
    ImageStyle.CINEMATIC -> "cinematic"
    // Kotlin names cannot begin with a digit, so the constant is spelled out while its string
    // keeps the digit.
    ImageStyle.THREE_D_MODEL -> "3d-model"
    ImageStyle.PIXEL_ART -> "pixel-art"
    ImageStyle.TILE_TEXTURE -> "tile-texture"
}
