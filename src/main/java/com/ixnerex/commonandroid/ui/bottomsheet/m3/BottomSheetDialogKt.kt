/*
 * Shows bottomSheetData's content in a Material 3 modal bottom sheet whose presence follows
 * bottomSheetData.visibleState. A remembered flag, not the visible value itself, decides whether
 * the sheet is composed: it turns on as soon as visible becomes true and turns off only after
 * bottomSheetState.hide() finishes.
 */
package com.ixnerex.commonandroid.ui.bottomsheet.m3

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch

@Composable
fun BottomSheetModalLayoutM3(
    modifier: Modifier = Modifier,
    bottomSheetData: BottomSheetDataM3,
    bottomSheetState: SheetState
) {
    // Starts false, so the sheet is absent until the effect first sees visible as true.
    val addBottomSheet = remember { mutableStateOf(false) }

    val visible = bottomSheetData.visibleState.value

    // Keyed on visible, so each change restarts the effect and cancels a hide still running from
    // the previous run.
    LaunchedEffect(visible) {
        if (visible) {
            addBottomSheet.value = true
        } else {
            // Keep the sheet in composition until the hide animation has finished
            launch {
                bottomSheetState.hide()
            }.invokeOnCompletion {
                addBottomSheet.value = false
            }
        }
    }

    if (addBottomSheet.value) {
        val background = MaterialTheme.colorScheme.background
        val onBackground = MaterialTheme.colorScheme.onBackground

        // User dismissal notifies the caller through onDismiss before hideDialog runs.
        ModalBottomSheet(
            onDismissRequest = {
                bottomSheetData.onDismiss.invoke()
                hideDialog(bottomSheetData)
            },

            sheetState = bottomSheetState,
            shape = RoundedCornerShape(topStart = 28.dp, topEnd = 28.dp),
            containerColor = background,
            contentColor = onBackground,
            tonalElevation = 0.dp,
        ){
            Column(modifier = modifier) {
                // Content is read from a state holder, so replacing it recomposes the sheet body.
                bottomSheetData.content.value()
            }
        }
    }
}
