/*
 * Hosts the engine's view-based StageView in Compose and sizes it through an aspectRatio modifier.
 * The factory builds the view once and sets its callbacks there. The update block then pushes the
 * stage, background colour and disabled flag again whenever those values change.
 */
package com.ixnerex.fontly.ui.components.stage

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import androidx.annotation.ColorInt
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.garlero.engine.scene.Stage
import com.garlero.engine.scene.StageElement
import com.garlero.engine.scene.StageView

@Composable
fun StageFragment(
    modifier: Modifier = Modifier,
    aspectRatio: Float = 1f,
    targetChanged: (StageElement?) -> Unit = {},
    onDoubleTap: (StageElement) -> Unit = {},
    disabled: Boolean = false,
    stage: Stage = Stage(),
    @ColorInt backgroundColor: Int = Color.GRAY,
) {
    AndroidView(factory = { ctx ->
        StageView(ctx).apply {
            controlStageAspect = false
            // Listeners are set only in the factory, so lambdas passed on later recompositions
            // never reach the view.
            targetListener = targetChanged
            doubleTapListener = onDoubleTap
            // The stage parameter shadows the view's property inside apply, so this@apply is
            // needed to assign to the view.
            this@apply.stage = stage
        }
    }, modifier = modifier.aspectRatio(aspectRatio), update = {
        it.stage = stage
        it.background = ColorDrawable(backgroundColor)
        it.disabled = disabled
    })
}
