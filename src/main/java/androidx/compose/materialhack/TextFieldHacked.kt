/*
 * Builds a Material filled text field from BasicTextField and
 * TextFieldDefaults.TextFieldDecorationBox, passing onTextLayout through to the basic field and
 * letting the caller pick the cursor colour. Colours come from the given TextFieldColors for the
 * enabled state. The same interactionSource, visualTransformation and shape go to both the field
 * and its decoration box, so focus and indicator styling stay in step with the text.
 */
package androidx.compose.materialhack

import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.TextFieldColors
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.takeOrElse
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation

/**
 * A material TextField that also reports its text layout (onTextLayout) and takes its own cursor
 * colour.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun TextFieldHacked(
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    textStyle: TextStyle = LocalTextStyle.current,
    placeholder: @Composable (() -> Unit)? = null,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    shape: Shape = TextFieldDefaults.TextFieldShape,
    colors: TextFieldColors = TextFieldDefaults.textFieldColors(),
    onTextLayout: (TextLayoutResult) -> Unit = {},
    cursorColor: Color = Color.Unspecified,
) {
    // An explicit colour in textStyle wins; only a Color.Unspecified one falls back to the
    // colours' text colour for the enabled state, and merging it back below keeps every other
    // style attribute.
    val textColor = textStyle.color.takeOrElse { colors.textColor(enabled).value }
    // The background is drawn by a modifier in the same shape the decoration box gets. singleLine
    // is always false here. A Color.Unspecified cursorColor falls back to
    // colors.cursorColor(false), the non-error cursor colour.
    BasicTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier.background(colors.backgroundColor(enabled).value, shape),
        enabled = enabled,
        readOnly = readOnly,
        textStyle = textStyle.merge(TextStyle(color = textColor)),
        visualTransformation = visualTransformation,
        onTextLayout = onTextLayout,
        interactionSource = interactionSource,
        cursorBrush = SolidColor(cursorColor.takeOrElse { colors.cursorColor(false).value }),
        decorationBox = { innerTextField ->
            TextFieldDefaults.TextFieldDecorationBox(
                value = value.text,
                innerTextField = innerTextField,
                enabled = enabled,
                singleLine = false,
                visualTransformation = visualTransformation,
                interactionSource = interactionSource,
                placeholder = placeholder,
                shape = shape,
                colors = colors,
            )
        }
    )
}
