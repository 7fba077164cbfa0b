package com.ixnerex.fontly.ui.editor

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle

/**
 * The text style of the editor's menu rows, as CommonDropdownIconMenuItem draws its label.
 */
@Composable
fun getTextStyle(): TextStyle = MaterialTheme.typography.subtitle2
