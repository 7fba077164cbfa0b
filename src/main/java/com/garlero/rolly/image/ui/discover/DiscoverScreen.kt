/*
 * Renders a scrollable discovery menu of six tappable cards, each of which reports its own
 * DiscoverType to the one callback the caller supplies. DiscoverScreen stacks a full-width card,
 * two rows of two square cards and another full-width card, with 16dp gaps between them.
 * DiscoverBlock draws each card and decides whether it reacts to taps. Apart from the scroll
 * position, the screen keeps no state, and the caller decides what each DiscoverType leads to.
 */
package com.garlero.rolly.image.ui.discover

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.garlero.rolly.designsystem.PreviewPixel
import com.garlero.rolly.ui.utils.stringResource

import com.ixnerex.localize.R

/**
 * The callback defaults to an empty lambda, so without one the cards still show a ripple but a tap
 * has no effect.
 */
@Composable
fun DiscoverScreen(
    onDiscoverClick: (DiscoverType) -> Unit = {},
) {
    // Surface paints the theme's surface colour behind the whole column, so the primaryContainer
    // cards stand out against it.
    Surface {
        // Padding comes before verticalScroll, so the 16dp side margins stay fixed while the
        // content inside them scrolls.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp)
                .verticalScroll(rememberScrollState())

            ) {
            // This top spacer and the one at the end keep the first and last cards from touching
            // the edges of the scroll area.
            Spacer(modifier = Modifier.height(16.dp))
            Text(
                text = stringResource(R.string.discover_screen_title),
                color = MaterialTheme.colorScheme.onPrimaryContainer,
                fontSize = 18.sp,
                fontWeight = FontWeight.Medium,
            )
            Spacer(modifier = Modifier.height(16.dp))
            // The full-width cards pass no emoji, so their height comes only from the title and
            // subtitle text plus padding.
            DiscoverBlock(
                modifier = Modifier.fillMaxWidth(),
                title = stringResource(R.string.discover_screen_title_ask),
                subTitle = stringResource(R.string.discover_screen_subtitle_ask),
                onClick = {
                    onDiscoverClick(DiscoverType.ASK)
                }
            )
            Spacer(modifier = Modifier.height(16.dp))
            // Both cards in this row take weight(1f), so they split the width left after the 16dp
            // spacer equally, and aspectRatio(1f) then sets each height to its width. For example,
            // 360dp of width minus 32dp padding leaves 328dp, and minus the 16dp gap that gives
            // two 156dp by 156dp cards.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // Giving an emoji makes DiscoverBlock put it at the top of the square and push the
                // text towards the bottom.
                DiscoverBlock(
                    modifier = Modifier
                        .weight(1f)
                        .aspectRatio(1f),
                    title = stringResource(R.string.discover_screen_title_ai_image),
                    subTitle = stringResource(R.string.discover_screen_subtitle_ai_image),
                    emoji = stringResource(R.string.discover_screen_emoji_ai_image),
                    onClick = {
                        onDiscoverClick(DiscoverType.AI_IMAGE)
                    }
                )
                Spacer(modifier = Modifier.width(16.dp))
                DiscoverBlock(
                    modifier = Modifier
                        .weight(1f)
                        .aspectRatio(1f),
                    title = stringResource(R.string.discover_screen_title_image_to_image),
                    subTitle = stringResource(R.string.discover_screen_subtitle_image_to_image),
                    emoji = stringResource(R.string.discover_screen_emoji_image_to_image),
                    onClick = {
                        onDiscoverClick(DiscoverType.IMAGE_TO_IMAGE)
                    }
                )
            }
            Spacer(modifier = Modifier.height(16.dp))
            // The second row repeats the layout of the first, with two equal square cards.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                DiscoverBlock(
                    modifier = Modifier
                        .weight(1f)
                        .aspectRatio(1f),
                    title = stringResource(R.string.discover_screen_title_rec_text),
                    subTitle = stringResource(R.string.discover_screen_subtitle_rec_text),
                    emoji = stringResource(R.string.discover_screen_emoji_rec_text),
                    onClick = {
                        onDiscoverClick(DiscoverType.REC_TEXT)
                    }
                )
                Spacer(modifier = Modifier.width(16.dp))
                DiscoverBlock(
                    modifier = Modifier
                        .weight(1f)
                        .aspectRatio(1f),
                    title = stringResource(R.string.discover_screen_title_pdf_summary),
                    subTitle = stringResource(R.string.discover_screen_subtitle_pdf_summary),
                    emoji = stringResource(R.string.discover_screen_emoji_pdf_summary),
                    onClick = {
                        onDiscoverClick(DiscoverType.PDF_SUMMARY)
                    }
                )
            }
            Spacer(modifier = Modifier.height(16.dp))
            DiscoverBlock(
                modifier = Modifier.fillMaxWidth(),
                title = stringResource(R.string.discover_screen_title_browse_promts),
                subTitle = stringResource(R.string.discover_screen_subtitle_browse_promts),
                onClick = {
                    onDiscoverClick(DiscoverType.BROWSE_PROMTS)
                }
            )
            Spacer(modifier = Modifier.height(16.dp))
        }
    }
}

