/*
 * A column-scoped composable lambda that ignores both arguments and draws nothing.
 */
package com.garlero.rolly.chat.ui.screen

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

internal val lambda1: @Composable ColumnScope.(String, Boolean) -> Unit =
    { _: String, _: Boolean ->Unit }
