/*
 * Renders a horizontal strip of color swatches and a color-picker dialog that write the chosen
 * color into a shared ColorState. ColorListContainer holds the solid/gradient toggle and the
 * dialog's visibility flag, then hands them to ColorList, which lists the optional no-color tile,
 * the picker tile, the bookmarked colors from ColorPickerViewModel and the caller's palette
 * filtered by the toggle. Tapping the picker tile sets the flag, and PickColorDialog syncs a
 * ColorPickerController with a hex text field. Confirming copies the controller's color and alpha
 * into ColorState and clears the flag. Sizes and corner radius come from
 * LocalColorsListAppearance.
 */
package com.garlero.colorlist

import android.util.Log
import androidx.annotation.DrawableRes
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.darkColors
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.github.skydoves.colorpicker.compose.AlphaSlider
import com.github.skydoves.colorpicker.compose.AlphaTile
import com.github.skydoves.colorpicker.compose.BrightnessSlider
import com.github.skydoves.colorpicker.compose.ColorEnvelope
import com.github.skydoves.colorpicker.compose.ColorPickerController
import com.github.skydoves.colorpicker.compose.HsvColorPicker
import com.github.skydoves.colorpicker.compose.rememberColorPickerController
import com.garlero.engine.model.GradientColor
import com.garlero.resources.R
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

private const val TAG = "ColorsList"


/**
 * Readers get a default ColorsListAppearance unless an ancestor provides one; being static, a
 * newly provided value recomposes the whole subtree below the provider rather than only its
 * readers.
 */
val LocalColorsListAppearance: ProvidableCompositionLocal<ColorsListAppearance> =
    staticCompositionLocalOf { ColorsListAppearance() }

/**
 * Draws one swatch filling its given size, clipped and outlined with the same rounded shape so the
 * 1 dp border follows the corners.
 */
@Composable
private fun CanvasColorItem(
    modifier: Modifier = Modifier,
    color: GradientColor,
    cornerRadius: Dp,
    borderColor: Color = Color.White,
    content: @Composable BoxScope.() -> Unit = {},
) {
    Box(
        modifier = modifier
            .fillMaxSize()
            .clip(RoundedCornerShape(cornerRadius))
            .let {
                if (color.isGradient()) {
                    // A gradient runs from color at the top to toColor at the bottom; a null
                    // toColor falls back to ARGB 0, so the gradient fades to fully transparent.
                    it.background(Brush.verticalGradient(listOf(Color(color.color), Color(color.toColor ?: 0))))
                } else {
                    it.background(Color(color.color))
                }
            }
            .border(
                width = 1.dp,
                color = borderColor,
                shape = RoundedCornerShape(cornerRadius)
            ),
    ) {
        content()
    }
}

/**
 * Wraps CanvasColorItem with a click target sized from the current appearance and an optional
 * badge icon in the top-end corner.
 */
@Composable
private fun ColorItem(
    modifier: Modifier = Modifier,
    color: GradientColor = GradientColor(0xFF0000FF.toInt()),
    borderColor: Color = Color.White,
    showIcon: Boolean = false,
    @DrawableRes iconRes: Int,
    content: @Composable BoxScope.() -> Unit = {},
    onClick: () -> Unit = {},
) {
    val appearance = LocalColorsListAppearance.current
    val contentColor = LocalContentColor.current
    val interactionSource = remember {
        MutableInteractionSource()
    }
    // An unbounded ripple tinted with the content color at 15% alpha; it is remembered without
    // keys, so a later change of content color does not rebuild it.
    val indication = remember { ripple(false, color = contentColor.copy(0.15f)) }
    Box(modifier = modifier) {
        // The 4 dp inset keeps a gap around the swatch, so the badge aligned to the outer box's
        // top-end corner overlaps the swatch edge instead of being clipped by it.
        Box(modifier = Modifier.padding(4.dp)) {
            CanvasColorItem(
                modifier = Modifier
                    .size(
                        appearance.itemWidth,
                        appearance.itemHeight
                    )
                    .clickable(
                        interactionSource = interactionSource,
                        indication = indication,
                        onClick = onClick,
                        role = Role.Button
                    ),
                color = color,
                cornerRadius = appearance.cornerRadius,
                borderColor = borderColor,
                content = content
            )
        }
        // Callers pass showIcon as isGradient(), so only gradient swatches get the badge even
        // though iconRes is always supplied.
        if (showIcon) {
            Image(
                painter = painterResource(id = iconRes),
                contentDescription = "",
                modifier = Modifier.align(Alignment.TopEnd),
            )
        }
    }
}

