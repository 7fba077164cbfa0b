/*
 * Because the interface is sealed, when can match the three kinds exhaustively.
 * Int.toColorBackSerializer wraps an ARGB colour int as a solid colour background.
 */
package com.garlero.engine.scene.background

import com.garlero.engine.scene.ElementColorModel

/**
 * What a project keeps of the stage background: its colour, the address of its image, or nothing
 * (a drawable that can't be stored, e.g. a link card's resource picture).
 */
sealed interface BackSerializer

class ColorBackSerializer(val color: ElementColorModel) : BackSerializer

class UrlBackSerializer(val url: String) : BackSerializer

class EmptySerializer : BackSerializer

fun Int.toColorBackSerializer() = ColorBackSerializer(ElementColorModel(this))
