/*
 * Click handler that mirrors the selected sticker, and does nothing when no sticker is selected.
 */
package com.ixnerex.fontly.ui.main

import androidx.compose.runtime.State
import com.garlero.engine.scene.sticker.StageSticker

class MirrorStickerAction(
    private val stickerState: State<StageSticker?>,
) : () -> Unit {
    override fun invoke() {
        stickerState.value?.mirror()
    }
}