/**
 * Every call in this file leaves enabled at true, so the coming-soon overlay never appears on this
 * screen.
 */
@Composable
private fun DiscoverBlock(
    modifier: Modifier = Modifier,
    title: String,
    subTitle: String,
    emoji: String? = null,
    enabled: Boolean = true,
    onClick: () -> Unit = {}
) {
    // The clip is added after the caller's sizing modifiers and before clickable and background.
    // This way the ripple and the fill both follow the 12dp rounded corners.
    val clipped = modifier.clip(RoundedCornerShape(12.dp))
    // A disabled card gets no clickable at all, so it ignores taps and shows no ripple.
    val clickedModifier = if(enabled) {
        clipped.clickable() { onClick() }
    } else {
        clipped
    }
    Box(
        modifier =
            clickedModifier
                .background(MaterialTheme.colorScheme.primaryContainer),
        contentAlignment = Alignment.TopStart,
        ) {
        Column(
            modifier = Modifier
                .padding(16.dp)
        ) {
            if(emoji != null) {
                Text(
                    text = emoji,
                    fontSize = 32.sp,
                )
                // The weighted spacer takes up the height left inside the fixed-size square, which
                // pulls the title and subtitle down to the bottom of the card.
                Spacer(modifier = Modifier.weight(1f))
            }
            // fillMaxWidth lets long titles wrap inside the card's padded width.
            Text(
                modifier = Modifier.fillMaxWidth(),
                text = title,
                color = MaterialTheme.colorScheme.onPrimaryContainer,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                lineHeight = 18.sp,
            )
            Spacer(modifier = Modifier.height(4.dp))
            // The subtitle uses onBackground instead of onPrimaryContainer, which sets it apart
            // from the title.
            Text(
                modifier = Modifier.fillMaxWidth(),
                text = subTitle,
                color = MaterialTheme.colorScheme.onBackground,
                fontSize = 13.sp,
                fontWeight = FontWeight.Medium,
                lineHeight = 15.sp,
            )
        }
        // The overlay is declared after the Column, so the Box draws it on top. Its
        // half-transparent background dims the card content underneath.
        if(!enabled) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(MaterialTheme.colorScheme.background.copy(alpha = 0.5f)),
            ) {
                // coming soon
                Text(
                    text = stringResource(R.string.discover_screen_coming_soon),
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .padding(8.dp)
                        .background(MaterialTheme.colorScheme.background, RoundedCornerShape(12.dp))
                        .padding(horizontal = 4.dp, vertical = 2.dp),
                    color = MaterialTheme.colorScheme.onBackground,
                    fontSize = 10.sp,
                    fontWeight = FontWeight.Medium,
                )
            }
        }
    }
}

/**
 * The preview relies on the screen's default empty callback, so taps inside the preview do
 * nothing.
 */
@PreviewPixel
@Composable
private fun DiscoverScreenPreview() {
    DiscoverScreen()
}
