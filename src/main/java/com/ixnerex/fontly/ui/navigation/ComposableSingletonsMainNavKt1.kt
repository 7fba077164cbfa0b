package com.ixnerex.fontly.ui.navigation

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import com.ixnerex.fontly.ui.theme.FontlyLoadingAnimation

// Content of the LoadingScreen in the main navigation
@Composable
internal fun ColumnScope.MainNavLoadingContent(i: Int) {
    // Shows the same animation whatever value i has.
    FontlyLoadingAnimation()
}
