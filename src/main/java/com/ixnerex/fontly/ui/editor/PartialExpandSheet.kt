/*
 * Suspends while the given sheet animates to its partially expanded state.
 */
package com.ixnerex.fontly.ui.editor

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState

@OptIn(ExperimentalMaterial3Api::class)
internal suspend fun partialExpandSheet(sheetState: SheetState) = sheetState.partialExpand()
