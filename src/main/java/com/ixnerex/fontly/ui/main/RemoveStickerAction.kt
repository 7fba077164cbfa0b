/*
 * Click handler that removes one fixed sticker, given at construction, from the stage the state
 * holds at click time.
 */
package com.ixnerex.fontly.ui.main

import androidx.compose.runtime.State
import com.garlero.engine.scene.Stage
import com.garlero.engine.scene.sticker.StageSticker

class RemoveStickerAction(
    private val sticker: StageSticker,
    private val stage: State<Stage>,
) : () -> Unit {
    override fun invoke() {
        stage.value.removeElement(sticker)
    }

}
