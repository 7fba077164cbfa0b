/*
 * Label callback that accepts any StageLabel and ignores it entirely.
 */
package com.ixnerex.fontly.ui.main

import com.garlero.engine.scene.text.StageLabel

internal object MainScreenIgnoreStageLabel : Function1<StageLabel, Unit> {
    override fun invoke(it: StageLabel) {
    }
}
