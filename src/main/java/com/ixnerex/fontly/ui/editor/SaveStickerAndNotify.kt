/*
 * Saves a sticker to the gallery, then calls onSaved with true and shows the rate-us prompt; a
 * throw while saving skips both.
 */
package com.ixnerex.fontly.ui.editor

import com.garlero.engine.scene.BasicStageElement
import com.garlero.engine.scene.saveToGallery
import com.garlero.engine.scene.sticker.StageSticker

internal suspend fun saveStickerAndNotify(
    sticker: StageSticker,
    vm: FontlyEditorVM,
    onSaved: suspend (Boolean) -> Unit
) {
    (sticker as BasicStageElement).saveToGallery(vm.app)
    onSaved(true)
    vm.rateUsTrigger.showRateUS()
}
