/*
 * Converts a scene color model to the serializable entity and back, writing each Int color as "#"
 * plus eight uppercase hex digits and parsing the text after its first character.
 */
@file:JvmName("ColorSerializeEntityKt")

package com.garlero.engine.templates.entity

import com.garlero.engine.scene.ElementColorModel

/**
 * Конвертация Int color → String "#AARRGGBB"
 */
fun ElementColorModel.toSerializable(): ColorSerializeEntity {
    return ColorSerializeEntity(
        color = color.toHexColor(),
        toColor = toColor?.toHexColor(),
        opacity = opacity
    )
}

fun Int.toHexColor(): String = String.format("#%08X", this)

/**
 * Конвертация String → Int color
 */
fun String.hexColorToInt(): Int = this.drop(1).toLong(16).toInt()

/**
 * Конвертация обратно
 */
fun ColorSerializeEntity.toColorModel(): ElementColorModel {
    return ElementColorModel(
        color = color.hexColorToInt(),
        toColor = toColor?.hexColorToInt(),
        opacity = opacity
    )
}
