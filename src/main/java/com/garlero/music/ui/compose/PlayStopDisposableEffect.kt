package com.garlero.music.ui.compose

import androidx.compose.runtime.DisposableEffectResult
import com.garlero.music.ui.PlaySateVM

class PlayStopDisposableEffect(val playVM: PlaySateVM): DisposableEffectResult {
    /**
     * Runs when the effect leaves composition or its keys change, stopping playback.
     */
    override fun dispose() {
        playVM.stopPlay()
    }
}
