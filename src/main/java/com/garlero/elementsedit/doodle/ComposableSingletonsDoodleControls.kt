package com.garlero.elementsedit.doodle

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import com.garlero.engine.paint.compose.rememberDoodleState

object ComposableSingletonsDoodleControls {
    /**
     * Previews DoodleControls on a 1080 by 1920 doodle state, with apply and cancel callbacks
     * that do nothing.
     */
    internal val lambda1: @Composable () -> Unit = @Composable {
        DoodleControls(
            doodleState = rememberDoodleState(1080f, 1920f),
            onApply = {},
            onCancel = {},
        )
    }

    /**
     * Wraps the same preview in a Surface.
     */
    internal val lambda2: @Composable () -> Unit = @Composable {
        Surface {
            lambda1()
        }
    }
}