/**
 * Owns the UI state that ColorList and the dialog share: whether gradients or solid colors are
 * shown, and whether the picker dialog is open.
 */
@Composable
fun ColorListContainer(
    modifier: Modifier = Modifier
        .fillMaxWidth()
        .padding(start = 16.dp),
    colors: List<GradientColor>,
    colorState: ColorState,
    showNoColor: Boolean = false,
    showPicker: Boolean = true,
    hideToggle: Boolean = false,
    startGradient: Boolean = false,
    state: LazyListState = rememberLazyListState()
) {
    val appearance = LocalColorsListAppearance.current
    // Seeded from startGradient only on first composition; later changes to the parameter are
    // ignored because remember has no key.
    val isGradient = remember {
        mutableStateOf(startGradient)
    }
    val showColorPicker = remember {
        mutableStateOf(false)
    }
    // The controller is created here rather than inside the dialog, so it outlives each opening of
    // the dialog.
    val controller = rememberColorPickerController()

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {

        // When hideToggle is true, the toggle button, the divider and both spacers are all
        // dropped, and the list starts at the row's left edge.
        if (hideToggle.not()) {
            Button(
                onClick = { isGradient.value = !isGradient.value },
                modifier = Modifier.size(appearance.itemWidth, appearance.itemHeight),
                shape = RoundedCornerShape(10.dp),
                colors = ButtonDefaults.buttonColors(backgroundColor = MaterialTheme.colors.surface),
                contentPadding = PaddingValues(0.dp)
            ) {
                // The tint shows the toggle state: primary when gradients are listed, onBackground
                // when solid colors are.
                Icon(
                    painter = painterResource(id = R.drawable.ic_color_type),
                    contentDescription = "",
                    modifier = Modifier.align(Alignment.CenterVertically),
                    tint = if (isGradient.value) MaterialTheme.colors.primary else MaterialTheme.colors.onBackground
                )
            }

            Spacer(Modifier.width(4.dp))
            Divider(
                modifier = Modifier
                    .size(2.dp, 21.dp)
                    .align(Alignment.CenterVertically),
                color = MaterialTheme.colors.surface,
                thickness = 2.dp,
                startIndent = 0.dp,
            )
            Spacer(Modifier.width(2.dp))
        }

        // The picker tile sets showColorPicker, which makes the block below compose the dialog on
        // the next recomposition.
        ColorList(
            colors = colors,
            colorState = colorState,
            showNoColor = showNoColor,
            showPicker = showPicker,
            gradient = isGradient.value,
            onPickerClick = { showColorPicker.value = true },
            state = state,
            model = hiltViewModel()
        )

    }


    // The dialog sits outside the Row; it is composed only while the flag is true, and it clears
    // the flag itself on dismiss or confirm.
    if (showColorPicker.value) {
        PickColorDialog(showColorPicker, controller, colorState, hiltViewModel())
    }
}

/**
 * Keeps the controller, the hex text and the view model in step. Changes from the wheel or sliders
 * reach the text only when flagged fromUser, and typed hex drives the controller with fromUser
 * false, so typing never rewrites the field under the cursor.
 */
