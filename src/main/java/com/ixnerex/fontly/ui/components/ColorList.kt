/*
 * Renders a horizontal color picker that writes the chosen GradientColor into a shared ColorState.
 * ColorList keeps a local toggle that decides whether the row lists only gradient entries or only
 * solid ones, then draws each entry through ColorItem, whose default content paints the swatch
 * with canvasColorItem. Selection is not stored here: each item compares its color with
 * colorState.color when it recomposes, and a tap assigns its color back to that state.
 */
package com.ixnerex.fontly.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.garlero.engine.model.GradientColor
import com.ixnerex.fontly.R
import com.ixnerex.fontly.ui.textedit.ColorState

/**
 * Wraps swatch content in a tappable box and overlays the selected image in the top-end corner.
 * The caller's modifier is applied to both the outer and the inner box, so a size in it bounds
 * both, and the inner box then insets the content by 4 dp.
 */
@Composable
fun ColorItem(
    modifier: Modifier = Modifier.size(40.dp),
    color: GradientColor = GradientColor(Color.Blue.toArgb()),
    cornerRadius: Dp = 10.dp,
    selected: Boolean = false,
    colorItemContent: @Composable () -> Unit = { canvasColorItem(color, cornerRadius) },
    onClick: () -> Unit = {}
) {
    Box(modifier = modifier.clickable(onClick = onClick)) {
        Box(modifier = modifier.padding(4.dp)) {
            colorItemContent()
        }
        if (selected) Image(
            painterResource(R.drawable.ic_selected_item),
            "",
            modifier = Modifier.align(Alignment.TopEnd)
        )
    }
}

/**
 * Fills its box with the swatch, clipped to rounded corners and outlined with a 1 dp white border.
 * A gradient runs top to bottom from color to toColor, and a missing toColor falls back to 0,
 * which as an ARGB int is fully transparent.
 */
@Composable
private fun canvasColorItem(
    color: GradientColor,
    cornerRadius: Dp
) {
    val shape = RoundedCornerShape(10.dp)
    Box(
        modifier = Modifier
            .fillMaxSize()
            .clip(shape)
            .then(
                if (color.isGradient())
                    Modifier.background(Brush.verticalGradient(listOf(Color(color.color), Color(color.toColor ?: 0))))
                else Modifier.background(
                    color = Color(color.color)
                )
            )
            .border(1.dp, Color.White, shape)
    )
}

/**
 * When disableGradient is set, the toggle is hidden and state can never become true, so only
 * entries whose isGradient() is false are listed.
 */
@Composable
fun ColorList(
    modifier: Modifier = Modifier.fillMaxWidth(),
    colors: List<GradientColor>,
    colorState: ColorState,
    useNoColor: Boolean = false,
    disableGradient: Boolean = false
) {
    // False lists solid colors and true lists gradients; remember keeps the value only while this
    // composable stays in composition, so it starts again at false when re-entered.
    var state by remember {
        mutableStateOf(
            false
        )
    }
    Row(
        modifier = modifier.padding(
            start = 16.dp
        )
    ) {
        if (!disableGradient) {
            Button(
                onClick = { state = !state },
                Modifier.size(40.dp),
                shape = RoundedCornerShape(10.dp),
                colors = ButtonDefaults.buttonColors(backgroundColor = MaterialTheme.colors.surface),
                contentPadding = PaddingValues(0.dp)
            ) {
                // The icon is tinted with the theme's primary color while gradients are shown and
                // white otherwise.
                Icon(
                    painter = painterResource(id = R.drawable.ic_color_type),
                    contentDescription = "",
                    modifier = Modifier.align(Alignment.CenterVertically),
                    tint = if (state) MaterialTheme.colors.primary else Color.White,
                )
            }
            Spacer(Modifier.width(4.dp))
            Divider(
                modifier = Modifier.size(2.dp, 21.dp).align(Alignment.CenterVertically),
                color = MaterialTheme.colors.surface,
                thickness = (2).dp
            )
            Spacer(
                Modifier.width(2.dp)
            )
        }
        LazyRow(contentPadding = PaddingValues(end = 16.dp)) {
            if (useNoColor)
                // The no-color entry stores GradientColor(0), appears in both modes and counts as
                // selected whenever the current color's int is 0.
                item(key = "NoColor") {
                    ColorItem(color = GradientColor(0),
                        colorItemContent = {
                            Image(
                                painter = painterResource(id = R.drawable.nocolor),
                                contentDescription = null, modifier = Modifier.fillMaxSize()
                            )
                        },
                        selected = colorState.color.color == 0, onClick = {
                            colorState.color = GradientColor(0)
                        })
                }
            // Only gradients or only solid colors, depending on the toggle
            val list = colors.filter { it.isGradient() == state }
            // Items are keyed by position only, and selection depends on GradientColor equality
            // with the state's current value.
            items(list.size) { index ->
                val color = list[index]
                ColorItem(color = color,
                    selected = colorState.color == color,
                    onClick = {
                        colorState.color = color
                    })
            }
        }
    }
}

/**
 * Previews a default selected item: a blue 40 dp swatch with the selected image on top.
 */
@Preview
@Composable
fun ColorItemPreview() {
    ColorItem(selected = true)
}
