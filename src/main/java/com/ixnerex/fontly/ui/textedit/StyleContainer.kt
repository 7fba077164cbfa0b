/*
 * Builds a text-style editing panel in Jetpack Compose. A tab bar picks a section, and below it
 * sliders and color lists edit state holders that the caller passes in. StyleContainer keeps only
 * the selected tab itself, so every edit flows back to the caller through the MutableState and
 * ColorState parameters and triggers recomposition. Sliders work on a 0..1 fraction, and private
 * extension pairs map each property between its own range and that fraction in both directions.
 * StyleContent keeps its own mode that decides which single slider is visible.
 */
package com.ixnerex.fontly.ui.textedit

import android.graphics.Paint
import android.util.Log
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.TabPosition
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import android.content.Context
import com.garlero.engine.model.GradientColor
import com.ixnerex.fontly.R
import com.ixnerex.fontly.ui.components.ColorList
import com.ixnerex.fontly.ui.components.ValueSlider
import com.ixnerex.fontly.ui.components.ScrolledTab
import androidx.compose.material.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material.ScrollableTabRow
import androidx.compose.ui.unit.dp

/**
 * These bounds feed the conversions at the end of the file: fraction 0 maps to the MIN value and
 * fraction 1 to the MAX value.
 */
const val TEXT_SIZE_MAX = 256f
const val TEXT_SIZE_MIN = 10f
const val STROKE_WIDTH_MIN = 0f
/**
 * Despite its name, this is the upper bound for stroke width.
 */
const val STROKE_WIDTH_MIN_MAX = 10f
const val LETTER_SPACING_MIN = -0.3f
const val LETTER_SPACING_MAX = 0.3f
/**
 * Line spacing bounds are Ints because lineIntervalState holds an Int.
 */
const val LINE_SPACING_MIN = 0
const val LINE_SPACING_MAX = 100

/**
 * Log tag used when ColorsContent reports opacity changes.
 */
private const val TAG = "ColorsContainer"

/**
 * Resolves a localized title from string resources. The when is used as an expression with no
 * else, so it compiles only while it covers every ColorTab constant; a new constant needs a branch
 * here.
 */
fun ColorTab.title(context: Context): String {
    return when (this) {
        ColorTab.STYLE -> context.getString(R.string.color_tab_style)
        ColorTab.FILL -> context.getString(R.string.color_tab_fill)
        ColorTab.STROKE -> context.getString(R.string.color_tab_sroke)
        ColorTab.BACKGROUND -> context.getString(R.string.color_tab_background)
        ColorTab.SHADOWS -> context.getString(R.string.color_tab_shadows)
    }
}



/**
 * Main style container
 */