@Composable
private fun PickColorDialog(
    showColorPicker: MutableState<Boolean>,
    controller: ColorPickerController,
    colorState: ColorState,
    model: ColorPickerViewModel = hiltViewModel()
) {
    // Holds only the RGB part without '#'; it starts as FFFFFF until the first user-flagged color
    // arrives from the picker.
    val hexCode = remember { mutableStateOf("FFFFFF") }
    val color = LocalFocusManager.current
    val focusRequester = remember { FocusRequester() }

    // Reads false until the view model's flow first emits, so the bookmark icon starts unfilled.
    val bookmarkColor = model.isBookmarked().collectAsState(false)
    // Observes every change of the controller's selected color for as long as the dialog is in
    // composition, and reports each one to the view model as an ARGB int.
    LaunchedEffect(Unit) {
        snapshotFlow { controller.selectedColor.value }
            .onEach {
                // An exactly transparent black color (ARGB 0) is replaced with opaque white. That
                // reselection emits again, so white is reported after the zero value.
                if (controller.selectedColor.value.alpha == 0f && controller.selectedColor.value.toArgb() == 0) {
                    controller.selectByColor(Color.White, true)
                }
                model.updateLastSelectedColor(it.toArgb())
            }.launchIn(this)
    }
    // Runs once when the dialog enters composition, loading the current ColorState color into the
    // wheel. Passing true makes onColorChanged treat it as user input, which also overwrites the
    // FFFFFF placeholder in the hex field.
    LaunchedEffect(Unit) {
        controller.selectByColor(colorState.composeColor, true)
    }
    androidx.compose.ui.window.Dialog(onDismissRequest = { showColorPicker.value = false }) {
        val keyboardController = LocalSoftwareKeyboardController.current
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(16.dp))
                .background(MaterialTheme.colors.surface)
                .padding(16.dp)
        ) {
            Box() {

                HsvColorPicker(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(300.dp)
                        .padding(8.dp),
                    controller = controller,
                    onColorChanged = { colorEnvelope: ColorEnvelope ->
                        if (colorEnvelope.fromUser) {
                            // Drops the first two characters of the envelope's hex code; for an
                            // AARRGGBB code such as FF336699 the field gets 336699.
                            hexCode.value = colorEnvelope.hexCode.substring(2)
                        }
                        Log.d("bbb", "ColorList() called with: colorEnvelope = $controller $colorEnvelope")
                    },
                )
                // Passes the current bookmark state to the view model, which decides whether to
                // add or remove the color.
                IconButton(
                    onClick = { model.toggleBookmark(bookmarkColor.value) },
                    modifier = Modifier
                        .size(56.dp)
                        .align(Alignment.TopEnd)
                        .graphicsLayer {
                            // The offsets act at draw time only, so the button visually pokes 12
                            // dp past the picker's top-right corner without changing the Box's
                            // layout.
                            translationY = -12.dp.toPx()
                            translationX = 12.dp.toPx()
                        },
                    content = {
                        if (bookmarkColor.value) {
                            Icon(
                                painter = painterResource(id = R.drawable.ic_bookmark),
                                contentDescription = "",
                                tint = MaterialTheme.colors.primary
                            )
                        } else {
                            Icon(
                                painter = painterResource(id = R.drawable.ic_bookmark_border),
                                contentDescription = "",
                                tint = MaterialTheme.colors.primary
                            )
                        }
                    }
                )
            }

            Spacer(Modifier.height(8.dp))

            AlphaSlider(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(35.dp),
                controller = controller,
                borderRadius = 8.dp
            )

            Spacer(Modifier.height(12.dp))

            BrightnessSlider(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(35.dp),
                controller = controller,
                borderRadius = 8.dp
            )

            Spacer(Modifier.height(28.dp))

            Row(verticalAlignment = Alignment.CenterVertically) {

                // Shows the controller's current color over a checkerboard, so partial alpha is
                // visible.
                AlphaTile(
                    modifier = Modifier
                        .size(56.dp)
                        .clip(RoundedCornerShape(8.dp)),
                    controller = controller
                )

                Spacer(Modifier.width(16.dp))

                // Each edit is normalised before parsing: '#' is stripped, non-hex characters are
                // removed, the text is cut to 8 characters and upper-cased. For example "#3a6z9"
                // becomes "3A69".
                TextField(
                    value = hexCode.value.uppercase(),
                    onValueChange = {
                        val newHex = it.replace("#", "").filter { char -> char.isDigit() || char in 'A'..'F' || char in 'a'..'f' }.take(8).uppercase()
                        hexCode.value = newHex
                        if (newHex.isNotEmpty()) {
                            try {
                                // Seven or eight digits are padded to eight and parsed as
                                // AARRGGBB, so "1234567" becomes #12345670 with alpha 0x12. Up to
                                // six digits are padded to six and parsed as opaque RRGGBB, so
                                // "ABC" becomes #ABC000.
                                if (newHex.length > 6) {
                                    val parsedColor = android.graphics.Color.parseColor("#${newHex.padEnd(8, '0')}")
                                    // fromUser false keeps onColorChanged from writing the wheel's
                                    // hex back over what is being typed.
                                    controller.selectByColor(Color(parsedColor), false)
                                } else {
                                    val parsedColor = android.graphics.Color.parseColor("#${newHex.padEnd(6, '0')}")
                                    controller.selectByColor(Color(parsedColor), false)
                                }
                            } catch (e: Exception) {
                                // Handle invalid color format
                                Log.d("ColorPicker", "Invalid color format: $newHex")
                            }
                        }
                    },
                    singleLine = false,
                    isError = false,
                    modifier = Modifier
                        .weight(1f)
                        .focusRequester(focusRequester)
                        .clip(RoundedCornerShape(8.dp))
                        .border(width = 1.dp, color = Color.Gray, shape = RoundedCornerShape(8.dp)),
                    shape = RoundedCornerShape(8.dp),
                    colors = TextFieldDefaults.textFieldColors(
                        textColor = MaterialTheme.colors.onSurface,
                        backgroundColor = Color(0xFF05051D),
                        focusedIndicatorColor = Color.Transparent,
                        unfocusedIndicatorColor = Color.Transparent,
                        disabledIndicatorColor = Color.Transparent
                    ),
                    textStyle = MaterialTheme.typography.h6.copy(fontWeight = FontWeight.Bold, textAlign = TextAlign.Center),
                    readOnly = false,
                    // Shows the hex value with a leading '#'
                    visualTransformation = { text ->
                        TransformedText(AnnotatedString("#$text"), object : OffsetMapping {
                            // The '#' added in front shifts every cursor position by one; mapping
                            // back subtracts it and clamps at 0, so a tap before the '#' lands at
                            // the start of the raw text.
                            override fun originalToTransformed(offset: Int): Int = offset + 1
                            override fun transformedToOriginal(offset: Int): Int = (offset - 1).coerceAtLeast(0)
                        })
                    },
                    keyboardActions = KeyboardActions(onDone = {
                        keyboardController?.hide()
                        color.clearFocus(true)
                        colorState.color = GradientColor(controller.selectedColor.value.toArgb())
                        colorState.opacity = controller.selectedColor.value.alpha
                        showColorPicker.value = false
                    }),
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                )

                Spacer(Modifier.width(16.dp))

                // Commits the controller's ARGB as a solid GradientColor and stores its alpha (0
                // to 1) separately in opacity before closing.
                Button(
                    onClick = {
                        colorState.color = GradientColor(controller.selectedColor.value.toArgb())
                        colorState.opacity = controller.selectedColor.value.alpha
                        showColorPicker.value = false },
                    modifier = Modifier.size(56.dp),
                    shape = CircleShape,
                    colors = ButtonDefaults.buttonColors(backgroundColor = MaterialTheme.colors.primary),
                    contentPadding = PaddingValues(4.dp),
                    elevation = ButtonDefaults.elevation(0.dp, 0.dp, 0.dp, 0.dp, 0.dp),
                    content = { Icon(painter = painterResource(id = R.drawable.ic_check), contentDescription = "") }
                )
            }
        }
    }
}

