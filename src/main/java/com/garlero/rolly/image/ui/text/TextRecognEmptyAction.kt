package com.garlero.rolly.image.ui.text

/** No-op default action. */
class TextRecognEmptyAction : () -> Unit { override fun invoke() {} }
