/*
 * Suspends while the given bottom sheet animates to its hidden state.
 */
package com.ixnerex.fontly.ui.editor

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState

@OptIn(ExperimentalMaterial3Api::class)
internal suspend fun hideSheet(sheetState: SheetState) = sheetState.hide()
