/*
 * Draws a rounded style tile with an image, a title in the bottom-left corner and, when selected,
 * a primary-colored border and a check badge in the top-right corner. The tile has no size of its
 * own, so the caller sets it through the modifier; the preview uses 100 dp.
 */
package com.garlero.rolly.image.ui.image.config

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.garlero.resources.R
import com.garlero.rolly.designsystem.PreviewPixel

@Composable
fun ChooseStyleItem(
    modifier: Modifier = Modifier,
    title: String,
    @DrawableRes imageResId: Int,
    selected: Boolean = true,
) {
    // The caller's modifier comes first, so its size holds for the clip and the border alike; the
    // clip cuts the image corners to the same 16 dp radius the border draws.
    val mdf = modifier.clip(RoundedCornerShape(16.dp))
    Box(
        modifier = if (selected) mdf.border(
            2.dp,
            MaterialTheme.colorScheme.primary,
            RoundedCornerShape(16.dp),
        ) else mdf,
        contentAlignment = Alignment.TopStart,
    ) {
        // The image fills the Box, so the picture takes the whole tile and the other children are
        // drawn over it.
        Image(
            painter = painterResource(imageResId),
            contentDescription = "style image",
            modifier = Modifier
                .fillMaxSize(),
        )
        if (selected) {
            // Padding and size come before background, so the circle is 16 dp across and sits 8 dp
            // in from the top-right corner.
            Icon(
                painter = painterResource(R.drawable.ic_check),
                contentDescription = "icon check",
                modifier = Modifier
                    .padding(8.dp)
                    .size(16.dp)
                    .background(
                        color = MaterialTheme.colorScheme.primary,
                        shape = CircleShape,
                    )
                    .align(Alignment.TopEnd),
                tint = MaterialTheme.colorScheme.onPrimary,
            )
        }
        // The title is the last child, so it is drawn over the image in the bottom-left corner.
        Text(
            text = title,
            modifier = Modifier
                .padding(8.dp)
                .align(Alignment.BottomStart),
            color = Color.White,
            fontSize = 9.sp,
        )
    }
}

@PreviewPixel
@Composable
private fun ChooseStyleItemPreview() {
    // The fourth positional argument sets selected to false, so the preview shows the tile without
    // border or badge.
    ChooseStyleItem(
        Modifier.size(100.dp),
        "Enhance",
        R.drawable.img_image_style_enchance,
        false,
    )
}
