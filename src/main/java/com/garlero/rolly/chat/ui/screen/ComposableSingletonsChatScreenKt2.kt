/*
 * Column-scoped composable lambda taking a string and flag, ignoring both, emitting no UI.
 */
package com.garlero.rolly.chat.ui.screen

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

internal val lambda2: @Composable ColumnScope.(String, Boolean) -> Unit =
    { _: String, _: Boolean ->Unit }
