package com.garlero.rolly.image.ui.text

import android.net.Uri

/** Default no-op callback for picked-image uri. */
class TextRecognUriCallback : (Uri, Int) -> Unit { override fun invoke(p1: Uri, p2: Int) {} }
