/*
 * Places a sticker by id on the editor stage, always passing false as the second argument, with an
 * optional color model.
 */
package com.ixnerex.fontly.ui.navigation

import com.garlero.engine.scene.ElementColorModel
import com.ixnerex.fontly.ui.editor.FontlyEditorVM

suspend fun stickerAdder(mainEditorVm: FontlyEditorVM, id: Int, model: ElementColorModel?) {
    mainEditorVm.addStickerOnStage(id, false, model)
}
