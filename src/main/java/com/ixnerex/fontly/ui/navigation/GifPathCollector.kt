/*
 * Adds a GIF to the editor from a path and ignores null paths.
 */
package com.ixnerex.fontly.ui.navigation

import com.ixnerex.fontly.ui.editor.FontlyEditorVM

suspend fun gifPathCollector(mainEditorVm: FontlyEditorVM, gifPath: String?) {
    if (gifPath != null) mainEditorVm.addGif(gifPath)
}
