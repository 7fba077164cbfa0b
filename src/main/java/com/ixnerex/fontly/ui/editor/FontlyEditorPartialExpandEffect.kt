/*
 * Partially expands the given bottom sheet once per sheet state instance.
 */
package com.ixnerex.fontly.ui.editor

import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect

/**
 * Key: sheetState
 * Action: partially expand the sheet.
 */
@Composable
internal fun FontlyEditorPartialExpandEffect(
    sheetState: SheetState,
) {
    // Reruns only for a new SheetState object.
    LaunchedEffect(sheetState) {
        sheetState.partialExpand()
    }
}
