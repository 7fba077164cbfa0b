/*
 * Provides text-entry composables built on BasicTextField: a rounded message input, and framed
 * single-line and multiline fields with an optional title and a hint placeholder. Each framed
 * field comes in two forms. One reads and writes a caller-held MutableState<TextFieldValue>; the
 * other takes a value plus a change callback, and the state forms only unwrap and forward to it.
 * Single-line variants delegate with minLines and maxLines both 1, so every framed field ends in
 * the same BasicTextField body.
 */
package com.garlero.rolly.designsystem.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.garlero.rolly.designsystem.PreviewPixel

/**
 * Every edit is written straight back into textFieldValue, so the caller's state holds the only
 * copy of the text. The caller must remember that state across recompositions, as the preview
 * does, or typed text is lost.
 */
@Composable
fun MessageInput(
    modifier: Modifier = Modifier,
    style: TextStyle = LocalTextStyle.current,
    hint: String = "",
    enabled: Boolean = true,
    textFieldValue: MutableState<TextFieldValue>,
) {
    // One color drives the text, the cursor and, at half alpha, the hint, so all three match on
    // the primaryContainer background.
    val textColor = MaterialTheme.colorScheme.onPrimaryContainer
    BasicTextField(
        value = textFieldValue.value,
        onValueChange = { newValue -> textFieldValue.value = newValue },
        modifier = modifier,
        enabled = enabled,
        textStyle = style.merge(TextStyle(color = textColor)),
        cursorBrush = SolidColor(textColor),
        decorationBox = { innerTextField ->
            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(24.dp))
                    .background(MaterialTheme.colorScheme.primaryContainer)
                    .padding(12.dp)
            ) {
                // The hint is drawn after innerTextField in the same Box, so it overlays the empty
                // field instead of pushing it aside. It also shows over whitespace-only text,
                // because isBlank treats "   " as empty.
                innerTextField()
                // Placeholder shown while the field is empty
                if (hint.isNotBlank() && textFieldValue.value.text.isBlank()) {
                    Text(
                        text = hint,
                        modifier = Modifier.padding(start = 8.dp),
                        style = style.merge(TextStyle(color = textColor.copy(alpha = 0.5f)))
                    )
                }
            }
        }
    )
}


@Composable
fun SingleLineTextField(
    modifier: Modifier = Modifier,
    textFieldValue: MutableState<TextFieldValue>,
    title: String = "",
    hint: String = "",
    style: TextStyle = LocalTextStyle.current,
    color: Color = MaterialTheme.colorScheme.onPrimaryContainer,
) {
    // The positional arguments land as minLines = 1 and maxLines = 1 on the state overload. This
    // overload exposes no frameColor, so the default primaryContainer frame always applies.
    MultilineTextField(modifier, textFieldValue, title, hint, 1, 1, style, color)
}

@Composable
fun SingleLineTextField(
    modifier: Modifier = Modifier,
    textFieldValue: TextFieldValue,
    onTextFieldValueChange: (TextFieldValue) -> Unit,
    title: String = "",
    hint: String = "",
    style: TextStyle = LocalTextStyle.current,
    color: Color = MaterialTheme.colorScheme.onPrimaryContainer,
) {
    // Like the state form, this overload has no frameColor parameter, so single-line fields cannot
    // change their frame color.
    MultilineTextField(
        modifier = modifier,
        textFieldValue = textFieldValue,
        onTextFieldValueChange = onTextFieldValueChange,
        title = title,
        hint = hint,
        minLines = 1,
        maxLines = 1,
        style = style,
        color = color,
    )
}

@Composable
fun MultilineTextField(
    modifier: Modifier = Modifier,
    textFieldValue: MutableState<TextFieldValue>,
    title: String = "",
    hint: String = "",
    minLines: Int = 3,
    maxLines: Int = Int.MAX_VALUE,
    style: TextStyle = LocalTextStyle.current,
    color: Color = MaterialTheme.colorScheme.onPrimaryContainer,
) {
    // Passing the current value and a lambda selects the callback overload. The lambda writes into
    // the caller's state, which recomposes this field with the new value; frameColor falls back to
    // its default.
    MultilineTextField(
        modifier,
        textFieldValue.value,
        { textFieldValue.value = it },
        title = title,
        hint = hint,
        minLines = minLines,
        maxLines = maxLines,
        style = style,
        color = color,
    )
}


@Composable
fun MultilineTextField(
    modifier: Modifier = Modifier,
    textFieldValue: TextFieldValue,
    onTextFieldValueChange: (TextFieldValue) -> Unit,
    title: String = "",
    hint: String = "",
    minLines: Int = 3,
    maxLines: Int = Int.MAX_VALUE,
    style: TextStyle = LocalTextStyle.current,
    color: Color = MaterialTheme.colorScheme.onPrimaryContainer,
    frameColor: Color = MaterialTheme.colorScheme.primaryContainer,
) {
    // The hint check reads the same textFieldValue handed to BasicTextField, so the hint's
    // visibility follows the text on each recomposition. Because singleLine is false, a maxLines
    // of 1 limits only the visible height.
    BasicTextField(
        value = textFieldValue,
        onValueChange = onTextFieldValueChange,
        modifier = modifier,
        readOnly = false,
        textStyle = style.merge(TextStyle(color = color)),
        singleLine = false,
        maxLines = maxLines,
        minLines = minLines,
        cursorBrush = SolidColor(color),
        decorationBox = { content ->
            Box(
                Modifier
                    .flatFrame(frameColor)
                    .padding(top = 2.dp, bottom = 8.dp)
            ) {
                Column {
                    // With a blank title no spacers are added, and content starts right after the
                    // 2dp top padding. A title adds a 6dp spacer, the 12sp label and a 4dp spacer
                    // above the content.
                    if (title.isNotBlank()) {
                        Spacer(modifier = Modifier.height(6.dp))
                        Text(title, fontSize = 12.sp, fontWeight = FontWeight.Medium)
                        Spacer(modifier = Modifier.height(4.dp))
                    }
                    Box {
                        content()
                        // Placeholder shown while the field is empty
                        if (hint.isNotBlank() && textFieldValue.text.isBlank()) {
                            Text(
                                text = hint,
                                style = style.merge(TextStyle(color = color.copy(alpha = 0.5f)))
                            )
                        }
                    }
                }
            }
        }
    )
}


@PreviewPixel
@Composable
private fun MessageInputPreview() {
    Surface {
        // remember keeps the state across recompositions of the preview; without it, each
        // recomposition would reset the field to an empty TextFieldValue.
        MessageInput(textFieldValue = remember { mutableStateOf(TextFieldValue()) })
    }
}
