package com.garlero.rolly.image.ui.text

import android.graphics.Bitmap

/** Default no-op callback for captured-photo bitmap. */
class TextRecognBitmapCallback : (Bitmap, Int) -> Unit { override fun invoke(p1: Bitmap, p2: Int) {} }
