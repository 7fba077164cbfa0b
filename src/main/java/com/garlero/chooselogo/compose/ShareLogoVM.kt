/*
 * Holds one replaceable callback for a finished logo's uri. Until a caller assigns onLogoReady,
 * invoking it does nothing.
 */
package com.garlero.chooselogo.compose

import android.net.Uri
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * Shared by the logo chooser and its destination: what to do with the logo picked.
 */
@HiltViewModel
class ShareLogoVM @Inject constructor() : ViewModel() {
    var onLogoReady: (Uri) -> Unit = {}
}