@Composable
fun StyleContainer(
    fillColorState: ColorState = rememberColorState(),
    strokeColorState: ColorState = rememberColorState(),
    backGroundColorState: ColorState = rememberColorState(GradientColor(-0x1)),
    textSizeState: MutableState<Float> = remember { mutableStateOf(1f) },
    letterSpacingState: MutableState<Float> = remember { mutableStateOf(1f) },
    lineIntervalState: MutableState<Int> = remember { mutableStateOf(10) },
    strokeWidthState: MutableState<Float> = remember { mutableStateOf(1f) },
    alignState: MutableState<Paint.Align> = remember { mutableStateOf(Paint.Align.LEFT) },
    hideFillStrokeColors: Boolean = false
) {

    // The selected tab is local to this composable and survives recomposition through remember. It
    // starts at STYLE, and StyleTabBar writes to it on each tab click.
    val colorTabState = remember { mutableStateOf(ColorTab.STYLE) }

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        StyleTabBar(colorTabState, hideFillStrokeColors)
        Spacer(Modifier.height(12.dp))

        // Only the section for the current tab is composed. Switching tabs drops the other
        // sections from composition, so remembered state inside them, such as StyleContent's mode,
        // starts over when they return.
        when (colorTabState.value) {
            ColorTab.STYLE ->
                StyleContent(
                    textSizeState,
                    letterSpacingState,
                    lineIntervalState,
                    alignState
                )

            ColorTab.FILL -> {
                // Fill colors are shown without the gradient option. When hideFillStrokeColors is
                // true, only the fill opacity slider appears and the stroke controls below are
                // skipped.
                ColorsContent(fillColorState, disableGradient = true, showColors = !hideFillStrokeColors)
                if (!hideFillStrokeColors) {
                    Spacer(Modifier.height(8.dp))
                    // Shares strokeWidthState with the STROKE tab. The stored width is converted
                    // to a fraction for display, and each change is converted back; for example, a
                    // fraction of 0.25 stores 2.5.
                    ValueSlider(
                        modifier = Modifier
                            .fillMaxWidth(1f)
                            .padding(horizontal = 16.dp),
                        strokeWidthState.value.strokeWidthToPercent(),
                        stringResource(R.string.stroke_width),
                        R.drawable.ic_size,
                        { "${(it * 100).toInt()}%" },
                        { strokeWidthState.value = it.percentToStrokeWidth() }
                    )
                    Spacer(Modifier.height(8.dp))
                    // Stroke colors offer a no-color choice, unlike the fill list above.
                    ColorsContent(strokeColorState, useNoColor = true)
                }
            }

            // Shows the same stroke-width slider as the FILL tab, but the stroke opacity slider is
            // always shown here.
            ColorTab.STROKE -> {
                Column(
                    modifier = Modifier.fillMaxWidth(1f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    if (!hideFillStrokeColors) {
                        ValueSlider(
                            modifier = Modifier
                                .fillMaxWidth(1f)
                                .padding(horizontal = 16.dp),
                            strokeWidthState.value.strokeWidthToPercent(),
                            stringResource(R.string.stroke_width),
                            R.drawable.ic_size,
                            { "${(it * 100).toInt()}%" },
                            { strokeWidthState.value = it.percentToStrokeWidth() }
                        )
                    }
                    Spacer(Modifier.height(8.dp))
                    // When colors are hidden, showColors removes only the palette; the opacity
                    // slider for the stroke stays.
                    ColorsContent(strokeColorState, useNoColor = true, showColors = !hideFillStrokeColors)
                }
            }

            ColorTab.BACKGROUND -> {
                // Background allows both no-color and gradient choices, and its opacity slider is
                // always shown.
                ColorsContent(backGroundColorState, useNoColor = true)
            }

            else -> {
                // Any other tab, which here means SHADOWS, shows only a placeholder text.
                Text("Something else")
            }
        }
    }
}

