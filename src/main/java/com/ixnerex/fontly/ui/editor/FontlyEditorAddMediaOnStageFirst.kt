package com.ixnerex.fontly.ui.editor

import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect

/**
 * Key: addMediaOnStageUri
 * Action: add the given media to the stage.
 */
@Composable
internal fun FontlyEditorAddMediaOnStageFirst(
    vm: FontlyEditorVM,
    addMediaOnStageUri: Uri,
) {
    // Adds media again only when the Uri changes or the effect re-enters composition.
    LaunchedEffect(addMediaOnStageUri) {
        vm.addMediaOnStage(addMediaOnStageUri)
    }
}
