package com.ixnerex.fontly.ui.editor

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.garlero.music.ui.player.MusicPlayerVM

/**
 * Key: muteAudio
 * Action: mute or unmute music player based on mute state.
 */
@Composable
internal fun FontlyEditorMuteEffect(
    musicVM: MusicPlayerVM,
    muteAudio: Boolean,
) {
    // Also runs on first composition, so the player starts in the current mute state.
    LaunchedEffect(muteAudio) {
        if (muteAudio) musicVM.mutePlayer()
        else musicVM.unMutePlayer()
    }
}
