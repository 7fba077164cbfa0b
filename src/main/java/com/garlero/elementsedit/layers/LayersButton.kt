/*
 * Draws a layer icon with a small round badge pinned to its top-end corner that shows a layer
 * count. The caller supplies the count, and any size or click behaviour, through the modifier; the
 * preview renders it with a two-digit count.
 */
package com.garlero.elementsedit.layers

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.garlero.elementsedit.R

@Composable
fun LayersButton(modifier: Modifier = Modifier, count: Int = 0) {
    Box(
        modifier = modifier
    ) {
        Icon(
            painter = painterResource(id = R.drawable.ic_layer),
            contentDescription = null,
            modifier = Modifier.padding(12.dp),
            tint = MaterialTheme.colors.onBackground
        )
        // The badge has a fixed 20dp height and a 20dp minimum width, so one digit shows as a
        // circle while a wider count such as 10 stretches it into a pill. The 20sp line height
        // matches that height to center the digits, and the background is drawn after the 4dp
        // outer padding so it sits inset from the corner.
        Text(
            text = "$count",
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(4.dp)
                .height(20.dp)
                .widthIn(20.dp)
                .background(MaterialTheme.colors.primary, CircleShape)
                .padding(horizontal = 2.dp),
            color = MaterialTheme.colors.onBackground,
            fontSize = 12.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            lineHeight = 20.sp,
        )
    }
}

@Preview(showSystemUi = true, showBackground = true)
@Composable
private fun PreviewButton() {
    LayersButton(count = 10)
}
