/*
 * Draws a ChatHeaderItem as a small centred label; the title is shown as given, with no date
 * formatting here.
 */
package com.garlero.rolly.chat.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.garlero.rolly.chat.ui.data.ChatHeaderItem

/**
 * The day a run of messages was sent, centred between them.
 */
@Composable
fun ChatDateHeader(item: ChatHeaderItem) {
    // Full width with centred content keeps the label in the middle whatever its length; 8 dp
    // above and below sets it apart from the messages.
    Box(Modifier.fillMaxWidth().padding(vertical = 8.dp), contentAlignment = Alignment.Center) {
        Text(text = item.title, color = MaterialTheme.colorScheme.onBackground, fontSize = 12.sp)
    }
}
