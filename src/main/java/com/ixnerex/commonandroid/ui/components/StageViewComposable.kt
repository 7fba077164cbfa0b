/*
 * Embeds an engine StageView, which is an Android View, in Compose and lays a popup menu over it
 * to delete or duplicate the stage's current target element. AndroidView's factory builds and
 * configures the view once. Its update block runs again on recomposition and pushes the current
 * stage and stageTime into the view. Because update reads stageTime.value, each change of that
 * state runs update again, so the view follows an external clock. StageView locks the box to the
 * model's aspect ratio, while StageFragment leaves sizing to the caller's modifier.
 */
package com.ixnerex.commonandroid.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.garlero.engine.scene.BasicStageLabelPopUpActionItems
import com.garlero.engine.scene.Stage
import com.garlero.engine.scene.StageElement
import com.garlero.engine.scene.StageElementPopupMenu
import com.garlero.engine.scene.StageView
import com.ixnerex.commonandroid.ui.AspectRatioModel

@Composable
fun StageView(
  modifier: Modifier,
  aspectRatioModel: AspectRatioModel,
  stage: Stage,
  stageTime: State<Long> = remember { mutableStateOf(0L) },
  targetListener: (StageElement) -> Unit = {},
){
  // Width is converted to Float before dividing, so the ratio keeps its fraction: a 1920x1080
  // resolution gives about 1.78 instead of 1.
  Box(modifier = modifier.aspectRatio(aspectRatioModel.resolution.w.toFloat()/aspectRatioModel.resolution.h)
    ){
    AndroidView(factory = {
      StageView(it).apply {
        this.targetListener = targetListener
        // Double taps are ignored in this variant.
        this.doubleTapListener = {}
        this.stage = stage
        this.setAspectRatio(aspectRatioModel.resolution.w, aspectRatioModel.resolution.h)
        disabled = false
      }
    }, modifier = Modifier.matchParentSize(), update = {view->
      view.stage = stage
      view.setAspectRatio(aspectRatioModel.resolution.w, aspectRatioModel.resolution.h)
      view.stageTime = stageTime.value
    })
    // The menu comes after the view in the same Box, so it draws on top and covers the same area.
    StageElementPopupMenu(
      stage = stage,
      modifier = Modifier.matchParentSize(),
      items = {
        BasicStageLabelPopUpActionItems(
          onDelete = {
            val targetElement = stage.target
            if(targetElement != null){
              // Delete and duplicate act only when the stage has a target; with none selected, the
              // menu actions do nothing.
              stage.removeElement(targetElement)
            }
          },
          onDuplicate = {
            val targetElement = stage.target
            if(targetElement != null){
              stage.duplicateElement(targetElement)
            }
          }
        )
      }
    )
  }
}

@Composable
fun StageFragment(
  modifier: Modifier = Modifier,
  targetListener: (StageElement) -> Unit = {},
  doubleTapListener: (StageElement) -> Unit = {},
  disabled: Boolean = false,
  stage: Stage = remember { Stage() },
  fps: Float = 90F,
  stageTime: State<Long> = remember{ mutableStateOf(0L) },
  isInteractive: Boolean = false
){
  Box(
    modifier = modifier,
    contentAlignment = Alignment.TopStart
  ){
    AndroidView(factory = {
      StageView(it, isInteractive = isInteractive).apply {
        // The view does not set the stage's aspect itself, so its size comes entirely from the
        // caller's modifier.
        this.controlStageAspect = false
        this.targetListener = targetListener
        this.doubleTapListener = doubleTapListener
        // Listeners and fps are applied only when the view is created; update later refreshes just
        // stage, disabled and stageTime.
        this.fps = fps
        this.stage = stage
      }
    }, modifier = Modifier.matchParentSize(), update = {view->
      view.stage = stage
      view.disabled = disabled
      view.stageTime = stageTime.value
    })
    // This is the same delete and duplicate menu as in StageView, drawn over the whole view.
    StageElementPopupMenu(
      stage = stage,
      modifier = Modifier.matchParentSize(),
      items = {
        BasicStageLabelPopUpActionItems(
          onDelete = {
            val targetElement = stage.target
            if(targetElement != null){
              stage.removeElement(targetElement)
            }
          },
          onDuplicate = {
            val targetElement = stage.target
            if(targetElement != null){
              stage.duplicateElement(targetElement)
            }
          }
        )
      }
    )
  }
}
