/*
 * Converts a label colour between its model and stored forms, one field at a time: the base
 * colour, the optional gradient end colour and the opacity.
 */
package com.garlero.engine.scene.text

import com.garlero.engine.scene.ElementColorModel

/**
 * ElementColorModel as stored with a project.
 */
data class ElementColorSerializable(
    val color: Int,
    val toColor: Int? = null,
    val opacity: Float = 1f,
)

fun ElementColorModel.toSerializable() = ElementColorSerializable(color, toColor, opacity)

fun ElementColorSerializable.toModel() = ElementColorModel(color, toColor, opacity)
