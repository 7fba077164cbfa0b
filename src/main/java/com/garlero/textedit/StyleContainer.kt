/*
 * Builds the text-style editing panel and maps each style setting onto its on-screen control. Each
 * numeric setting has a MIN/MAX pair and a pair of linear helpers that convert between a stored
 * value and the 0..1 fraction the sliders work with. StyleContainer reads and writes caller-owned
 * states: color states, width and spacing states, and the mutable CanvasState and ShadowState. A
 * row of mode items writes the shared `mode` state, and a `when` on that state picks which set of
 * controls is shown below. ColorsContent is the shared palette-plus-opacity block used by those
 * panels, and TextStyleTemplateItem draws a small "A" preview tile for one TextStyleTemplate.
 */
package com.garlero.textedit

import android.graphics.Paint.Align
import android.util.Log
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import com.garlero.colorlist.ColorListContainer
import com.garlero.colorlist.ColorState
import com.garlero.colorlist.colorValue
import com.garlero.colorlist.rememberColorState
import com.garlero.engine.model.GradientColor
import com.garlero.textedit.compositionlocal.LocalTextEditorColors
import com.ixnerex.commonandroid.ui.components.CanvasState
import com.ixnerex.commonandroid.ui.components.GoodSlider
import com.ixnerex.commonandroid.ui.components.ShadowState
import com.ixnerex.commonandroid.ui.components.ValueSliderM3
import com.ixnerex.localize.R

/**
 * Log tag used by the opacity slider in ColorsContent.
 */
private const val TAG = "ColorsContainer"

/**
 * Font size range in the same units as the stored size; textSizeToPercent(133f) gives (133 - 10) /
 * 246 = 0.5, and percentToTextSize(0.5f) gives 133 back.
 */
const val TEXT_SIZE_MIN = 10f
const val TEXT_SIZE_MAX = 256f
/**
 * Neither direction clamps, so a size outside 10..256 yields a fraction below 0 or above 1.
 */
fun textSizeToPercent(value: Float) = (value - TEXT_SIZE_MIN) / (TEXT_SIZE_MAX-TEXT_SIZE_MIN)
fun percentToTextSize(value: Float) = TEXT_SIZE_MIN + value * (TEXT_SIZE_MAX-TEXT_SIZE_MIN)

/**
 * Stroke width range 0..10, so the fraction is simply width / 10; 0.3 maps to 3.0.
 */
const val STROKE_WIDTH_MIN = 0f
const val STROKE_WIDTH_MIN_MAX = 10f
private fun strokeWidthToPercent(value: Float) = (value - STROKE_WIDTH_MIN) / (STROKE_WIDTH_MIN_MAX-STROKE_WIDTH_MIN)
private fun percentToStrokeWidth(value: Float) = STROKE_WIDTH_MIN + value * (STROKE_WIDTH_MIN_MAX-STROKE_WIDTH_MIN)

/**
 * Border width uses the same 0..10 span as the stroke, so both helpers reduce to dividing or
 * multiplying by 10.
 */
const val BORDER_WIDTH_MIN = 0f
const val BORDER_WIDTH_MIN_MAX = 10f
private fun borderWidthToPercent(value: Float) = (value - BORDER_WIDTH_MIN) / (BORDER_WIDTH_MIN_MAX-BORDER_WIDTH_MIN)
private fun percentToBorderWidth(value: Float) = BORDER_WIDTH_MIN + value * (BORDER_WIDTH_MIN_MAX-BORDER_WIDTH_MIN)

/**
 * Letter spacing is symmetric around zero: a fraction of 0.5 maps to -0.3 + 0.5 * 0.6 = 0.0, and 0
 * maps to -0.3.
 */
const val LETTER_SPACING_MIN = -.3f
const val LETTER_SPACING_MAX = .3f
private fun letterSpacingToPercent(value: Float) = (value - LETTER_SPACING_MIN) / (LETTER_SPACING_MAX-LETTER_SPACING_MIN)
private fun percentToTextLetterSpacing(per: Float): Float = LETTER_SPACING_MIN + per * (LETTER_SPACING_MAX-LETTER_SPACING_MIN)

/**
 * Line spacing is stored as an Int and the MIN constant is not used by the helpers, which assume a
 * zero minimum.
 */
