/*
 * Exposes the clip config held in Compose state as a zero-argument function that reads the current
 * value on each call.
 */
package com.ixnerex.fontly.ui.main

import androidx.compose.runtime.MutableState

import com.garlero.engine.scene.sticker.ElementClipConfig

private class ClipConfigGetter(
    private val clipConfigState: MutableState<ElementClipConfig>
) : () -> ElementClipConfig {
    override fun invoke(): ElementClipConfig = clipConfigState.value
}
