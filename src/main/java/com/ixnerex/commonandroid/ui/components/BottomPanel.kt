/*
 * Draws a full-width panel for the bottom of a screen: caller-supplied controls stacked above a
 * flat card, whose row holds an optional close button followed by the caller's panel content. The
 * composable keeps no state. The only event it passes back is the hide button's click, through
 * onHideClick, so whether the panel is shown is up to the caller. A private preview renders it
 * with empty slots.
 */
package com.ixnerex.commonandroid.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Surface
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

/**
 * With empty slots and both flags left at their default of true, the preview shows only the
 * divider and the close button.
 */
@Preview
@Composable
@Suppress("unused")
private fun prev () {
    Surface {
        BottomPanel(
            additionalControl = {  },
            onHideClick = {},
            panelContent = { }
        )
    }
}

@Composable
fun BottomPanel (
    modifier: Modifier = Modifier,
    showTopDivider: Boolean = true,
    showHideButton: Boolean = true,
    backgroundColor: Color = MaterialTheme.colors.secondary,
    verticalAlignment: Alignment.Vertical = Alignment.CenterVertically,
    onHideClick: () -> Unit,
    additionalControl: @Composable ColumnScope.() -> Unit,
    panelContent: @Composable RowScope.() -> Unit
) {
    // Arrangement.Bottom only moves the children down when the modifier gives the column more
    // height than they need; otherwise the column wraps its content.
    Column (
        modifier = modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Bottom,
        horizontalAlignment = Alignment.Start
    ) {
        // These controls sit outside the card, so they get the column's background rather than
        // backgroundColor.
        additionalControl()
        // contentColor reuses the surrounding LocalContentColor instead of deriving one from
        // backgroundColor. Elevation follows showTopDivider, so turning the divider off also
        // removes the shadow.
        Card (
            modifier = Modifier.fillMaxWidth(),
            shape = RectangleShape,
            backgroundColor = backgroundColor,
            contentColor = LocalContentColor.current,
            elevation = if (showTopDivider) 5.dp else 0.dp
        ) {
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                if (showTopDivider)
                    Divider(
                        modifier = Modifier.height(1.dp)
                    )
                Row (
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = verticalAlignment
                ) {
                    if (showHideButton)
                        // The button is 40dp square with zero content padding, and 6dp of padding
                        // on each side. It therefore takes 52dp of the row's width ahead of
                        // panelContent.
                        OutlinedButton (
                            onClick = onHideClick,
                            modifier = Modifier
                                .padding(horizontal = 6.dp)
                                .size(40.dp),
                            shape = RoundedCornerShape(10.dp),
                            contentPadding = PaddingValues(0.dp)
                        ) {
                            // With a null contentDescription, accessibility services get no label
                            // for this button.
                            Icon(
                                imageVector = Icons.Rounded.Close,
                                contentDescription = null
                            )
                        }
                    // The content fills the row after the button and is aligned by the
                    // verticalAlignment parameter, as the button is.
                    panelContent()
                }
            }

        }

    }
}
