/*
 * Holds one pending photo callback, a no-op until assigned.
 */
package com.ixnerex.fontly.ui.navigation

import android.net.Uri
import androidx.lifecycle.ViewModel
import javax.inject.Inject

class SelectMediaVM @Inject constructor() : ViewModel() {
    internal var onPhotoReady: (Uri) -> Unit = {}
}
