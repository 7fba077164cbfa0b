/*
 * Shows a centered placeholder for an empty screen: a tinted icon inside a circular ring, a
 * centered caption and, optionally, a long vertical arrow drawable near the bottom. Weighted
 * spacers place the icon and caption in the upper part of whatever height the caller's modifier
 * gives the column.
 */
package com.garlero.rolly.ui

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.garlero.resources.R
import com.garlero.rolly.designsystem.PreviewPixel

/**
 * The default color is read from MaterialTheme when the function is called, so the caller must be
 * inside a theme.
 */
@Composable
fun EmptyScreen(
    modifier: Modifier = Modifier,
    icon: Int = R.drawable.ic_tab_ai_image,
    text: String = "Empty screen",
    color: Color = MaterialTheme.colorScheme.primary,
    showArrow: Boolean = true
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The 2f and 1.5f weights split the height left over by the fixed-size children 4:3 around
        // the icon and caption; for example, 350dp free gives 200dp above and 150dp below.
        Spacer(modifier = Modifier.weight(2f))
        // Size comes before the border and padding, so the ring is drawn around the full 64dp box
        // and the glyph is inset to 32dp (64 minus 16 on each side).
        Icon(
            painter = painterResource(id = icon),
            contentDescription = "empty screen icon",
            modifier = Modifier
                .size(64.dp)
                .border(3.dp, color, CircleShape)
                .padding(16.dp),
            tint = color
        )
        Spacer(modifier = Modifier.height(20.dp))
        Text(
            text = text,
            textAlign = TextAlign.Center,
            fontSize = 16.sp,
        )
        Spacer(modifier = Modifier.weight(1.5f))
        // The arrow ignores color and uses onBackground instead; its 24dp bottom spacer goes away
        // with it, so when showArrow is false the lower weighted spacer reaches the bottom edge.
        if (showArrow) {
            Icon(
                painter =  painterResource(id = R.drawable.arrow_long_vertical),
                contentDescription = "arrow",
                tint = MaterialTheme.colorScheme.onBackground,
            )
            Spacer(modifier = Modifier.height(24.dp))
        }
    }
}

@PreviewPixel
@Composable
private fun PreviewEmptyScreen() {
    Surface {
        EmptyScreen()
    }
}