const val LINE_SPACING_MIN = 0
const val LINE_SPACING_MAX = 100
private fun lineSpacingToPercent(value: Int) = value.toFloat() / LINE_SPACING_MAX
/**
 * toInt truncates toward zero, so a slider fraction of 0.299 gives 29, not 30, and the round trip
 * from Int through the fraction can lose one step.
 */
private fun percentToTextLineSpacing(per: Float) = (per * LINE_SPACING_MAX).toInt()

/**
 * Shadow blur radius range; the shadow panel labels this slider with the raw fraction as a
 * percentage, so a radius of 2.5 shows as 25%.
 */
const val BLUR_RADIUS_MIN = 0f
const val BLUR_RADIUS_MAX = 10f
private fun blurRadiusToPercent(value: Float) = (value - BLUR_RADIUS_MIN) / (BLUR_RADIUS_MAX-BLUR_RADIUS_MIN)
private fun percentToBlurRadius(value: Float) = BLUR_RADIUS_MIN + value * (BLUR_RADIUS_MAX-BLUR_RADIUS_MIN)

/**
 * Shadow distance range 0..20; a fraction of 0.25 maps to a distance of 5.
 */
const val BLUR_DISTANCE_MIN = 0f
const val BLUR_DISTANCE_MAX = 20f
private fun blurDistanceToPercent(value: Float) = (value - BLUR_DISTANCE_MIN) / (BLUR_DISTANCE_MAX-BLUR_DISTANCE_MIN)
private fun percentToBlurDistance(value: Float) = BLUR_DISTANCE_MIN + value * (BLUR_DISTANCE_MAX-BLUR_DISTANCE_MIN)


/**
 * Canvas height range 0..100; the panel label prints it with "%.0fpx", so 0.456 shows as "46px"
 * while 45.6 is stored.
 */
const val CANVAS_HEIGHT_MIN = 0f
const val CANVAS_HEIGHT_MAX = 100f
private fun canvasHeightToPercent(value: Float) = (value - CANVAS_HEIGHT_MIN) / (CANVAS_HEIGHT_MAX-CANVAS_HEIGHT_MIN)
private fun percentToCanvasHeight(value: Float) = CANVAS_HEIGHT_MIN + value * (CANVAS_HEIGHT_MAX-CANVAS_HEIGHT_MIN)

/**
 * Canvas width range 0..160; a fraction of 0.5 maps to 80.
 */
const val CANVAS_WIDTH_MIN = 0f
const val CANVAS_WIDTH_MAX = 160f
private fun canvasWidthToPercent(value: Float) = (value - CANVAS_WIDTH_MIN) / (CANVAS_WIDTH_MAX-CANVAS_WIDTH_MIN)
private fun percentToCanvasWidth(value: Float) = CANVAS_WIDTH_MIN + value * (CANVAS_WIDTH_MAX-CANVAS_WIDTH_MIN)

/**
 * Horizontal canvas offset bound; the offset slider is given the symmetric range -300..300 and has
 * no fraction helpers.
 */
const val CANVAS_OFFSETX_MAX = 300f

/**
 * Vertical canvas offset bound, used as -200..200 in the same way as the horizontal one.
 */
const val CANVAS_OFFSETY_MAX = 200f

/**
 * Canvas corner radius range 0..100, converted the same linear way as height.
 */
const val CANVAS_RADIUS_MIN = 0f
const val CANVAS_RADIUS_MAX = 100f
private fun canvasRadiusToPercent(value: Float) = (value - CANVAS_RADIUS_MIN) / (CANVAS_RADIUS_MAX-CANVAS_RADIUS_MIN)
private fun percentToCanvasRadius(value: Float) = CANVAS_RADIUS_MIN + value * (CANVAS_RADIUS_MAX-CANVAS_RADIUS_MIN)

/**
 * Shows the alignment toggle, the template strip, the mode selector row and the controls for the
 * current `mode`. Every value is read from and written back into caller-owned state, so the caller
 * sees edits immediately. When `isCurrentFontColor` is true, the first two mode items are left
 * out. Any mode that `skipForColorsFonts` rejects is then forced to CANVAS.
 */
