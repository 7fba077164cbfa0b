/*
 * Generic dropdown picker: a tappable block shows a title and the current value drawn by
 * selectedItem, and tapping it opens a menu of every data item drawn by listItem. Picking an item
 * writes it into the caller's MutableState and closes the menu, so the selection lives with the
 * caller while only the open/closed flag is local.
 */
package com.garlero.rolly.designsystem.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.garlero.rolly.designsystem.PreviewPixel

/**
 * listItem defaults to selectedItem, so menu rows match the shown value unless a separate renderer
 * is passed.
 */
@Composable
fun <T> RollySpinner(
    modifier: Modifier = Modifier,
    title: String = "Tone of voice",
    data: List<T>,
    framed: Boolean = true,
    currentSelected: MutableState<T>,
    selectedItem: @Composable (T) -> Unit, listItem: @Composable (T) -> Unit = selectedItem,
) {
    // remember keeps the open flag across recompositions; it starts closed each time the spinner
    // enters composition.
    var menuExpanded by remember { mutableStateOf(false) }
    val onClick = { menuExpanded = true }

    Box(
        contentAlignment = Alignment.TopStart
    ) {
        // padding comes after flatFrame or clickable, so the padded area is part of the tap
        // target.
        Column(
            modifier = (if (framed) modifier.flatFrame(onClick = onClick) else modifier.clickable(
                onClick = onClick
            )).padding(top = 8.dp, bottom = 12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = title,
                color = MaterialTheme.colorScheme.onBackground,
                fontSize = 12.sp,
                fontWeight = FontWeight.Medium
            )

            selectedItem(currentSelected.value)
        }

        // The menu anchors to the enclosing Box, and a tap outside it clears the flag through
        // onDismissRequest.
        DropdownMenu(
            expanded = menuExpanded,
            onDismissRequest = { menuExpanded = false }
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // An empty list opens an empty menu; duplicate items each get their own row.
                data.forEach { item ->
                    DropdownMenuItem(
                        text = {
                            listItem(item)
                        },
                        onClick = {
                            currentSelected.value = item
                            menuExpanded = false
                        }
                    )
                }

            }
        }
    }
}

@PreviewPixel
@Composable
private fun VoiceTypeSelectorPreview() {
    Surface {

    }
}
