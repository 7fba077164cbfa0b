/*
 * Stops playback through the view model when the owning DisposableEffect leaves composition or
 * restarts.
 */
package com.garlero.music.ui.compose

import androidx.compose.runtime.DisposableEffectResult
import com.garlero.music.ui.PlayStateVM

class PlayStopDisposableEffect(val playVM: PlayStateVM): DisposableEffectResult {
    override fun dispose() {
        playVM.stopPlay()
    }
}
