/*
 * The shrunk style and the ready flag are remembered per text and base style. A new text or style
 * therefore starts again from the full size and stays hidden until it settles.
 */
package com.ixnerex.commonandroid.compose

import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.isUnspecified
import androidx.compose.ui.unit.sp

/**
 * One line of text that shrinks its font by steps of 10% until it fits the width, but not below
 * minFontSize; it is drawn only once the size is settled.
 */
@Composable
fun AutoSizeTextField(
    text: String,
    modifier: Modifier = Modifier,
    style: TextStyle = LocalTextStyle.current,
    color: Color = Color.Unspecified,
    fontSize: TextUnit = TextUnit.Unspecified,
    fontWeight: FontWeight? = null,
    textAlign: TextAlign = TextAlign.Unspecified,
    minFontSize: TextUnit = 8.sp,
) {
    val merged = style.merge(
        TextStyle(color = color, fontSize = fontSize, fontWeight = fontWeight, textAlign = textAlign)
    )
    // Without a given size, the text starts from 14 sp.
    val baseStyle = if (merged.fontSize.isUnspecified) merged.copy(fontSize = 14.sp) else merged
    var textStyle by remember(text, baseStyle) { mutableStateOf(baseStyle) }
    // While not ready, the text is still measured and takes its space; only drawing is held back.
    var ready by remember(text, baseStyle) { mutableStateOf(false) }
    Text(
        text = text,
        modifier = modifier.drawWithContent { if (ready) drawContent() },
        style = textStyle,
        maxLines = 1,
        softWrap = false,
        onTextLayout = { result ->
            if (result.didOverflowWidth && textStyle.fontSize.value * 0.9f >= minFontSize.value) {
                // For example, starting at 14 sp, an overflowing line tries 12.6, 11.34, 10.21,
                // 9.19 and 8.27 sp. The next step, 7.44, is under 8, so it stops at 8.27 even if
                // the text still overflows.
                textStyle = textStyle.copy(fontSize = textStyle.fontSize * 0.9f)
            } else {
                // Reached when the text fits or when the next step would fall below minFontSize.
                ready = true
            }
        }
    )
}
