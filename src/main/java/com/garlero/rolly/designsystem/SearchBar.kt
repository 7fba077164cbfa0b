/*
 * Two overloads of one rounded, single-line outlined field with a search icon. They differ only in
 * whether the caller keeps a String or a TextFieldValue, and both are fully controlled, showing
 * only what the caller passes back.
 */
package com.garlero.rolly.designsystem

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp

/**
 * A one-line search field; the caller holds the text.
 */
@Composable
fun SearchBar(
    modifier: Modifier = Modifier,
    value: String,
    onValueChanged: (String) -> Unit,
    placeholderText: String = "",
) {
    OutlinedTextField(
        value = value,
        onValueChange = onValueChanged,
        modifier = modifier.fillMaxWidth(),
        placeholder = { Text(placeholderText) },
        leadingIcon = { Icon(Icons.Filled.Search, contentDescription = null) },
        singleLine = true,
        shape = RoundedCornerShape(28.dp),
    )
}

/**
 * The same field for callers that keep the cursor and selection in a TextFieldValue.
 */
@Composable
fun SearchBar(
    modifier: Modifier = Modifier,
    value: TextFieldValue,
    placeholder: String = "",
    onValueChange: (TextFieldValue) -> Unit,
) {
    // The parameter order differs here: onValueChange comes last, so a trailing lambda works in
    // this overload but not in the String one.
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier.fillMaxWidth(),
        placeholder = { Text(placeholder) },
        leadingIcon = { Icon(Icons.Filled.Search, contentDescription = null) },
        singleLine = true,
        shape = RoundedCornerShape(28.dp),
    )
}
