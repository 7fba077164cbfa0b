/*
 * Holds two composable lambdas as object fields, built once and reused: one shows the loading
 * content, the other the download button contents.
 */
package com.ixnerex.fontly.ui.navigation

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

internal object `ComposableSingletons$MainNavKt` {

    val lambda_1: @Composable ColumnScope.(Int) -> Unit = { MainNavLoadingContent(it) }

    val lambda_2: @Composable RowScope.() -> Unit = { MainNavDownloadButtonContent() }
}
