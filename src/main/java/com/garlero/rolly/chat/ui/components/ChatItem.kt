/*
 * Renders one chat message in Compose as an optional header row above a rounded bubble. The header
 * holds the sender label, a thinking indicator while sending and a copy icon. The bubble holds the
 * date, the body, an optional image and a status marker overlaid at its bottom-end corner. The
 * body is structured wine data when parsedText is present, otherwise LaTeX or markdown.
 * FractionalText is a separate helper that reveals a string in random-sized chunks with a haptic
 * tick each time, exposed as a State the caller reads.
 */
package com.garlero.rolly.chat.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.compose.AsyncImage
import com.garlero.rolly.chat.latex.LatexDrawer
import com.garlero.rolly.chat.markdown.MarkdownText
import com.garlero.rolly.chat.ui.data.ChatMessageData
import com.garlero.rolly.chat.ui.data.FormattedChatData
import com.garlero.rolly.chat.ui.data.UiSendingStatus
import com.garlero.rolly.designsystem.components.ThinkingIndicator
import com.garlero.resources.R as ResourcesR
import com.ixnerex.localize.R as LocalizeR
import kotlinx.coroutines.delay
import kotlin.math.ceil
import kotlin.random.Random

private const val TAG = "ChatItem"

/**
 * Defaults to false, so LaTeX drawing stays off unless an ancestor provides true. Being static, a
 * change of the provided value recomposes the whole subtree below the provider.
 */
val LocalChatItemWebView = staticCompositionLocalOf { false }

/**
 * Returns a State that starts at "" and grows by prefixes until it holds the whole text. The
 * animation restarts only when key changes; the coroutine keeps the text captured at launch, so a
 * new text under the same key is not picked up. The remembered state is not keyed, so after a
 * restart it keeps the previous value until the first new chunk replaces it.
 */
@Composable
fun FractionalText(text: String, key: Any): State<String> {

    val result = remember { mutableStateOf("") }
    val haptic = LocalHapticFeedback.current

    LaunchedEffect(key) {

        // Steps scale with length. For 200 chars, max is ceil(8)=8 and min is ceil(2)=2, so each
        // step is 2..7 chars. For 10 chars both are 1. Empty text skips the loop and the state
        // stays "".
        val maxCharsStep = ceil((text.length / 25f).toDouble()).toInt()
        val minCharsStep = ceil((text.length / 100f).toDouble()).toInt()
        var index = 0

        while (index < text.length) {
            // upper bound must exceed the lower one, short texts give equal steps
            val randomStep = Random.nextInt(minCharsStep, maxOf(maxCharsStep, minCharsStep + 1))
            // Clamping keeps substring in range; the final chunk may be shorter than randomStep.
            index = minOf(index + randomStep, text.length)
            result.value = text.substring(0, index)
            haptic.performHapticFeedback(HapticFeedbackType.TextHandleMove)
            // The bounds give 20..99 ms. This suspension point is also where cancellation takes
            // effect when the key changes or the caller leaves composition.
            delay((Random.nextLong(20, 100)))
        }
    }

    return result
}

