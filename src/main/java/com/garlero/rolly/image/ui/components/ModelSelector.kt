/*
 * Provides two generic dropdown pickers for Compose and a preview of the simpler one. Each picker
 * keeps its own remembered open flag. Tapping the anchor toggles that flag, the DropdownMenu reads
 * it, and picking a row reports the item through onSelectedItemChange and closes the menu. Neither
 * picker stores the chosen item; it only shows the selectedItem passed in, so the caller must
 * update that value in the callback for the display to change. ImageModelSelector adds per-item
 * icons, a disabled state that blocks opening and dims the anchor, and a menu shape set by a local
 * theme.
 */
package com.garlero.rolly.image.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.ixnerex.localize.R

/**
 * Shows selectedItem as a bordered, tappable label that anchors a menu of items. selectedItem is a
 * plain String, so it need not equal getText of any item.
 */
@Composable
fun <T> SpinnerComponent(
    modifier: Modifier = Modifier,
    selectedItem: String,
    items: List<T>,
    getText: (T) -> String,
    onSelectedItemChange: (T) -> Unit,
) {
    // remember keeps the open flag across recompositions. The flag is local to this call, so the
    // caller cannot open or close the menu.
    val expanded = remember { mutableStateOf(false) }
    Box(
        modifier = modifier
            .wrapContentSize()
    ) {
        // Modifier order matters here: the first padding sits outside the border, clip and border
        // draw the 8.dp rounded outline, clickable confines the ripple to that shape, and the last
        // padding spaces the text inside it.
        Text(
            text = selectedItem,
            modifier = Modifier
                .padding(horizontal = 8.dp, vertical = 8.dp)
                .clip(RoundedCornerShape(8.dp))
                .border(
                    width = 1.dp,
                    color = MaterialTheme.colorScheme.onBackground,
                    shape = RoundedCornerShape(8.dp),
                )
                .clickable {
                    // Toggling lets a second tap on the label close the menu as well as open it.
                    expanded.value = !expanded.value
                }
                .padding(8.dp)
        )

        // Dismissing only clears the flag and reports no selection.
        DropdownMenu(
            expanded = expanded.value,
            onDismissRequest = {
                expanded.value = false
            }
        ) {
            // An empty list gives an open but empty menu. Duplicate items each get their own row,
            // and each of those rows reports its own item.
            items.forEach { item ->
                DropdownMenuItem(
                    text = { Text(text = getText(item)) },
                    onClick = {
                        onSelectedItemChange(item)
                        expanded.value = false
                    },
                )
            }
        }
    }
}

/**
 * The selected value is typed T, so its label and icon come from getText and getIconRes.
 * getIconRes must return a resource id that painterResource can load.
 */
@Composable
fun <T> ImageModelSelector(
    modifier: Modifier = Modifier,
    selectedItem: T,
    items: List<T>,
    enabled: Boolean = true,
    getText: (T) -> String,
    getIconRes: (T) -> Int,
    onSelectedItemChange: (T) -> Unit
) {
    val expanded = remember { mutableStateOf(false) }
    Box(modifier = modifier.wrapContentSize()) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
        ) {
            // Shared outline. clickable is added after clip so the ripple follows the rounded
            // corners.
            val noBackgroundModifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(8.dp))
                .border(
                    width = 1.dp,
                    color = MaterialTheme.colorScheme.onBackground,
                    shape = RoundedCornerShape(8.dp),
                )
            // When disabled, no click handler is attached, so the anchor cannot open the menu.
            val listModifier = if (enabled) {
                noBackgroundModifier.clickable { expanded.value = !expanded.value }
            } else {
                noBackgroundModifier
            }
            Row(
                modifier = listModifier
                    .padding(horizontal = 16.dp, vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight(1f) gives the label column the remaining width and pushes the arrow icon
                // to the end of the row.
                Column(
                    modifier = Modifier
                        .weight(1f)
                ) {
                    Text(
                        text = stringResource(R.string.choose_model),
                        fontSize = 12.sp,
                        lineHeight = 12.sp,
                    )
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Image(
                            painter = painterResource(getIconRes(selectedItem)),
                            contentDescription = "model icon",
                            modifier = Modifier.clip(RoundedCornerShape(8.dp))
                        )
                        Text(text = getText(selectedItem))
                    }
                }
                Icon(
                    imageVector = Icons.Filled.ArrowDropDown,
                    contentDescription = "dropdown icon"
                )
            }

            // Dims the selector while it is disabled
            if (!enabled) {
                // matchParentSize sizes the overlay to the Box after its other content is
                // measured, so it covers the anchor without resizing it. Because it is drawn last,
                // it lies on top.
                Spacer(
                    modifier = Modifier
                        .fillMaxWidth()
                        .matchParentSize()
                        .clip(RoundedCornerShape(8.dp))
                        .background(
                            color = MaterialTheme.colorScheme.background.copy(alpha = 0.5f)
                        )
                )
            }
        }

        // Overrides the corner radius of the dropdown menu
        MaterialTheme(
            shapes = MaterialTheme.shapes.copy(extraSmall = RoundedCornerShape(16.dp))
        ) {
            // The theme copy above replaces only the extraSmall shape and keeps the rest of the
            // surrounding theme. fillMaxWidth(.93f) makes the menu 93 percent of the width
            // available to it.
            DropdownMenu(
                expanded = expanded.value,
                onDismissRequest = {
                    expanded.value = false
                },
                modifier = Modifier
                    .fillMaxWidth(.93f)
                    .background(MaterialTheme.colorScheme.surface),
            ) {
                // Each row calls getIconRes for its own item, so every item needs a loadable icon.
                items.forEach { item ->
                    DropdownMenuItem(
                        text = { Text(text = getText(item)) },
                        leadingIcon = {
                            Image(
                                painter = painterResource(getIconRes(item)),
                                contentDescription = "model icon",
                                modifier = Modifier.clip(RoundedCornerShape(8.dp))
                            )
                        },
                        onClick = {
                            onSelectedItemChange(item)
                            expanded.value = false
                        },
                    )
                }
            }
        }
    }
}

/**
 * Uses identity getText on strings and a no-op callback, so picking a row closes the menu while
 * the label stays "Item 1".
 */
@Preview
@Composable
fun SpinnerComponentPreview() {
    // Supplies the colorScheme that the border color reads.
    MaterialTheme {
        SpinnerComponent(
            selectedItem = "Item 1",
            items = listOf("Item 1", "Item 2", "Item 3"),
            getText = { it },
            onSelectedItemChange = {}
        )
    }
}
