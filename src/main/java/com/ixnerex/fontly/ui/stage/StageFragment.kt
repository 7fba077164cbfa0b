/*
 * Embeds an engine StageView in Compose, forwarding target-change and double-tap callbacks and
 * sizing it to the given aspect ratio.
 */
package com.ixnerex.fontly.ui.stage

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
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
    aspectRatio: Float = 1.0f,
    targetChanged: (StageElement?) -> Unit = { },
    onDoubleTap: (StageElement) -> Unit = { },
    disabled: Boolean = false,
    stage: Stage = Stage(),
    backgroundColor: Int = Color.GRAY
) {
    // All setup happens in the factory, which runs when the view is created; the update block is
    // empty, so later parameter values are not applied to an existing view.
    AndroidView(
        factory = { context ->
            val view = StageView(context)
            view.targetListener = targetChanged
            view.doubleTapListener = onDoubleTap
            view.stage = stage
            view.setAspectRatio(1080, (1080 / aspectRatio).toInt())
            view.background = ColorDrawable(backgroundColor)
            view.disabled = disabled
            view
        },
        modifier = modifier.aspectRatio(aspectRatio)
    ) { view ->
    }
}
