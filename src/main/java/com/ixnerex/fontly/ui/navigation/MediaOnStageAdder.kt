/*
 * Passes a media URI to the editor to place on its stage.
 */
package com.ixnerex.fontly.ui.navigation

import android.net.Uri

import com.ixnerex.fontly.ui.editor.FontlyEditorVM

suspend fun mediaOnStageAdder(mainEditorVm: FontlyEditorVM, uri: Uri) {
    mainEditorVm.addMediaOnStage(uri)
}
