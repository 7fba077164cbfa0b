package com.garlero.rolly.image.ui.text

// Label and value of a text recognizer option
internal data class TextRecognizerOptions(
    val label: String,
    val optionValue: Int
)
