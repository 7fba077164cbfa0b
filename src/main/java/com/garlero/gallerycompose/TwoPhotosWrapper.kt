/*
 * Holds two observable photo URIs and counts how many are set; Uri.EMPTY means unset, and
 * selectedCount updates whenever either changes.
 */
package com.garlero.gallerycompose

import android.net.Uri
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

class TwoPhotosWrapper {

    var first: Uri by mutableStateOf(Uri.EMPTY)

    var second: Uri by mutableStateOf(Uri.EMPTY)

    val selectedCount by derivedStateOf {
        0 + (if (first != Uri.EMPTY) 1 else 0) + (if (second != Uri.EMPTY) 1 else 0)
    }
}
