/*
 * Styles the shared slider, tab and color-list components with the Fontly palette, and wraps the
 * common GradientButton as Fontly buttons. FontlyGradientButton fixes the gradient angle, supplies
 * a default shape, padding and colors, and passes everything else to GradientButton.
 * FontlyGradientButtonWithIcon builds on FontlyGradientButton and places a white icon and a
 * string-resource label inside it.
 */
package com.ixnerex.fontly.ui.theme

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.garlero.colorlist.ColorsListAppearance
import com.ixnerex.commonandroid.ui.Dark4
import com.ixnerex.commonandroid.ui.components.GradientButton
import com.ixnerex.commonandroid.ui.components.RoundedTabAppearance
import com.ixnerex.commonandroid.ui.components.SliderAppearance
import com.ixnerex.fontly.R

val fontlySliderAppearance = SliderAppearance(
    sliderBackgroundColor = Dark2,
    sliderBorderColor = Rose,
    sliderActiveColor = Color.White
)

/**
 * The arguments are positional, so their order must match the parameter order of
 * RoundedTabAppearance's constructor.
 */
val fontlyRoundedTabsAppearance = RoundedTabAppearance(Dark4, Rose, Color.White)

val fontlyColorListAppearance = ColorsListAppearance(
    checkIconResId = R.drawable.ic_selected_item,
    checkIconTint = Color.White
)

/**
 * Only Rose is listed, so the default gradient holds a single color.
 */
val fontlyButtonGradientColors = listOf(Rose)
val fontlyButtonGradientShape = RoundedCornerShape(32.dp)
/**
 * Every FontlyGradientButton passes this angle, and callers cannot override it the way they can
 * override shape and colors.
 */
const val fontlyButtonGradientDegrees = 100f
@Composable fun FontlyGradientButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
    enabled: Boolean = true,
    shape: Shape = fontlyButtonGradientShape,
    insetPaddingValues: PaddingValues = PaddingValues(vertical = 13.dp),
    colors: List<Color> = fontlyButtonGradientColors,
    content: @Composable RowScope.() -> Unit
) {
    // The lambda is wrapped again so that the caller's RowScope content runs in the RowScope that
    // GradientButton provides.
    GradientButton(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        shape = shape,
        gradientDegrees = fontlyButtonGradientDegrees,
        content = { content() },
        insetPadding = insetPaddingValues,
        colors = colors
    )
}
@Composable fun FontlyGradientButtonWithIcon(
    modifier: Modifier = Modifier,
    @DrawableRes
    icon: Int,
    @StringRes
    text: Int,
    onClick: () -> Unit
) {
    // Only a minimum height of 50 dp is set, so taller content can still grow the button. The
    // shape, padding and colors fall back to FontlyGradientButton's defaults.
    FontlyGradientButton(
        modifier = modifier
            .defaultMinSize(
                minHeight = 50.dp
            ),
        onClick = onClick
    ) {
        Icon(
            painter = painterResource(id = icon),
            contentDescription = "icon",
            tint = Color.White
        )
        // The 16 dp start padding separates the label from the icon in the row.
        Text(
            modifier = Modifier
                .padding(start = 16.dp),
            text = stringResource(id = text),
            color = Color.White
        )
    }
}