@Composable
fun StyleContent(
    textSizeState: MutableState<Float> = remember { mutableStateOf(1f) },
    letterSpacingState: MutableState<Float> = remember { mutableStateOf(1f) },
    lineIntervalState: MutableState<Int> = remember { mutableStateOf(10) },
    alignState: MutableState<Paint.Align> = remember { mutableStateOf(Paint.Align.LEFT) },
) {

    // Chooses which of the three sliders is visible and starts at TEXT_SIZE. The icon row below
    // writes to it.
    val modeState = remember { mutableStateOf(ParamMode.TEXT_SIZE) }

    Column(
        modifier = Modifier
            .fillMaxWidth(1f),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Box(
            modifier = Modifier.padding(horizontal = 8.dp),
            contentAlignment = Alignment.TopStart,
        ) {
            // Exactly one slider is composed at a time. The branch with no content leaves the box
            // empty for any other mode.
            when (modeState.value) {
                // Worked example: a size of 133 gives (133 - 10) / 246 = 0.5, shown as "50%".
                // Moving the slider to 0.5 stores 10 + 246 * 0.5 = 133.
                ParamMode.TEXT_SIZE -> ValueSlider(
                    modifier = Modifier.fillMaxWidth(),
                    textSizeState.value.textSizeToPercent(),
                    stringResource(R.string.text_size),
                    R.drawable.ic_text_size,
                    { "${(it * 100).toInt()}%" },
                    { textSizeState.value = it.percentToTextSize() }
                )

                // A letter spacing of 0 sits at (0 + 0.3) / 0.6 = 0.5, the middle of the slider.
                // Fraction 1 stores 0.3.
                ParamMode.SPACING -> ValueSlider(
                    modifier = Modifier.fillMaxWidth(),
                    letterSpacingState.value.letterSpacingToPercent(),
                    stringResource(R.string.letter_spacing),
                    R.drawable.ic_letter_spacing,
                    { "${(it * 100).toInt()}%" },
                    { letterSpacingState.value = it.percentToTextLetterSpacing() }
                )

                ParamMode.HEIGHT -> {
                    // The stored value is an Int, so a fraction of 0.257 stores 25 after
                    // truncation, and the slider then shows 0.25.
                    ValueSlider(
                        modifier = Modifier.fillMaxWidth(),
                        lineIntervalState.value.lineSpacingToPercent(),
                        stringResource(R.string.line_spacing),
                        R.drawable.ic_line_height,
                        { "${(it * 100).toInt()}%" },
                        { lineIntervalState.value = it.percentToTextLineSpacing() }
                    )
                }


                else -> {
                }
            }

        }
        Spacer(Modifier.width(18.dp))
        // Mode selector: each button highlights while its mode is active and switches the slider
        // above when clicked.
        LazyRow(
            modifier = Modifier.fillMaxWidth(1f),
            contentPadding = PaddingValues(8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            item {
                alignButton(
                    R.drawable.ic_text_size, modeState.value == ParamMode.TEXT_SIZE
                ) {
                    modeState.value = ParamMode.TEXT_SIZE
                }
            }
            item {
                alignButton(
                    R.drawable.ic_letter_spacing, modeState.value == ParamMode.SPACING
                ) {
                    modeState.value = ParamMode.SPACING
                }
            }
            item {
                alignButton(
                    R.drawable.ic_line_height, modeState.value == ParamMode.HEIGHT
                ) {
                    modeState.value = ParamMode.HEIGHT
                }
            }
        }

        Spacer(Modifier.width(26.dp))
        // Alignment buttons write a Paint.Align value into alignState. The one matching the
        // current value is tinted as selected.
        Row(
            Modifier
                .fillMaxWidth(1f),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            alignButton(
                R.drawable.ic_align_left, alignState.value == Paint.Align.LEFT
            ) {
                alignState.value = Paint.Align.LEFT
            }
            Spacer(Modifier.width(16.dp))
            alignButton(
                R.drawable.ic_align_center, alignState.value == Paint.Align.CENTER
            ) {
                alignState.value = Paint.Align.CENTER
            }
            Spacer(Modifier.width(16.dp))
            alignButton(
                R.drawable.ic_align_right, alignState.value == Paint.Align.RIGHT
            ) {
                alignState.value = Paint.Align.RIGHT
            }
        }
    }
}

/**
 * Borderless icon button used for both the mode and alignment rows. The background and content
 * colors are transparent and there is no elevation, so selection shows only through the icon tint:
 * primary when selected, white otherwise. The explicit tint keeps the icon visible despite the
 * transparent content color.
 */
@Composable
private fun alignButton(
    iconRes: Int, selected: Boolean = false, onClick: () -> Unit = {}
) {
    Button(
        onClick = onClick,
        modifier
        = Modifier
            .defaultMinSize(minWidth = 20.dp), //avoid the little size
        elevation = null,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = Color.Transparent, contentColor = Color.Transparent
        ),
        contentPadding = PaddingValues(8.dp)

    ) {

        Icon(
            painter = painterResource(iconRes),
            contentDescription = "icon",
            tint = if (selected) MaterialTheme.colors.primary else Color.White
        )
    }
}

/**
 * Shows an optional palette from GradientColor.colors and an opacity slider. The opacity is passed
 * to the slider as a fraction directly, with no range conversion.
 */
@Composable
fun ColorsContent(
    colorState: ColorState,
    useNoColor: Boolean = false,
    showColors: Boolean = true,
    disableGradient: Boolean = false
) {

    Column(
        modifier = Modifier.fillMaxWidth(1f),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        if (showColors) {
            ColorList(colors = GradientColor.colors, state = colorState, showNoColor = useNoColor, disableGradient = disableGradient)
            Spacer(Modifier.height(8.dp))
        }
        ValueSlider(
            modifier = Modifier
                .fillMaxWidth(1f)
                .height(36.dp)
                .padding(horizontal = 16.dp),
            colorState.opacity,
            stringResource(R.string.opacity),
            R.drawable.ic_opacity,
            { "${(it * 100).toInt()}%" },
            {
                // Writes each slider change straight into the color state and logs it.
                colorState.opacity = it
                Log.d(TAG, "ColorsContainer progress: $it")
            }
        )
    }
}

