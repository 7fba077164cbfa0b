/*
 * Suspends until the view model has added the media at this URI.
 */
package com.ixnerex.fontly.ui.editor

import android.net.Uri

internal suspend fun addMediaToStage(
    vm: FontlyEditorVM,
    uri: Uri,
) = vm.addMediaOnStage(uri)
