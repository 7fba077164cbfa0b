package com.garlero.rolly.image.ui.text

/** No-op default action. */
class TextRecognNoOpAction : () -> Unit { override fun invoke() {} }
