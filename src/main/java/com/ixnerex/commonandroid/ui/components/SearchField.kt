/*
 * Renders a single-line search text field bound to a MutableState<String> that the caller owns.
 * Typing writes straight into that state and the field reads its value back, so the caller sees
 * the query by reading the same state. A clear icon appears only while the text is non-empty.
 * Pressing the keyboard's Done action hides the soft keyboard. Text, icon tint and placeholder use
 * the theme's background colour on a white surface, and the indicator line is transparent in every
 * state.
 */
package com.ixnerex.commonandroid.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.ixnerex.localize.R

/**
 * This composable keeps no state of its own. The caller must create and remember searchFieldState,
 * and every write to it triggers the recomposition that updates the field.
 */
@Composable
fun SearchField(
    modifier: Modifier = Modifier,
    searchFieldState: MutableState<String>
) {
    // The controller can be null, for example when no software keyboard is available. That is why
    // the Done handler below uses a safe call, which does nothing in that case.
    val keyboard = LocalSoftwareKeyboardController.current
    TextField(
        value = searchFieldState.value,
        onValueChange = { searchFieldState.value = it },
        modifier = modifier
            .fillMaxWidth()
            .padding(8.dp),
        textStyle = MaterialTheme.typography.h6.copy(fontSize = 17.sp, fontWeight = FontWeight.Medium),
        placeholder = { Text(stringResource(R.string.reely_search)) },
        leadingIcon = { Icon(imageVector = Icons.Default.Search, contentDescription = null) },
        trailingIcon = {
            if (searchFieldState.value.isNotEmpty()) {
                // Clicking this icon sets the value to an empty string. On the next recomposition
                // the isNotEmpty check fails, so the icon removes itself. For example, "abc"
                // becomes "" and the field returns to showing its placeholder at half alpha.
                Icon(
                    painter = painterResource(id = com.ixnerex.commonandroid.R.drawable.ic_close),
                    contentDescription = "clear icon",
                    modifier = Modifier.clickable { searchFieldState.value = "" },
                    tint = MaterialTheme.colors.background,
                )
            }
        },
        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
        keyboardActions = KeyboardActions(onDone = { keyboard?.hide() }),
        singleLine = true,
        shape = RoundedCornerShape(6.dp),
        colors = TextFieldDefaults.textFieldColors(
            textColor = MaterialTheme.colors.background,
            backgroundColor = Color.White,
            focusedIndicatorColor = Color.Transparent,
            unfocusedIndicatorColor = Color.Transparent,
            disabledIndicatorColor = Color.Transparent,
            placeholderColor = MaterialTheme.colors.background.copy(alpha = 0.5f)
        )
    )
}
