/*
 * Suspends until the given bottom sheet finishes expanding, delegating entirely to
 * SheetState.expand.
 */
package com.garlero.rolly.tasks.ui.create

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState

@OptIn(ExperimentalMaterial3Api::class)
@Suppress("FunctionName")
private suspend fun expandSheet(sheetState: SheetState) = sheetState.expand()
