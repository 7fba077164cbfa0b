/*
 * Click handler that adds the result of copy() on the selected sticker to the stage, placed with
 * Gravity.CENTER layout params.
 */
package com.ixnerex.fontly.ui.main

import androidx.compose.runtime.State
import android.view.Gravity
import com.garlero.engine.scene.LayoutParams
import com.garlero.engine.scene.Stage
import com.garlero.engine.scene.sticker.StageSticker

class DuplicateStickerAction(
    private val stickerState: State<StageSticker?>,
    private val stageState: State<Stage>,
) : () -> Unit {
    override fun invoke() {
        // With no sticker selected, the click does nothing.
        stickerState.value?.let { stageState.value.addElement(it.copy(), LayoutParams(Gravity.CENTER)) }
    }

}
