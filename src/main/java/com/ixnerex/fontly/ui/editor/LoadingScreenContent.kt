package com.ixnerex.fontly.ui.editor

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

import com.ixnerex.fontly.ui.theme.FontlyLoadingAnimation

private object LoadingScreenContent {
    // The Int argument supplied by the loading screen is not used here.
    @Composable
    operator fun ColumnScope.invoke(value: Int) {
        FontlyLoadingAnimation()
    }
}
