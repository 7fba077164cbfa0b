/*
 * Writes a clip config onto the sticker currently held in state. When that state holds null, the
 * config is dropped and nothing changes.
 */
package com.ixnerex.fontly.ui.main

import androidx.compose.runtime.State

import com.garlero.engine.scene.sticker.ElementClipConfig
import com.garlero.engine.scene.sticker.StageSticker

private class ClipConfigSyncAction(
    private val stickerState: State<StageSticker?>
) : suspend (ElementClipConfig) -> Unit {
    override suspend fun invoke(config: ElementClipConfig) {
        stickerState.value?.clipConfig = config
    }
}
