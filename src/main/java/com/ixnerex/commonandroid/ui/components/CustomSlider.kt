/*
 * Compose sliders that report a fraction between 0 and 1. The ranged ValueSlider rescales from..to
 * into that fraction and hands off to the normalised ValueSlider. That one overlays arrow icons,
 * an optional icon, a title and value text on a private CustomSlider bar coloured from
 * LocalSliderAppearance. CustomSlider draws the track as a clipped fill and turns taps and drags
 * into a clamped fraction passed up through onSetValue. ValueSliderM3 instead puts a title and
 * value text above a thumbless Material 3 Slider. None of them keeps the value: the bar moves only
 * when the caller feeds the reported value back in.
 */
package com.ixnerex.commonandroid.ui.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ProvideTextStyle
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.draw.DrawResult
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.clipRect
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.ixnerex.commonandroid.R
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * Falls back to a default SliderAppearance when no provider is present. Because it is static,
 * changing the provided value recomposes everything below the provider.
 */
val LocalSliderAppearance: ProvidableCompositionLocal<SliderAppearance>
    = staticCompositionLocalOf { SliderAppearance() }

/*---------------------------------------------------------------------------------------------------------------------------------------------
  Preview
--------------------------------------------------------------------------------------------------------------------------------------------**/
@Composable
private fun sliderPreview() {
    // This resolves to the normalised overload, because the ranged one has no defaults for from
    // and to. It shows the bar half full.
    Surface() {
        ValueSlider(iconRes = R.drawable.ic_slider_left_arrow,
                    value = 0.5f)

    }
}
/*-----------------------------------------------------------------------------------------------------
  ValueSlider
---------------------------------------------------------------------------------------------------**/
@Composable
fun  ValueSlider(modifier: Modifier = Modifier,
                 from:Float,
                 to:Float,
                 value:Float = (from + (to-from) / 2),
                 text:String = "Slider",
                 @DrawableRes iconRes: Int? = null,
                 calculateValueText: ((Float) -> String?)? = null,
                 onValueChange: (Float) -> Unit = {}
) {
    // Maps value from the from..to range into the 0..1 range the inner slider uses, and the
    // callbacks map it back. For example, with from = 10 and to = 30, a value of 20 becomes 0.5,
    // and 0.5 becomes 20 again. from and to must differ, or the division gives NaN or infinity.
    ValueSlider(
        modifier = modifier,
        value = (value - from) / (to - from),
        title = text,
        iconRes = iconRes,
        calculateValueText = remember(from,to,calculateValueText)
        { { value: Float -> calculateValueText?.run { calculateValueText((to-from)* value + from) } ?: "" } },
        onValueChange = remember(from,to,onValueChange) { { value: Float -> onValueChange((to-from)* value + from) } }
    )
}
/*-----------------------------------------------------------------------------------------------------
  ValueSlider
---------------------------------------------------------------------------------------------------**/
@Composable
fun  ValueSlider(modifier: Modifier = Modifier,
                 value:   Float = 0.5f,
                 title:   String = "Slider",
                 @DrawableRes iconRes: Int? = null,
                 calculateValueText: ((Float) -> String?)? = null,
                 onValueChange: (Float) -> Unit = {}
                 ) {
    // Read once per composition. With no provider above, this is SliderAppearance's defaults.
    val themeProvider   = LocalSliderAppearance.current

    // Keeps the newest onValueChange reachable from the pointer handler, which is remembered
    // across recompositions.
    val onChangeAction  = rememberUpdatedState(onValueChange)
    // Recomputed from value on every recomposition, so the shown text follows the value passed in.
    var valueText       = calculateValueText?.run { calculateValueText(value) }


    // Guarantees a touch area of at least 120 by 36 dp, even when the caller gives no size.
    Box( modifier = modifier.defaultMinSize(minWidth = 120.dp, minHeight=36.dp)) {


        // Slider
        CustomSlider(
            modifier = Modifier.matchParentSize(),
            value = value,
            barActiveColor = themeProvider.sliderActiveColor,
            barInactiveColor = themeProvider.sliderBackgroundColor,
            barOutlineColor = themeProvider.sliderBorderColor,
            onSetValue = {
                calculateValueText?.run { valueText = calculateValueText(it) }
                onChangeAction.value(it)
            },
        )

        // Value text and icons
        ProvideTextStyle(value = TextStyle(color = themeProvider.sliderContentColor )) {
            // Centred over the whole box and placed after the bar, so the labels are drawn on top
            // of the fill at any value.
            Row( modifier = Modifier.align(Alignment.Center),
                 horizontalArrangement = Arrangement.Start , verticalAlignment = Alignment.CenterVertically )
            {
                // The arrow icons are always shown. The icon from iconRes appears between them
                // only when one is given.
                Icon(painter = painterResource(id = R.drawable.ic_slider_left_arrow),
                     contentDescription = "",
                     tint = themeProvider.sliderContentColor)
                // When iconRes is null both 3 dp spacers remain, so the left arrow and the title
                // sit 6 dp apart.
                Spacer(modifier = Modifier.width(3.dp))
                // The given drawable is tinted with sliderContentColor like the arrows, so its own
                // colours are replaced.
                iconRes?.run { Icon(painter = painterResource(id = this), contentDescription = "", tint = themeProvider.sliderContentColor)  }
                Spacer(modifier = Modifier.width(3.dp))
                // No colour is passed here, so Material Text takes it from the TextStyle provided
                // above.
                Text(text = title, textAlign = TextAlign.Center )
                // A single 4 dp gap separates the title from the right arrow.
                Spacer(modifier = Modifier.width(4.dp))
                Icon(painter = painterResource(id = R.drawable.ic_slider_right_arrow), contentDescription = "", tint = themeProvider.sliderContentColor)
            }
            // Pinned to the right end. The 32 dp padding keeps the text clear of the bar's edge.
            valueText?.run { Text(text = this, modifier = Modifier.align(Alignment.CenterEnd).padding(end = 32.dp))          }
        }
    }
}

