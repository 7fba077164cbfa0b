/*
 * Passes a shared image Uri to the view model once for each new Uri.
 */
package com.ixnerex.fontly.ui.editor

import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect

/**
 * Key: sharedImage
 * Action: add shared image.
 */
@Composable
internal fun FontlyEditorSharedImageEffect(
    vm: FontlyEditorVM,
    sharedImageData: Uri,
) {
    // Recomposing with an equal Uri does not add it again.
    LaunchedEffect(sharedImageData) {
        vm.addImgFromSharing(sharedImageData)
    }
}
