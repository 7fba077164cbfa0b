/*
 * Holds a bottom sheet's state as Compose state, so readers recompose on change. hideDialog closes
 * the sheet only by clearing visibleState. It leaves content alone and does not call onDismiss.
 */
package com.ixnerex.commonandroid.ui.bottomsheet.m3

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * What BottomSheetModalLayoutM3 shows: the sheet is up while visibleState is true, with content
 * as its body.
 */
class BottomSheetDataM3(
    val visibleState: MutableState<Boolean> = mutableStateOf(false),
    val content: MutableState<@Composable () -> Unit> = mutableStateOf({}),
    val onDismiss: () -> Unit = {},
)

fun hideDialog(data: BottomSheetDataM3) {
    data.visibleState.value = false
}
