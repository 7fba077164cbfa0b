/*
 * Wraps a tab's title in a data class and draws it as plain text with 12 dp of vertical padding.
 */
package com.garlero.rolly.designsystem.components

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.padding

data class TabItemData(val title: String)

@Composable
fun TabText(data: TabItemData) {
    Text(text = data.title, modifier = Modifier.padding(vertical = 12.dp))
}
