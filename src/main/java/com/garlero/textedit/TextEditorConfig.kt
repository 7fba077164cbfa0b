package com.garlero.textedit

/**
 * The editor's size and spacing settings and font file, pushed into the edited label.
 */
data class TextEditorConfig(
    val textSize: Float,
    val letterSpacing: Float,
    val lineSpacing: Int,
    val strokeWidth: Float,
    val typefacePath: String,
)