@Composable
fun StyleContainer(
    modifier: Modifier = Modifier,
    mode: MutableState<ParamMode> = remember { mutableStateOf(ParamMode.COLORS) },
    fontColorState: ColorState = rememberColorState(),
    canvasColorState: ColorState = rememberColorState(color = GradientColor(Color.White.toArgb())),
    canvasState: CanvasState,
    borderColorState: ColorState = rememberColorState(),
    borderWidth: MutableState<Float> = remember { mutableStateOf(1f) },
    strokeColorState: ColorState = rememberColorState(),
    strokeWidth: MutableState<Float> = remember { mutableStateOf(1f) },
    shadowColorState: ColorState = rememberColorState(),
    shadowState: ShadowState,
    lineSpacing: MutableState<Int> = remember { mutableStateOf(30) },
    letterSpacing: MutableState<Float> = remember { mutableStateOf(1f) },
    textAlign: MutableState<Align> = remember { mutableStateOf(Align.LEFT) },
    isCurrentFontColor: Boolean = false,
) {
    // One LazyListState per palette, held here rather than inside each panel, so each palette
    // keeps its scroll position when the user switches modes and the panel leaves composition.
    val fontListState = rememberLazyListState()

    val strokeListState = rememberLazyListState()
    val canvasListState = rememberLazyListState()
    val shadowListState = rememberLazyListState()
    val borderListState = rememberLazyListState()
    val templatesListState = rememberLazyListState()

    // Keyed on Unit, so this runs only once, on first composition; later mode changes do not
    // scroll the row again.
    LaunchedEffect(Unit) {
        // Scroll the mode list to the selected mode; the first two modes are hidden in font color mode
        val selectedGroupIndex = mode.value.ordinal
        // The row index is taken as the enum ordinal. When the first two items are omitted,
        // indexes shift down by two, e.g. ordinal 4 becomes item 2; ordinals 0 and 1 clamp to 0.
        val resultIndex = if (isCurrentFontColor) {
            maxOf(
                0,
                selectedGroupIndex - 2
            )
        } else {
            selectedGroupIndex
        }
        templatesListState.scrollToItem(resultIndex)
    }

    // Writes the state during composition, which triggers one more recomposition with CANVAS. The
    // LaunchedEffect body runs after this composition is applied, so it sees the corrected mode.
    if (isCurrentFontColor) {
        if (mode.value.skipForColorsFonts()) {
            mode.value = ParamMode.CANVAS
        }
    }

    Column(
        modifier = modifier
            .verticalScroll(rememberScrollState())
            .navigationBarsPadding()
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp, start = 16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Paint.Align has exactly LEFT, CENTER and RIGHT, so each tap moves one step around
            // the cycle LEFT → CENTER → RIGHT → LEFT, and the icon shows the current alignment.
            when (textAlign.value) {
                Align.LEFT -> alignButton(com.garlero.textedit.R.drawable.ic_align_left) {
                    textAlign.value = Align.CENTER
                }

                Align.CENTER -> alignButton(com.garlero.textedit.R.drawable.ic_align_center) {
                    textAlign.value = Align.RIGHT
                }

                Align.RIGHT -> alignButton(com.garlero.textedit.R.drawable.ic_align_right) {
                    textAlign.value = Align.LEFT
                }
            }
            Spacer(Modifier.width(8.dp))
            // Thin vertical rule separating the alignment button from the template strip; the
            // width of 2.dp and the thickness of 2.dp match so it draws as a single bar.
            Divider(
                modifier = Modifier
                    .size(width = 2.dp, height = 21.dp)
                    .align(Alignment.CenterVertically),
                color = MaterialTheme.colors.onBackground,
                thickness = 2.dp
            )

            // weight(1f) lets the template strip take whatever width remains after the button and
            // the divider.
            LazyRow(
                modifier = Modifier.weight(1f),
                contentPadding = PaddingValues(horizontal = 8.dp)
            ) {
                // Each template becomes its own lazy item. The arguments after `template` are
                // passed by position, so their order must match StyleTemplateItemContent's
                // parameter list.
                textStyleTemplates.forEach {
                    item {
                        StyleTemplateItemContent(
                            template = it,
                            canvasColorState,
                            strokeColorState,
                            strokeWidth,
                            shadowColorState,
                            shadowState,
                            fontColorState,
                            borderColorState
                        )
                    }
                }
            }
        }
        Divider(
            modifier = Modifier.padding(horizontal = 16.dp),
            color = MaterialTheme.colors.secondary
        )

        Spacer(modifier = Modifier.height(8.dp))

        // Mode selector row; it uses templatesListState, which is the state the LaunchedEffect
        // scrolls to the selected mode.
        LazyRow(
            modifier = Modifier.fillMaxWidth(),
            contentPadding = PaddingValues(8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            state = templatesListState
        ) {
            // Hiding these two items is what makes the `- 2` index shift in the LaunchedEffect
            // necessary; adding or removing an item here requires changing that offset too.
            if (!isCurrentFontColor) {
                item {
                    StyleItem1(mode)
                }
                item {
                    StyleItem2(mode)
                }
            }
            item {
                StyleItem3(mode)
            }
            item {
                StyleItem4(mode)
            }
            item {
                StyleItem5(mode)
            }
            item {
                StyleItem6(mode)
            }
        }

        Spacer(modifier = Modifier.height(6.dp))

        Box(
            modifier = Modifier.padding(horizontal = 8.dp)
        ) {
            // Only the branch for the current mode is composed. Its sliders read state fresh on
            // each recomposition, while the palettes' scroll positions come from the hoisted list
            // states.
            when (mode.value) {
                ParamMode.COLORS -> ColorsContent(
                    colorState = fontColorState,
                    isFontColor = true,
                    listState = fontListState
                )

                ParamMode.STROKE -> {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth(1f)
                    ) {
                        // Stroke color has a no-color option and no opacity slider.
                        ColorsContent(
                            colorState = strokeColorState,
                            withNoColor = true,
                            showOpacity = false,
                            listState = strokeListState
                        )
                        // The width slider only appears once a real stroke color is chosen;
                        // choosing no color hides it but keeps strokeWidth unchanged.
                        if (!strokeColorState.color.isNoColor()) {
                            Spacer(Modifier.height(16.dp))

                            // The label rounds to whole pixels while the stored width keeps its
                            // fraction; a fraction of 0.37 stores 3.7 and shows "4px".
                            ValueSliderM3(
                                modifier = Modifier
                                    .fillMaxWidth(1f)
                                    .padding(horizontal = 8.dp),
                                value = strokeWidthToPercent(strokeWidth.value),
                                title = stringResource(id = R.string.stroke_width),
                                calculateValueText = {
                                    "${"%.0f".format(percentToStrokeWidth(it))}px"
                                }
                            ) { progress ->
                                strokeWidth.value = percentToStrokeWidth(progress)
                            }
                        }
                    }
                }

                ParamMode.SPACING -> {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth(),
                    ) {
                        // Line spacing label shows the truncated Int, e.g. a fraction of 0.425
                        // shows "42pt", which is also the value stored.
                        ValueSliderM3(
                            modifier = Modifier.fillMaxWidth(),
                            value = lineSpacingToPercent(lineSpacing.value),
                            title = stringResource(id = R.string.line_spacing),
                            calculateValueText = {
                                "${percentToTextLineSpacing(it)}pt"
                            }) {
                            lineSpacing.value = percentToTextLineSpacing(it)
                        }
                        Spacer(Modifier.height(12.dp))
                        // Letter spacing keeps two decimals in the label; a fraction of 0.75
                        // stores 0.15 and shows "0.15pt".
                        ValueSliderM3(
                            modifier = Modifier.fillMaxWidth(),
                            value = letterSpacingToPercent(letterSpacing.value),
                            title = stringResource(id = R.string.letter_spacing),
                            calculateValueText = {
                                "${"%.2f".format(percentToTextLetterSpacing(it))}pt"
                            }) {
                            letterSpacing.value = percentToTextLetterSpacing(it)
                        }
                    }
                }

                ParamMode.SHADOW -> {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth(),
                    ) {
                        // Opacity is offered only when a real shadow color is picked, so choosing
                        // no color also removes the opacity slider.
                        ColorsContent(
                            colorState = shadowColorState,
                            withNoColor = true,
                            listState = shadowListState,
                            showOpacity = !shadowColorState.color.isNoColor()
                        )

                        if (!shadowColorState.color.isNoColor()) {
                            // The label shows the slider fraction as a percent rather than the
                            // radius; the stored blurRadius is the fraction scaled into 0..10.
                            ValueSliderM3(
                                modifier = Modifier
                                    .fillMaxWidth(1f)
                                    .padding(horizontal = 8.dp),
                                value = blurRadiusToPercent(shadowState.blurRadius),
                                title = stringResource(id = R.string.blur),
                                calculateValueText = {
                                    "${(it * 100).toInt()}%"
                                }) {
                                shadowState.blurRadius = percentToBlurRadius(it)
                            }

                            // Distance is likewise labelled as a percent of the slider; a fraction
                            // of 0.5 stores a distance of 10.
                            ValueSliderM3(
                                modifier = Modifier
                                    .fillMaxWidth(1f)
                                    .padding(horizontal = 8.dp),
                                value = blurDistanceToPercent(shadowState.distance),
                                title = stringResource(id = R.string.tool_distance),
                                calculateValueText = {
                                    "${(it * 100).toInt()}%"
                                }) {
                                shadowState.distance = percentToBlurDistance(it)
                            }

                            Column(
                                modifier = Modifier.fillMaxWidth(),
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {
                                Spacer(Modifier.height(8.dp))
                                // Angle slider spans -179..179 in steps of 4; each reported value
                                // is written straight into shadowState.angle.
                                GoodSlider(
                                    minDist = -179f,
                                    maxDist = 179f,
                                    step = 4f,
                                    initialValue = shadowState.angle,
                                ) {
                                    shadowState.angle = it
                                }

                                Spacer(Modifier.height(4.dp))

                                // The label truncates the angle toward zero, so -45.9 reads as
                                // -45°.
                                Text(
                                    modifier = Modifier
                                        .align(Alignment.CenterHorizontally),
                                    text = "${stringResource(R.string.tool_angle)}: ${
                                        shadowState.angle.toInt()
                                    }°",
                                    color = MaterialTheme.colors.onBackground,
                                    fontSize = 13.sp,
                                    fontWeight = FontWeight.Bold
                                )
                            }

                            Spacer(Modifier.height(16.dp))
                        }
                    }
                }

                ParamMode.CANVAS -> {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth(),
                    ) {
                        // The canvas uses the same color-plus-conditional-opacity pattern as the
                        // shadow; with no color, none of the size or offset controls are shown.
                        ColorsContent(
                            colorState = canvasColorState,
                            withNoColor = true,
                            listState = canvasListState,
                            showOpacity = !canvasColorState.color.isNoColor()
                        )

                        if (!canvasColorState.color.isNoColor()) {
                            Spacer(modifier = Modifier.height(8.dp))

                            // Corner radius label and stored value follow the same fraction
                            // mapping, e.g. 0.25 shows "25px" and stores 25.0.
                            ValueSliderM3(
                                modifier = Modifier
                                    .fillMaxWidth(1f)
                                    .padding(horizontal = 8.dp),
                                value = canvasRadiusToPercent(canvasState.cornerRadius),
                                title = stringResource(id = R.string.corner_radius),
                                calculateValueText = {
                                    "%.0fpx".format(percentToCanvasRadius(it))
                                }) {
                                canvasState.cornerRadius = percentToCanvasRadius(it)
                            }

                            ValueSliderM3(
                                modifier = Modifier
                                    .fillMaxWidth(1f)
                                    .padding(horizontal = 8.dp),
                                value = canvasHeightToPercent(canvasState.height),
                                title = stringResource(id = R.string.height),
                                calculateValueText = {
                                    "%.0fpx".format(percentToCanvasHeight(it))
                                }) {
                                canvasState.height = percentToCanvasHeight(it)
                            }
                            // A fraction of 0.5 stores a width of 80 and shows "80px".
                            ValueSliderM3(
                                modifier = Modifier
                                    .fillMaxWidth(1f)
                                    .padding(horizontal = 8.dp),
                                value = canvasWidthToPercent(canvasState.width),
                                title = stringResource(id = R.string.width),
                                calculateValueText = {
                                    "%.0fpx".format(percentToCanvasWidth(it))
                                }) {
                                canvasState.width = percentToCanvasWidth(it)
                            }

                            Spacer(Modifier.height(4.dp))

                            Column(
                                modifier = Modifier.fillMaxWidth(),
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {
                                Spacer(Modifier.height(8.dp))
                                // The vertical offset is set in steps of 4 within
                                // ±CANVAS_OFFSETY_MAX, without fraction helpers, and is written as
                                // given into canvasState.offsetY.
                                GoodSlider(
                                    minDist = -CANVAS_OFFSETY_MAX,
                                    maxDist = CANVAS_OFFSETY_MAX,
                                    step = 4f,
                                    initialValue = canvasState.offsetY,
                                ) {
                                    canvasState.offsetY = it
                                }

                                Spacer(Modifier.height(4.dp))

                                Text(
                                    modifier = Modifier
                                        .align(Alignment.CenterHorizontally),
                                    text = "${stringResource(R.string.tool_offsety)}: ${
                                        canvasState.offsetY.toInt()
                                    }",
                                    color = MaterialTheme.colors.onBackground,
                                    fontSize = 13.sp,
                                    fontWeight = FontWeight.Bold
                                )
                            }

                            Spacer(Modifier.height(4.dp))

                            Column(
                                modifier = Modifier.fillMaxWidth(),
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {
                                Spacer(Modifier.height(8.dp))
                                // The horizontal offset uses the wider ±CANVAS_OFFSETX_MAX range
                                // but is otherwise the same as the vertical one.
                                GoodSlider(
                                    minDist = -CANVAS_OFFSETX_MAX,
                                    maxDist = CANVAS_OFFSETX_MAX,
                                    step = 4f,
                                    initialValue = canvasState.offsetX,
                                ) {
                                    canvasState.offsetX = it
                                }

                                Spacer(Modifier.height(4.dp))

                                Text(
                                    modifier = Modifier
                                        .align(Alignment.CenterHorizontally),
                                    text = "${stringResource(R.string.tool_offsetx)}: ${
                                        canvasState.offsetX.toInt()
                                    }",
                                    color = MaterialTheme.colors.onBackground,
                                    fontSize = 13.sp,
                                    fontWeight = FontWeight.Bold
                                )
                            }

                            Spacer(Modifier.height(16.dp))

                        }
                    }
                }

                ParamMode.BORDER -> {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                    ) {
                        // Border color has the no-color option; opacity and width controls appear
                        // only when a color is set.
                        ColorsContent(
                            colorState = borderColorState,
                            withNoColor = true,
                            showOpacity = !borderColorState.color.isNoColor(),
                            listState = borderListState,
                        )

                        if (!borderColorState.color.isNoColor()) {
                            // Border width is shown rounded to whole pixels; a fraction of 0.15
                            // stores 1.5 and shows "2px".
                            ValueSliderM3(
                                modifier = Modifier
                                    .fillMaxWidth(1f)
                                    .padding(horizontal = 8.dp),
                                value = borderWidthToPercent(borderWidth.value),
                                title = stringResource(id = R.string.width),
                                calculateValueText = {
                                    "${"%.0f".format(percentToBorderWidth(it))}px"
                                }) {
                                borderWidth.value = percentToBorderWidth(it)
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Fixed 36dp outlined button; `selected` defaults to false, so the icon is tinted onBackground
 * unless a caller passes true.
 */
@Composable
private fun alignButton(iconRes: Int, selected: Boolean = false, onClick: () -> Unit = {}) {
    OutlinedButton(
        onClick = onClick,
        modifier = Modifier.size(36.dp),
        shape = RoundedCornerShape(10.dp),
        contentPadding = PaddingValues(8.dp),
        colors = ButtonDefaults.outlinedButtonColors(
            backgroundColor = Color.Transparent,
            contentColor = Color.Transparent
        )
    ) {
        Icon(
            painterResource(iconRes),
            "icon",
            tint = if (selected) MaterialTheme.colors.primary else MaterialTheme.colors.onBackground
        )
    }
}

/**
 * Shows the shared GradientColor.colors palette bound to `colorState`, with an optional no-color
 * entry, and below it an opacity slider when `showOpacity` is true.
 */
@Composable
fun ColorsContent(
    modifier: Modifier = Modifier,
    colorState: ColorState,
    withNoColor: Boolean = false,
    showOpacity: Boolean = true,
    isFontColor: Boolean = false,
    listState: LazyListState = rememberLazyListState(),
) {
    Column(modifier = modifier
        .fillMaxWidth(1f)
    ) {

        ColorListContainer(
            colors = GradientColor.colors,
            colorState = colorState,
            showNoColor = withNoColor,
            state = listState
        )

        if (showOpacity) {
            Spacer(modifier = Modifier.height(16.dp))

            // colorState.opacity is used as the slider fraction directly, so it is treated as a
            // 0..1 value and labelled as a percent, e.g. 0.8 shows "80%".
            ValueSliderM3(
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .padding(horizontal = 8.dp),
                value = colorState.opacity,
                title = stringResource(id = R.string.opacity),
                calculateValueText = {
                    "${(it * 100).toInt()}%"
                }) {
                colorState.opacity = it
                // Logs every slider change, which can mean many entries while dragging.
                Log.d(TAG, "ColorsContainer progress: ${it}")
            }
        }
    }
}


/**
 * Declared on BoxScope so the selection badge at the end can align to the caller's Box, outside
 * the tile's own clipped Box.
 */
@Composable
internal fun BoxScope.TextStyleTemplateItem(
    modifier: Modifier = Modifier,
    template: TextStyleTemplate,
    selected: Boolean = false,
    onClick: () -> Unit
) {
    val extendedColors = LocalTextEditorColors.current
    // Padding comes first, so the 1dp border and the clip sit 4dp inside the item. The clip
    // precedes the background, so the fill follows the 10dp rounded corners.
    Box(
        modifier = modifier
            .padding(4.dp)
            .border(1.dp, extendedColors.textStylesBorderColor, RoundedCornerShape(10.dp))
            .clip(RoundedCornerShape(10.dp))
            .background(
                template.backgroundColor
                    .takeIf { it.color != GradientColor.noColor }
                    ?.let { Color(it.colorValue()) }
                    ?: MaterialTheme.colors.secondary
            )
            .clickable(onClick = onClick)
    ) {
        // A template whose font color is no-color shows a cancel icon instead of a glyph preview,
        // and its shadow and stroke are not drawn.
        if (template.fontColor.color == GradientColor.noColor) {
            Image(
                modifier = Modifier.align(Alignment.Center),
                painter = painterResource(id = com.garlero.textedit.R.drawable.ic_cancel),
                contentDescription = "no color"
            )
        } else {
            // The offset from calculateShadowOffset, based on the template's shadow distance and
            // angle, is held in a remembered derived state for this tile.
            val shadowOffset: State<Offset> = remember {
                derivedStateOf {
                    calculateShadowOffset(template.shadowDistance, template.shadowAngle)
                }
            }
            Text(
                modifier = Modifier.align(Alignment.Center),
                text = "A",
                fontWeight = FontWeight.Bold,
                fontSize = 20.sp,
                style = TextStyle.Default.copy(
                    color = Color(template.fontColor.colorValue()),
                    shadow = (template.shadowColor.color.takeIf { it != GradientColor.noColor }?.let { color ->
                        Shadow(
                            color = Color(color.color),
                            offset = shadowOffset.value,
                            blurRadius = template.shadowBlur
                        )
                    })
                )
            )

            // The outline is a second "A" of the same size and weight drawn with a Stroke draw
            // style; zIndex(1f) places it above the filled glyph so it reads as an edge.
            if (template.strokeColor.color != GradientColor.noColor) {
                Text(
                    modifier = Modifier
                        .align(Alignment.Center)
                        .zIndex(1f),
                    text = "A",
                    fontWeight = FontWeight.Bold,
                    fontSize = 20.sp,
                    style = LocalTextStyle.current.copy(
                        color = Color(template.strokeColor.color.color),
                        drawStyle = Stroke(
                            width = template.strokeWidth,
                            miter = 0f,
                            cap = StrokeCap.Round,
                            join = StrokeJoin.Miter,
                            pathEffect = PathEffect.cornerPathEffect(0f)
                        )
                    )
                )
            }
        }
    }

    // The badge is a sibling of the tile in the caller's BoxScope, so it is pinned to the caller's
    // top-end corner and not clipped by the tile's rounded shape.
    if (selected) {
        Image(
            painter = painterResource(id = com.garlero.textedit.R.drawable.ic_selected_item),
            contentDescription = "",
            modifier = Modifier
                .align(Alignment.TopEnd)
        )
    }
}