@Composable
fun ChatMessage(msg: ChatMessageData, isFirst:Boolean = true, onCopyClick: ((String)->Unit)? = null) {

    // Hidden messages emit nothing at all, not even the outer padding.
    if (msg.hidden) return

    Box(Modifier
        .fillMaxWidth()
        .padding(horizontal = 16.dp)) {
        Column {

            // With isFirst false, the bubble appears without sender label or copy icon, as in the
            // big preview.
            if (isFirst) {
                Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.Top) {

                    Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
                        val resId = if (msg.isUser) LocalizeR.string.chat_sender_user else LocalizeR.string.app_name_rolly
                        Text(text = stringResource(id = resId), color = MaterialTheme.colorScheme.onSurface)
                        // While SENDING, the indicator sits here and the bubble's status corner
                        // stays empty.
                        if (msg.status == UiSendingStatus.SENDING) {
                            Spacer(modifier = Modifier.width(8.dp))

                            ThinkingIndicator()
                        }
                    }

                    // The icon shows only when a callback is supplied, and it always copies the
                    // raw msg.text, even when the bubble shows parsedText.
                    if (onCopyClick != null) {
                        Icon(
                            painter = painterResource(id = ResourcesR.drawable.ic_copy),
                            contentDescription = "copy Icon",
                            modifier = Modifier
                                .clip(CircleShape)
                                .clickable {
                                    onCopyClick(msg.text)
                                }
                                .padding(4.dp),

                            tint = MaterialTheme.colorScheme.onPrimaryContainer.copy(alpha = 0.5f)
                        )
                    }

                }

                Spacer(modifier = Modifier.height(4.dp))
            }

            // This Box layers the content column and the status marker, which is aligned to
            // BottomEnd over the same area rather than below it.
            Box(
                Modifier
                .fillMaxWidth()
                .background(
                    color = MaterialTheme.colorScheme.primaryContainer,
                    shape = RoundedCornerShape(12.dp)
                )) {

                Column(modifier = Modifier.padding(16.dp)) {

                    Text(
                        text = msg.date,
                        color = MaterialTheme.colorScheme.onBackground,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Medium
                    )

                    Spacer(modifier = Modifier.height(4.dp))

                    // Structured data wins over text. The extra spacer makes the gap 12dp here
                    // versus 4dp before markdown.
                    if (msg.parsedText != null) {
                        Spacer(modifier = Modifier.height(8.dp))
                        FormattedDataMessage(msg.parsedText)
                    } else {
                        // LaTeX is used only for assistant messages whose status is SEND under a
                        // provider set to true. Any other status or a user message falls back to
                        // markdown, so text still arriving is shown as markdown.
                        val useLatex = !msg.isUser && LocalChatItemWebView.current
                        if (useLatex && msg.status == UiSendingStatus.SEND) {
                            LatexDrawer(text = msg.text)
                        } else {
                            MarkdownText(
                                text = msg.text,
                                style = MaterialTheme.typography.bodyLarge.copy(
                                    color = MaterialTheme.colorScheme.onPrimaryContainer,
                                    fontSize = 16.sp,
                                    fontWeight = FontWeight.Normal,
                                ),
                                modifier = Modifier.fillMaxWidth()
                            )
                        }
                    }

                    // Copying to a local lets the compiler smart-cast it to non-null for
                    // AsyncImage.
                    val imgUri = msg.imagePath
                    if (imgUri != null) {
                        Spacer(modifier = Modifier.height(8.dp))
                        // The image is a fixed 120dp square, cropped to fill with the theme's
                        // medium corner shape.
                        AsyncImage(
                            model = imgUri,
                            contentDescription = "message Image",
                            modifier = Modifier
                                .size(120.dp)
                                .clip(MaterialTheme.shapes.medium),
                            contentScale = ContentScale.Crop
                        )
                    }

                    // Together with the 16dp column padding, this leaves 28dp below the last
                    // content for the overlaid status marker.
                    Spacer(modifier = Modifier.height(12.dp))
                }

                when (msg.status) {
                    UiSendingStatus.SEND -> {
                        Icon(
                            painter = painterResource(ResourcesR.drawable.ic_sent_ok),
                            contentDescription = "sent ok",
                            modifier = Modifier
                                .align(Alignment.BottomEnd)
                                .padding(8.dp),

                            tint = MaterialTheme.colorScheme.primary
                        )
                    }

                    // Errors show a red localized label instead of an icon.
                    UiSendingStatus.ERROR -> {
                        Text(
                            text = stringResource(id = LocalizeR.string.error),
                            modifier = Modifier
                                .align(Alignment.BottomEnd)
                                .padding(8.dp),
                            color = Color.Red
                        )
                    }
                    UiSendingStatus.FILE_SENDING -> {
                        Text(
                            text = stringResource(id = LocalizeR.string.sending_file),
                            modifier = Modifier
                                .align(Alignment.BottomEnd)
                                .padding(8.dp),
                            color = MaterialTheme.colorScheme.onPrimaryContainer
                        )
                    }
                    UiSendingStatus.SENDING -> {}
                }
            }
        }
    }
}

@Composable
private fun FormattedDataMessage(data: FormattedChatData) {

    // Only the wine variant is handled. Each field gets a row only when not blank, so all-blank
    // data yields an empty column.
    when (data) {
        is FormattedChatData.WineFormattedChatData -> {

            Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(12.dp)) {
                if (data.data.name.isNotBlank()) {
                    WineFormatterChatItem(ResourcesR.drawable.ic_wine_name, text = data.data.name)
                }

                if (data.data.year.isNotBlank()) {
                    WineFormatterChatItem(ResourcesR.drawable.ic_wine_year, text = data.data.year)
                }
                if (data.data.region.isNotBlank()) {
                    WineFormatterChatItem(ResourcesR.drawable.ic_wine_region, text = data.data.region)
                }

                if (data.data.info.isNotBlank()) {
                    WineFormatterChatItem(ResourcesR.drawable.ic_wine_info, text = data.data.info)
                }
                if (data.data.taste.isNotBlank()) {
                    WineFormatterChatItem(ResourcesR.drawable.ic_wine_taste, text = data.data.taste)
                }
                if (data.data.facts.isNotBlank()) {
                    WineFormatterChatItem(ResourcesR.drawable.ic_wine_facts, text = data.data.facts)
                }
            }
        }
    }
}

@Composable
private fun WineFormatterChatItem(iconId: Int, text: String) {
    // Top alignment keeps the icon beside the first line when the text wraps.
    Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {

        // Of the 24dp box, 2dp top and bottom are padding, leaving a 20dp-high glyph drawn at half
        // opacity.
        Icon(
            painter = painterResource(iconId),
            contentDescription = "wine icon", modifier = Modifier
                .size(24.dp)
                .padding(vertical = 2.dp)
                .alpha(0.5f))

        Spacer(modifier = Modifier.width(8.dp))

        Text(
            text = text,
            fontSize = 16.sp
        )
    }
}

@Preview(showBackground = true, name = "Chat Message Preview")
@Composable
private fun ChatMessagePreview() {
    Surface {
        ChatMessage(msg = ChatMessageData.Preview1)
    }
}

@Preview(showBackground = true, name = "Chat Message Preview")
@Composable
private fun ChatMessageBigPreview() {
    Surface {
        // The 53-char sentence repeated 7 times gives 371 chars to test wrapping. The date is
        // empty, and false as isFirst drops the header.
        ChatMessage(
            msg = ChatMessageData(
                id = "1",
                text = "The quick brown fox jumps over the lazy dog 123456789".repeat(7),
                date = "",
                isUser = false,
                status = UiSendingStatus.SEND,
                hidden = false,
                chatId = "2"
                ),
            false
        )
    }
}
