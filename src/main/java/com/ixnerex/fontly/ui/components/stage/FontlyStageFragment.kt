/*
 * Embeds a StageView in Compose at a fixed aspect ratio and lays a popup menu for the stage's
 * current target element over it. The factory builds the view once and attaches listeners that
 * forward taps to the callbacks and write the magnifier state. On recomposition, update pushes the
 * stage, background, disabled flag and time into the view. The magnifier flag switches the view's
 * modifier between a plain fill and a magnifier that follows the touch point.
 */
package com.ixnerex.fontly.ui.components.stage

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.magnifier
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.garlero.engine.scene.BasicStageLabelPopUpActionItems
import com.garlero.engine.scene.Stage
import com.garlero.engine.scene.StageElement
import com.garlero.engine.scene.StageElementPopupMenu
import com.garlero.engine.scene.StageView

/**
 * Because update reads stageTime.value, a change in that state reruns update. With the default,
 * the time stays at 0 unless the caller passes its own state.
 */
@Composable
fun FontlyStagePreview(
    modifier: Modifier = Modifier,
    aspectRatio: Float = 1f,
    onTargetSelected: (StageElement?) -> Unit = {},
    onDoubleTap: (StageElement) -> Unit = {},
    disabled: Boolean = false,
    stage: Stage = Stage(),
    backgroundColor: Int = Color.GRAY,
    stageTime: State<Long> = remember { mutableStateOf(0L) }
) {
    // Only the view's magnifier listener writes these two states. The offset stays at (10, 10)
    // until the first progress event arrives.
    var showMagnifier by remember { mutableStateOf(false) }
    var magOffset by remember { mutableStateOf(Offset(10f, 10f)) }

    // rememberUpdatedState keeps backColor current across recompositions. derivedStateOf then
    // builds a new ColorDrawable only when that color changes, so update does not get a fresh
    // drawable on every pass.
    val backColor by rememberUpdatedState(backgroundColor)
    val back by remember { derivedStateOf { ColorDrawable(backColor) } }

    Box(
        modifier = modifier.aspectRatio(aspectRatio)
    ) {
        AndroidView(
            factory = { context ->
                StageView(context, null, 0, false).apply {
                    controlStageAspect = false
                    targetListener = { onTargetSelected(it) }
                    doubleTapListener = { onDoubleTap(it) }
                    // The same stage is assigned again in update, so a different stage passed in
                    // later still reaches the view.
                    this.stage = stage
                    magnifierListener = object : StageView.MagnifierListener {
                        override fun onMagnifierStart(x: Float, y: Float) {
                            showMagnifier = true
                        }

                        override fun onMagnifierProgress(x: Float, y: Float) {
                            magOffset = Offset(x, y)
                        }

                        override fun onMagnifierEnd() {
                            showMagnifier = false
                        }
                    }
                }
            },
            modifier = if (showMagnifier) {

                Modifier
                    .matchParentSize()
                    .magnifier(
                        sourceCenter = { magOffset },
                        magnifierCenter = {
                            if (magOffset.y < 150.dp.toPx())
                                Offset(40.dp.toPx(), 250.dp.toPx())
                            else
                                Offset(40.dp.toPx(), 50.dp.toPx())
                        },
                        zoom = 1.5f,
                        size = DpSize(width = 120.dp, height = 120.dp),
                        cornerRadius = 8.dp,
                        elevation = 4.dp,
                        clip = true,
                    )

            } else {
                Modifier.matchParentSize()
            },
            update = { stageView ->
                // Push the current stage, background, disabled flag and time into the view
                stageView.stage = stage
                stageView.setBackground(back)
                stageView.disabled = disabled
                stageView.stageTime = stageTime.value
            },
        )

        // The menu shares the view's bounds in the Box. Both actions do nothing when the stage has
        // no target.
        StageElementPopupMenu(
            stage = stage,
            modifier = Modifier.matchParentSize(),
        ) {
            BasicStageLabelPopUpActionItems(
                onDuplicate = {
                    stage.target?.let { stage.duplicateElement(it) }

                },
                onDelete = { stage.target?.let { stage.removeElement(it) } }
            )
        }

    }
}