/**
 * Lays out the swatch row in this order: no-color tile, picker tile, bookmarked colors, a spacer
 * when bookmarks exist, then the palette entries whose gradient flag matches gradient. The default
 * onColorSelected writes straight into colorState.color.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ColorList(
    colors: List<GradientColor>,
    colorState: ColorState,
    showNoColor: Boolean = false,
    showPicker: Boolean = true,
    gradient: Boolean = false,
    values: PaddingValues = PaddingValues(end = 16.dp),
    onPickerClick: () -> Unit = {},
    onColorSelected: (GradientColor) -> Unit = { colorState.color = it },
    state: LazyListState = rememberLazyListState(),
    model: ColorPickerViewModel = hiltViewModel()
) {
    val appearance = LocalColorsListAppearance.current
    // Starts as an empty list, so on first frame only the fixed tiles and the palette appear until
    // bookmarks load.
    val docRef = model.bookmarkedColors.collectAsState(emptyList())

    LazyRow(
        state = state,
        contentPadding = values,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The fixed string keys keep these two tiles identifiable across recompositions while the
        // lists after them change size.
        if (showNoColor) {
            item(key = "NoColor") {
                ColorItem(
                    iconRes = R.drawable.ic_slash,
                    onClick = { colorState.color = GradientColor.noColor },
                    content = {
                        Icon(
                            modifier = Modifier.align(Alignment.Center),
                            painter = painterResource(id = R.drawable.ic_slash), contentDescription = "",
                            tint = MaterialTheme.colors.onBackground
                        )
                    }
                )
            }
        }
        if (showPicker) {
            item(key = "ColorPicker") {
                ColorItem(
                    modifier = Modifier.animateItemPlacement(),
                    iconRes = R.drawable.ic_color_type,
                    onClick = onPickerClick,
                    content = {
                        Image(
                            painter = painterResource(id = R.drawable.ic_color_wheel),
                            contentDescription = "",
                            modifier = Modifier.align(Alignment.Center),
                            contentScale = ContentScale.Crop
                        )
                    }
                )
            }
        }

        val bookmarked = docRef.value
        // These rows are keyed only by index, so they are identified by position rather than by
        // color.
        items(bookmarked.size) {
            val bookmarkedColor = bookmarked[it].color
            ColorItem(
                modifier = Modifier.animateItemPlacement(),
                iconRes = if (bookmarkedColor.isGradient()) R.drawable.ic_color_type else R.drawable.ic_full_color_type,
                color = bookmarkedColor,
                borderColor = Color.Transparent,
                showIcon = bookmarkedColor.isGradient(),
                onClick = {
                    onColorSelected(bookmarkedColor)
                    colorState.apply {
                        // Gradient swatches set opacity to 1 minus gradientAlpha, solid ones to
                        // gradientAlpha itself; with gradientAlpha 0.3 that gives 0.7 and 0.3. The
                        // value is read from colorState after onColorSelected has run.
                        opacity = if (bookmarkedColor.isGradient()) 1f - gradientAlpha else gradientAlpha
                    }
                }
            )
        }
        // A 3 dp gap as tall as a swatch separates bookmarks from the palette; it is added only
        // when at least one bookmark exists.
        if (docRef.value.isNotEmpty()) {
            item(key = "custom_colors_divider") {
                Spacer(Modifier.size(width = 3.dp, height = appearance.itemHeight))
            }
        }
        // Only palette entries of the current mode are shown: with gradient false, every gradient
        // entry is hidden, and the reverse when it is true.
        val filteredColors = colors.filter { it.isGradient() == gradient  }
        items(filteredColors.size) {
            ColorItem(
                modifier = Modifier.animateItemPlacement(),
                iconRes = if (filteredColors[it].isGradient()) R.drawable.ic_color_type else R.drawable.ic_full_color_type,
                color = filteredColors[it],
                borderColor = Color.Transparent,
                showIcon = filteredColors[it].isGradient(),
                onClick = {
                    onColorSelected(filteredColors[it])
                    colorState.apply {
                        // Same opacity rule as for bookmarks, applied after the selected palette
                        // color has been passed to onColorSelected.
                        opacity = if (filteredColors[it].isGradient()) 1f - gradientAlpha else gradientAlpha
                    }
                },
                content = {
                }
            )
        }
    }
}

/**
 * Preview with an empty palette and both fixed tiles enabled.
 */
@Preview
@Composable
private fun ColorListPreview() {
    Surface {
        Row() {

            ColorList(
                colors = listOf(),
                colorState = rememberColorState(),
                showNoColor = true,
                showPicker = true,
                gradient = false,
                state = rememberLazyListState()
            )
        }
    }
}

/**
 * Shows only an empty surface under a dark theme whose surface color is dark gray.
 */
@Preview
@Composable
private fun pickerPrev() {
    MaterialTheme(colors = darkColors(
        surface = Color.DarkGray
    )){
        Surface {
        }
    }
}