/*-----------------------------------------------------------------------------------------------------
  SliderM3
---------------------------------------------------------------------------------------------------**/
@Composable
fun  ValueSliderM3(modifier: Modifier= Modifier,
                   value: Float = 0.5f,
                   title: String? = null,
                   calculateValueText: ((Float) -> String?)? = null,
                   onValueChange: (Float) -> Unit = {}
             ) {
    // Computed from the incoming value on each recomposition. The header shows the caller's value
    // as formatted by calculateValueText, or nothing when that function is null or returns null.
    var valueText = calculateValueText?.run { calculateValueText(value) }

    // Stacks the header row, a 4 dp gap and the 20 dp track. The column's width comes from
    // modifier.
    Column(modifier=modifier) {
        // The 8 dp horizontal padding insets both texts from the ends of the track below.
        Row( modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 8.dp),
            horizontalArrangement = Arrangement.Start , verticalAlignment = Alignment.CenterVertically )
        {
            // A null title is drawn as empty text rather than dropped, so the value text still
            // sits at the end of the row.
            Text(text = title  ?: "", fontSize = 15.sp, fontWeight = FontWeight.Bold)
            // The weighted spacer pushes the value text to the far end of the row.
            Spacer(modifier = Modifier.weight(1f))
            // Uses the same 15 sp bold style as the title, so both read as one header line.
            Text(text = valueText  ?: "", fontSize = 15.sp, fontWeight = FontWeight.Bold)
        }

        Spacer(modifier = Modifier.height(4.dp))

        // An empty thumb leaves only the track visible, drawn in the theme's primary and secondary
        // colours.
        Slider( value, modifier = Modifier.height(20.dp),
                onValueChange = { calculateValueText?.run { valueText = calculateValueText(it) }
                                  onValueChange(it)
                },
                colors = SliderDefaults.colors(
                            activeTrackColor    =MaterialTheme.colors.primary,
                            inactiveTrackColor  =MaterialTheme.colors.secondary,
                                ),
                thumb= {}
        )

    }
}
/*---------------------------------------------------------------------------------------------------------------------------------------------
  CustomSlider
--------------------------------------------------------------------------------------------------------------------------------------------**/
@Composable
private fun CustomSlider(modifier: Modifier = Modifier,
                 value: Float = 0.5f,
                 barActiveColor: Color = MaterialTheme.colors.primary,
                 barInactiveColor: Color = MaterialTheme.colors.background,
                 barOutlineColor: Color? = null,
                 onSetValue: (Float) -> Unit = {},
) {
    // Holds the pointer x position in pixels. A drag starts from the touch point and adds each
    // horizontal delta, so the thumb follows the finger. Only the reported value is clamped, not
    // this offset.
    val offset = remember { mutableStateOf(0f) }
    // Background
    val backgroundDraw: CacheDrawScope.() -> DrawResult = remember(value, barActiveColor, barInactiveColor, barOutlineColor)
    {{
        // A radius of half the height gives pill-shaped ends.
        val cornerRadius = CornerRadius(size.height/2)
        // The cache block computes cornerRadius once per cache build, while this block runs on
        // every draw. value and the colours are remember keys, so any change yields a new lambda
        // and a rebuilt cache.
        onDrawBehind{
            // Inactive area
            drawRoundRect( color        = barInactiveColor,
                cornerRadius = cornerRadius)

            // Left active area
            clipRect(right=size.width*value) {
                // The full rounded bar is drawn and then clipped to width * value. The left end
                // stays round while the cut edge stays straight. For example, a 200 px bar at 0.25
                // shows 50 px as active.
                drawRoundRect(color        =barActiveColor,
            cornerRadius = cornerRadius)
            }

            // The outline is drawn last so its 1 px stroke sits on top of both fills.
            barOutlineColor?.run {  drawRoundRect(color        =this,
        cornerRadius = cornerRadius,
        style=Stroke(width=1f))  }
        }
    }}

    // Touch handler for pressing and dragging
    val pressHandler = remember<suspend PointerInputScope.() -> Unit>(onSetValue)
    { { coroutineScope {
        // Both detectors loop until cancelled, so each runs in its own child coroutine inside
        // coroutineScope so that taps and drags are recognised side by side.
        launch {
            // Clamps x into 0..width and then divides by width. For example, on a 200 px bar, x =
            // -10 reports 0 and x = 250 reports 1.0.
            detectTapGestures(
                onPress = {
                    offset.value = it.x
                    onSetValue(0.0f.coerceAtLeast(offset.value.coerceAtMost(size.width.toFloat())) / size.width)
                }
            )
        }
        // Starts from the touch x and then adds deltas, clamping only what is reported. For
        // example, on a 200 px bar a drag from 190 that moves 60 right reaches 250 and reports
        // 1.0. Moving 20 back leaves 230, which still reports 1.0.
        launch {
            // change.consume() marks each move as handled, so enclosing scrollables do not also
            // act on it.
            detectDragGestures(
                onDragStart = {
                    offset.value = it.x
                },
                onDrag = { change, dragAmount ->
                    offset.value +=dragAmount.x
                    val normalizedValue = 0.0f.coerceAtLeast(offset.value.coerceAtMost(size.width.toFloat())) / size.width
                    onSetValue(normalizedValue)
                    change.consume()
                }
            )
        }
    }
    }
    }

    // Main composable
    Box(modifier = modifier) {

        // Slider
        Box(modifier=Modifier
        .matchParentSize()
        .pointerInput(Unit, pressHandler))
        {
            // Background
            Spacer(modifier  = Modifier
            .matchParentSize()
            .drawWithCache(backgroundDraw))

        }

    }
}