/**
 * Linear maps between a value and its 0..1 fraction. Results are not clamped, so values outside
 * the bounds give fractions below 0 or above 1.
 */
private fun Float.textSizeToPercent(): Float {
    return (this - TEXT_SIZE_MIN) / (TEXT_SIZE_MAX - TEXT_SIZE_MIN)
}

private fun Float.percentToTextSize(): Float {
    return TEXT_SIZE_MIN + (TEXT_SIZE_MAX - TEXT_SIZE_MIN) * this
}

/**
 * The stroke width range is 0..10, so a width of 2.5 maps to 0.25 and back.
 */
private fun Float.strokeWidthToPercent(): Float {
    return (this - STROKE_WIDTH_MIN) / (STROKE_WIDTH_MIN_MAX - STROKE_WIDTH_MIN)
}

private fun Float.percentToStrokeWidth(): Float {
    return STROKE_WIDTH_MIN + (STROKE_WIDTH_MIN_MAX - STROKE_WIDTH_MIN) * this
}

// letter spacing
private fun Float.letterSpacingToPercent(): Float {
    return (this - LETTER_SPACING_MIN) / (LETTER_SPACING_MAX - LETTER_SPACING_MIN)
}

private fun Float.percentToTextLetterSpacing(): Float {
    return LETTER_SPACING_MIN + (LETTER_SPACING_MAX - LETTER_SPACING_MIN) * this
}

// line spacing
private fun Int.lineSpacingToPercent(): Float {
    // Divides only by LINE_SPACING_MAX. With LINE_SPACING_MIN at 0, this matches the linear map
    // used by the other pairs; for example, 40 gives 0.4.
    return (this - LINE_SPACING_MIN) / LINE_SPACING_MAX.toFloat()
}

private fun Float.percentToTextLineSpacing(): Int {
    // toInt truncates toward zero, so the inverse is lossy: 0.999 gives 99, and only a fraction of
    // 1 reaches 100.
    return LINE_SPACING_MIN + (this * LINE_SPACING_MAX).toInt()
}


@Composable
fun StyleTabBar(selectedTab: MutableState<ColorTab>, hideStroke: Boolean = false) {
    // Holds three tabs in display order. STROKE has no entry of its own because its controls live
    // under the FILL tab, whose label can include the stroke title.
    val tabs = remember {
        mutableStateOf(
            listOf(
                ColorTab.STYLE, ColorTab.FILL, ColorTab.BACKGROUND
            )
        )
    }
    // The position in the tabs list, not the enum ordinal, drives the tab row's selection and
    // indicator.
    val selectedIndex = tabs.value.indexOf(selectedTab.value)
    val context = LocalContext.current

    ScrollableTabRow(modifier = Modifier,
        backgroundColor = MaterialTheme.colors.background,
        selectedTabIndex = selectedIndex,
        edgePadding = 16.dp,
        indicator = { tabPositions: List<TabPosition> ->
            TabRowDefaults.Indicator(
                Modifier.tabIndicatorOffset(tabPositions[selectedIndex]),
                color = MaterialTheme.colors.primary
            )
        }) {

        ScrolledTab(selectedTab.value == ColorTab.STYLE,
            { selectedTab.value = ColorTab.STYLE }) {
            Text(ColorTab.STYLE.title(context))
        }
        // Joins the fill and stroke titles with a slash unless hideStroke is set, matching what
        // the FILL section shows.
        ScrolledTab(selectedTab.value == ColorTab.FILL, { selectedTab.value = ColorTab.FILL }) {
            Text(
                if (hideStroke) ColorTab.FILL.title(context)
                else "${ColorTab.FILL.title(context)} / ${ColorTab.STROKE.title(context)}"
            )
        }
        ScrolledTab(
            selectedTab.value == ColorTab.BACKGROUND, { selectedTab.value = ColorTab.BACKGROUND }) {
            Text(ColorTab.BACKGROUND.title(context))
        }


    }
}
