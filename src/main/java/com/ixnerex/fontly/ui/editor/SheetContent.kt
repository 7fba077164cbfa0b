/*
 * Fills a fixed-height box in a bottom sheet with a grid of shapes from the current stage. Picking
 * a shape launches the sheet's hide animation on the caller's scope. The flag that shows the sheet
 * is cleared only after that coroutine finishes, so the sheet is not removed while it is still
 * animating.
 */
package com.ixnerex.fontly.ui.editor

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.garlero.engine.scene.Stage
import com.garlero.engine.scene.compose.ShapesGrid

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
@ExperimentalMaterial3Api
internal fun ColumnScope.SheetContent(
    stage: State<Stage>,
    scope: CoroutineScope,
    sheetState: SheetState,
    showBottomSheet: MutableState<Boolean>,
) {
    Box(
        Modifier
            .fillMaxWidth()
            .height(600.dp)
    ) {
        ShapesGrid(
            stage.value,
            onSelected = {
                scope
                    .launch { hideSheet(sheetState) }
                    .invokeOnCompletion {
                        // This runs even if the hide is cancelled, so the flag is cleared either
                        // way.
                        showBottomSheet.value = false
                    }
            }
        )
    }
}
