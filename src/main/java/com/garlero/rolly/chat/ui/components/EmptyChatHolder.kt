/*
 * Renders the empty-chat screen as a scrolling list: a centered greeting, then the predefined
 * prompt entries, where headers show an icon beside a bold title and prompts are tappable cards. A
 * tap on a card resolves its string resource and passes that text up through onStartNewChat.
 * EmptyHolderShade draws a vertical fade from transparent to the theme background. The preview
 * builds a sample data source with one header and two prompts.
 */
package com.garlero.rolly.chat.ui.components

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.garlero.rolly.chat.R
import com.garlero.rolly.chat.data.PredefinedPromptsDataSource
import com.garlero.rolly.chat.oldchat.data.PromptHeaderData
import com.garlero.rolly.chat.oldchat.data.PromptItemData
import com.garlero.rolly.designsystem.PreviewPixel

@Composable
fun EmptyChatHolder(
    modifier: Modifier = Modifier,
    onStartNewChat: (String) -> Unit = {},
    predefinedItems: PredefinedPromptsDataSource
) {
    // The 324.dp top padding pushes the greeting down the screen, and spacedBy puts 12.dp between
    // every item, the greeting included.
    LazyColumn(
        modifier = modifier,
        contentPadding = PaddingValues(top = 324.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        item {
            Text(
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Center,
                text = "How can I help you today ?",
                fontSize = 18.sp
            )
        }

        // Each entry is chosen by its runtime type, and an entry that is neither a header nor a
        // prompt emits nothing in its slot.
        items(predefinedItems.items) { data ->
            when (data) {
                is PromptHeaderData -> {
                    PromptItemHeader(data)
                }

                is PromptItemData -> {
                    // Forwards the already-resolved title text, not the resource id, to the
                    // caller.
                    PromptItem(data, onClick = { title -> onStartNewChat(title) })
                }
            }
        }
    }
}

@Composable
fun PromptItemHeader(data: PromptHeaderData) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center
    ) {
        Icon(
            painter = painterResource(id = data.icon),
            contentDescription = "header icon",
            tint = MaterialTheme.colorScheme.onSurface
        )
        Spacer(modifier = Modifier.width(8.dp))
        Text(
            text = stringResource(id = data.title),
            color = MaterialTheme.colorScheme.onSurface,
            fontWeight = FontWeight.Bold
        )
    }
}

@Composable
fun PromptItem(data: PromptItemData, onClick: (String) -> Unit = {}) {
    // Resolved during composition because stringResource is composable, so the click lambda
    // captures the localized text.
    val title = stringResource(id = data.title)
    // Modifier order matters: clip comes before background so the fill is rounded, and clickable
    // comes before padding so the whole card, padding included, is the touch target.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(16.dp))
            .background(MaterialTheme.colorScheme.primaryContainer)
            .clickable {
                onClick(title)
            }
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = title,
            color = MaterialTheme.colorScheme.onPrimaryContainer,
            fontSize = 16.sp
        )
    }
}

@Composable
fun EmptyHolderShade(modifier: Modifier = Modifier) {
    // Read here because the Canvas draw lambda is not composable and cannot access MaterialTheme.
    val color = MaterialTheme.colorScheme.background
    Canvas(modifier = modifier) {
        // The gradient runs straight down from the top edge to the bottom edge. On a 200px-tall
        // canvas, the top row is transparent, the row at 100px is halfway to the background color,
        // and the bottom row is solid background.
        val brush = Brush.linearGradient(
            colors = listOf(Color.Transparent, color),
            start = Offset(0f, 0f),
            end = Offset(0f, size.height)
        )
        drawRect(brush, size = Size(size.width, size.height))
    }

}

/**
 * Renders the screen with a header and two explore prompts so the layout can be checked without
 * real data.
 */
@PreviewPixel
@Composable
fun EmptyChatHolderPreview() {
    Surface {
        EmptyChatHolder(
            predefinedItems = PredefinedPromptsDataSource(
                listOf(
                    PromptHeaderData(
                        R.drawable.ic_search,
                        R.string.prompt_header_explore
                    ),
                    PromptItemData(R.string.prompt_item_explore_1),
                    PromptItemData(R.string.prompt_item_explore_2),
                )
            )
        )
    }
}
