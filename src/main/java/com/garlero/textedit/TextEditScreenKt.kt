/*
 * Builds a full-screen editor for one text label, with a live preview text field, a font-size
 * slider, a header and an options panel. The label arrives from vm.targetStageLabel and replaces
 * the edited text and font path. Style settings live in remembered states that OptionsContent
 * edits and setLabelParams receives. The same states are used to build the on-screen TextStyle and
 * the borders drawn around the field. Edits go back out through vm.onTextChanged (debounced) and
 * vm.onConfigChanged, and each text layout writes the wrapped lines into the label. The header
 * mode decides whether the keyboard is shown, and a polling loop reopens it whenever keyboard mode
 * is active but the IME is hidden.
 */
package com.garlero.textedit

import android.content.res.Resources
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import android.net.Uri
import android.text.Layout
import android.text.TextPaint
import android.util.Log
import android.util.TypedValue
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsBottomHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.materialhack.TextFieldHacked
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.rememberAsyncImagePainter
import com.garlero.colorlist.colorValue
import com.garlero.colorlist.colorWithAlpha
import com.garlero.colorlist.rememberColorState
import com.garlero.engine.model.GradientColor
import com.garlero.engine.scene.Stage
import com.garlero.engine.scene.StageElement
import com.garlero.engine.scene.text.StageLabel
import com.garlero.engine.scene.text.StageTextLayout
import com.garlero.engine.scene.text.shadow.ShadowConfig
import com.garlero.textedit.editui.HeaderMode
import com.garlero.textedit.editui.KeyboardHeader
import com.garlero.textedit.editui.OPTIONS_CONTENT_HEIGHT
import com.garlero.textedit.editui.OptionsContent
import com.garlero.textedit.editui.TopCircleButtons
import com.garlero.textedit.editui.calculateIntrinsics
import com.garlero.textedit.editui.setLabelParams
import com.garlero.textedit.editui.simplifiedEditUI
import com.ixnerex.commonandroid.core.isImeVisible
import com.ixnerex.commonandroid.ui.components.GoodSlider
import com.ixnerex.commonandroid.ui.components.GoodSliderColors
import com.ixnerex.commonandroid.ui.components.GoodSliderDefaults
import com.ixnerex.commonandroid.ui.components.LocalGoodSliderColors
import com.ixnerex.commonandroid.ui.components.localGoodSliderColors
import com.ixnerex.commonandroid.ui.components.rememberCanvasState
import com.ixnerex.commonandroid.ui.components.rememberShadowState
import com.ixnerex.commonandroid.utils.getImageFromClipBoard
import com.ixnerex.fontly.FontsVM
import com.ixnerex.fontly.core.entity.getDefaultFontEntity
import java.io.File
import kotlin.math.cos
import kotlin.math.sin
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * All editing state is remembered inside this composable, except the icon and the incoming label,
 * which come from vm. onLabelSelected fires only when the text is not empty and the target is a
 * StageLabel. onDismiss fires after closing or after a clipboard image is picked.
 */
@OptIn(FlowPreview::class, ExperimentalCoroutinesApi::class)
@Composable
fun TextEditScreen(
    vm: TextEditVM,
    onDismiss: () -> Unit = {},
    onOptionsAction: (action: () -> Unit) -> Unit = {},
    onCloseAction: () -> Unit = {},
    showExtraOptions: Boolean,
    showFontSlider: Boolean = false,
    showSimplified: Boolean = false,
    hideStatusBarPadding: Boolean = false,
    showClipboard: Boolean = false,
    onPickFile: (Uri) -> Unit = {},
    onLabelSelected: (stageLabel: StageLabel) -> Unit = {},
) {
    // Used only to launch vm.onFontSelected from the font-pick callback, which is not a composable
    // context; rememberCoroutineScope cancels it when the screen leaves composition.
    val scope = rememberCoroutineScope()

    // Created once and never reassigned below; it is handed to setLabelParams and to centrate
    // whenever the label's lines or font change.
    var stage by remember {
        mutableStateOf(Stage())
    }
    // The single holder of the edited text: a label arriving from vm replaces it wholesale, and
    // every keystroke in the text field overwrites it.
    var textFieldValue by remember { mutableStateOf(TextFieldValue("")) }

    val fillColorState = rememberColorState()
    // Because the stroke color starts as noColor, isStroke is false at first and the preview is
    // drawn filled until a stroke color is picked.
    val strokeColorState = rememberColorState(GradientColor.noColor)
    val backgroundColorState = rememberColorState(GradientColor(-1))

    // Size in stage units, not screen pixels; the preview multiplies it by fontScale, and the
    // slider keeps it within 10..256.
    val textSizeState = remember { mutableStateOf(128f) }
    val letterSpacingState = remember { mutableStateOf(0f) }
    // An Int that is added as extra pixels to each line, both in the lineHeight formula and as the
    // additive line spacing of the bounds layout.
    val lineSpacingState = remember { mutableStateOf(30) }
    val strokeWidthState = remember { mutableStateOf(1f) }
    val alignState = remember { mutableStateOf(Paint.Align.CENTER) }
    val borderColorState = rememberColorState(GradientColor.noColor)
    val borderWidthState = remember { mutableStateOf(0f) }
    val shadowColorState = rememberColorState(GradientColor.noColor)

    val shadowState = rememberShadowState()
    val canvasState = rememberCanvasState()

    // Feeds the Compose text shadow of the preview; recomputed only when the shadow distance or
    // angle state changes.
    val shadowOffset by remember {
        derivedStateOf { calculateShadowOffset(shadowState.distance, shadowState.angle) }
    }
    // Uses the same polar-to-cartesian math as calculateShadowOffset, plus blur and color, and is
    // kept as a State object so that setLabelParams receives it rather than a snapshot. For
    // example, distance 8 at angle 0 gives dx 8 and dy 0.
    val shadowConfig = remember {
        derivedStateOf {
            val distance = shadowState.distance
            val radians = Math.toRadians(shadowState.angle.toDouble())
            ShadowConfig(
                shadowState.blurRadius,
                (cos(radians) * distance).toFloat(),
                (distance * sin(radians)).toFloat(),
                shadowColorState.colorWithAlpha()
            )
        }
    }
    // Keyed on the alignment value, so a new derived state is built on each change; the when lists
    // all three Paint.Align values, so no else branch is needed.
    val textAlign by remember(alignState.value) {
        derivedStateOf {
            when (alignState.value) {
                Paint.Align.LEFT -> TextAlign.Left
                Paint.Align.RIGHT -> TextAlign.Right
                Paint.Align.CENTER -> TextAlign.Center
            }
        }
    }
    var typefacePath by remember { mutableStateOf("") }
    // Falls back to Typeface.DEFAULT for an empty path or for a file that fails to load, printing
    // the exception; used only by the TextPaint that measures textBounds.
    val typeface by remember {
        derivedStateOf {
            if (typefacePath.isNotEmpty()) {
                try {
                    Typeface.createFromFile(typefacePath)
                } catch (e: Exception) {
                    e.printStackTrace()
                    Typeface.DEFAULT
                }
            } else {
                Typeface.DEFAULT
            }
        }
    }
    // Loads the font file a second time for the Compose TextStyle, with the same fallback to the
    // default family; keyed on typefacePath, so a path change rebuilds it.
    val fontFamily by remember(typefacePath) {
        derivedStateOf {
            if (typefacePath.isNotEmpty()) {
                try {
                    val tf = Typeface.createFromFile(typefacePath)
                    FontFamily(tf)
                } catch (e: Exception) {
                    e.printStackTrace()
                    FontFamily.Default
                }
            } else {
                FontFamily.Default
            }
        }
    }

    // Null until vm emits a label; label below narrows it to StageLabel with a safe cast.
    var target by remember { mutableStateOf<StageElement?>(null) }

    // A null icon hides the icon column and also removes its 32dp from the width cap of the text
    // field.
    val icon by vm.icon.collectAsState(initial = null)

    // Collects for the lifetime of the screen, so each new emission overwrites the current text
    // and font path with the label's own.
    LaunchedEffect(Unit) {
        // Loads the label selected on the stage into the editor
        vm.targetStageLabel.collect { stageLabel ->
            target = stageLabel
            // A missing path becomes an empty string, which selects the default typeface and font
            // family.
            typefacePath = stageLabel.typeFacePath ?: ""
            // Lines are joined with newlines, so for example ["Hi", "there"] becomes a two-line
            // text "Hi\nthere".
            textFieldValue = TextFieldValue(stageLabel.textLines.joinToString("\n"))
        }
    }
    LaunchedEffect(Unit) {
        // debounce(100) forwards only the text that stays unchanged for 100 ms, so typing "abc"
        // quickly sends only "abc"; snapshotFlow also emits the starting value, so that value is
        // sent once too.
        snapshotFlow { textFieldValue.text }.debounce(100).onEach { vm.onTextChanged(it) }.launchIn(this)
    }
    LaunchedEffect(Unit) {
        // Not debounced: any change to size, letter spacing, line spacing, stroke width or font
        // path rebuilds a TextEditorConfig and hands it to vm.onConfigChanged.
        snapshotFlow {
            TextEditorConfig(
                textSizeState.value,
                letterSpacingState.value,
                lineSpacingState.value,
                strokeWidthState.value,
                typefacePath
            )
        }.onEach { vm.onConfigChanged(it) }.launchIn(this)
    }
    LaunchedEffect(Unit) {
        snapshotFlow { strokeColorState.color }.onEach {
            strokeWidthState.value = strokeWidthState.value
        }.launchIn(this)
    }

    // Attached to the text field so that switching the header to keyboard mode can focus it before
    // showing the keyboard.
    val requester = remember { FocusRequester() }
    val controller = LocalSoftwareKeyboardController.current

    val label by remember(target) {
        derivedStateOf { target as? StageLabel }
    }

    val fontVM = hiltViewModel<FontsVM>()
    var isColorFont by remember { mutableStateOf(false) }
    var currentFontEntity by remember { mutableStateOf(getDefaultFontEntity()) }
    // Path to font entity to live font list: entities that fontVM cannot find are dropped, so the
    // previous values stay. flatMapLatest cancels the old observation when the path changes. The
    // first font of each list updates currentFontEntity and isColorFont.
    LaunchedEffect(Unit) {
        snapshotFlow { typefacePath }
            .filterNotNull()
            .map { path -> fontVM.getFontEntityByPath(path) }
            .filterNotNull()
            .flatMapLatest { font -> fontVM.observeFonts(font.id) }
            .map { fonts -> fonts.firstOrNull() }
            .filterNotNull()
            .onEach { currentFontEntity = it }
            .map { it.hasColors }
            .collect { isColorFont = it }
    }

    // rememberSaveable keeps the header mode across configuration changes; it starts in keyboard
    // mode.
    val headerState = rememberSaveable(Unit) { mutableStateOf(HeaderMode.KEYBOARD) }
    // Shared with the text field, so pressing the field switches the header back to KEYBOARD,
    // which the effect near the end turns into focus plus a visible keyboard.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()
    LaunchedEffect(Unit) {
        snapshotFlow { isPressed }.onEach {
            if (it) headerState.value = HeaderMode.KEYBOARD
        }.collect()
    }

    // Runs on every recomposition of this scope with the current label, which may be null. It also
    // gets the stage and the very state objects that OptionsContent edits below.
    setLabelParams(
        label,
        stage,
        fillColorState,
        strokeColorState,
        backgroundColorState,
        textSizeState,
        letterSpacingState,
        lineSpacingState,
        strokeWidthState,
        alignState,
        shadowConfig,
        borderColorState,
        borderWidthState,
        canvasState
    )

    // Largest keyboard height seen so far, so the options panel keeps its size when the keyboard hides
    val lastImeHeightMax = remember { mutableStateOf(0.dp) }
    // Read during composition, so each IME inset change updates the maximum. For example, a 300dp
    // keyboard that then hides (0dp) leaves lastImeHeightMax at 300dp.
    val ime = WindowInsets.ime
    with(LocalDensity.current) {
        val imeHeight = ime.getBottom(this).toDp()
        if (lastImeHeightMax.value < imeHeight) lastImeHeightMax.value = imeHeight
    }
    // Never smaller than OPTIONS_CONTENT_HEIGHT, and grows to the tallest keyboard seen so far, so
    // the panel fills the space the keyboard used.
    val contentHeight by remember {
        derivedStateOf {
            lastImeHeightMax.value.coerceAtLeast(OPTIONS_CONTENT_HEIGHT)
        }
    }

    // Root overlay: translucent dark scrim over the whole window, with status bar padding unless
    // hideStatusBarPadding is set.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0x99000000))
            .pointerInput(Unit) { }
            .let { modifier -> if (!hideStatusBarPadding) modifier.statusBarsPadding() else modifier }
    ) {
        Column(
            modifier = Modifier.fillMaxSize()
        ) {
            // Holds the measured Row width in pixels; it starts at 1080 until onSizeChanged
            // reports the real width.
            var widthState by remember { mutableStateOf(1080) }
            // Ratio between the on-screen editor width and the 1080px stage
            val fontScale by remember(widthState) {
                // toPx uses the system display metrics. For example, at density 3 and a width of
                // 1056px: (1056 - 96) / (1080 - 144 - 45) * 0.98 ≈ 1.056, and textSize 128
                // previews at about 135px.
                derivedStateOf { (widthState - 32.toPx) / (1080 - 48.toPx - 45) * 0.98f }
            }

            Spacer(Modifier.height(32.dp))

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .padding(horizontal = 8.dp)
                    .onSizeChanged {
                        // Writes only on a real change, so the same width does not trigger a state
                        // write and recomposition.
                        if (widthState != it.width) widthState = it.width
                    },
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Measures the text with the on-screen scaled style; only maxIntrinsicWidth is
                // used, to size the field to its longest line.
                val intrinsics = calculateIntrinsics(
                    textFieldValue.text,
                    TextStyle(
                        fontSize = with(LocalDensity.current) { (textSizeState.value * fontScale).toSp() },
                        fontFamily = fontFamily,
                        letterSpacing = letterSpacingState.value.em,
                        textAlign = textAlign
                    )
                )
                val density = LocalDensity.current
                // Adds 40dp of slack around the text. For example, a 300px intrinsic width at
                // density 3 is 100dp, giving 140dp.
                val textIntrinsicWidth by remember(intrinsics.maxIntrinsicWidth) {
                    derivedStateOf {
                        with(density) { intrinsics.maxIntrinsicWidth.toInt().toDp() } + 40.dp
                    }
                }

                icon?.let { iconRes ->
                    Column {
                        // Faded with the fill opacity, so the icon's alpha follows the text
                        // color's alpha.
                        Image(
                            painterResource(iconRes),
                            contentDescription = "",
                            modifier = Modifier
                                .size(32.dp)
                                .alpha(fillColorState.opacity)
                        )
                        Spacer(Modifier.height(3.dp))
                    }
                }

                // Takes the smaller of the text width and the row width minus 16dp, minus 32dp
                // when an icon shows, plus 40dp. For example, in a 360dp row with an icon the cap
                // is 352dp, so a 140dp text stays 140dp.
                val textFieldWidth by remember(textIntrinsicWidth) {
                    derivedStateOf {
                        minOf(
                            textIntrinsicWidth,
                            with(density) { widthState.toDp() } - 16.dp - (if (icon != null) 32 else 0).dp + 40.dp
                        )
                    }
                }

                Box {
                    // Any stroke color other than noColor switches the preview to the Stroke draw
                    // style and to the stroke color for the text.
                    val isStroke by remember { derivedStateOf { !strokeColorState.color.isNoColor() } }
                    val fillColor by remember {
                        derivedStateOf { Color(fillColorState.color.color).copy(alpha = fillColorState.opacity) }
                    }
                    val textBoxWidthPx = with(density) { textFieldWidth.toPx() }
                    // Written as a side effect of the textBounds computation and read by
                    // textStyle, so the Compose line height matches the measured paint metrics.
                    var lineHeight by remember { mutableStateOf(10f) }
                    // Size of the text as laid out on the stage, used to draw the canvas borders
                    val textBounds by remember(textFieldValue.text, textFieldWidth, typefacePath) {
                        derivedStateOf {
                            val text = textFieldValue.text
                            val paint = TextPaint()
                            paint.typeface = typeface
                            paint.color = android.graphics.Color.BLACK
                            paint.textSize = textSizeState.value * fontScale
                            paint.letterSpacing = letterSpacingState.value
                            val fontMetrics = paint.fontMetrics
                            // Font height plus the spacing in pixels; for example, ascent -100,
                            // descent 30 and spacing 30 give 160.
                            lineHeight = fontMetrics.descent - fontMetrics.ascent + lineSpacingState.value
                            val layout = StageTextLayout(text, textBoxWidthPx, paint, true) {
                                setAlignment(Layout.Alignment.ALIGN_CENTER)
                                setMaxLines(Int.MAX_VALUE)
                                setIncludePad(false)
                                // The spacing is passed as an additive amount with multiplier 1,
                                // consistent with the lineHeight formula above.
                                setLineSpacing(lineSpacingState.value.toFloat(), 1f)
                            }
                            val bounds = RectF()
                            // Only the width and height of the bounds are kept; canvasBorders
                            // receives them as the text size to draw around.
                            layout.getBounds(bounds)
                            Size(bounds.width(), bounds.height())
                        }
                    }
                    // Rebuilt whenever any state it reads changes: size, scale, font, spacing,
                    // shadow, stroke, alignment or lineHeight.
                    val textStyle by remember {
                        derivedStateOf {
                            TextStyle(
                                fontSize = with(density) { (textSizeState.value * fontScale).toSp() },
                                fontFamily = fontFamily,
                                letterSpacing = letterSpacingState.value.em,
                                baselineShift = BaselineShift.None,
                                shadow = Shadow(
                                    Color(shadowColorState.colorValue()).copy(alpha = shadowColorState.opacity),
                                    shadowOffset,
                                    shadowState.blurRadius
                                ),
                                drawStyle = if (isStroke) {
                                    // Width is in pixels; round joins with miter 10 shape the
                                    // corners of stroked glyphs.
                                    Stroke(width = strokeWidthState.value, miter = 10f, join = StrokeJoin.Round)
                                } else {
                                    Fill
                                },
                                textAlign = textAlign,
                                lineHeight = with(density) { lineHeight.toSp() }
                            )
                        }
                    }
                    // Fixed 16dp gap, in pixels, between the text bounds and the drawn canvas
                    // border.
                    val borderPaddingPx = with(LocalDensity.current) { 16.dp.toPx() }

                    // The field draws the canvas background and border through canvasBorders,
                    // using the canvasState size, corner radius and offset together with the
                    // measured textBounds.
                    TextFieldHacked(
                        value = textFieldValue,
                        onValueChange = { textFieldValue = it },
                        modifier = Modifier
                            .width(textFieldWidth)
                            .focusRequester(requester)
                            .canvasBorders(
                                backgroundColorState,
                                borderColorState,
                                borderPaddingPx,
                                Size(canvasState.width, canvasState.height),
                                textBounds,
                                CornerRadius(canvasState.cornerRadius, canvasState.cornerRadius),
                                borderWidthState.value,
                                Offset(canvasState.offsetX, canvasState.offsetY)
                            ),
                        textStyle = textStyle,
                        interactionSource = interactionSource,
                        colors = TextFieldDefaults.textFieldColors(
                            textColor = if (isStroke) {
                                // In stroke mode the text color is the stroke color; otherwise it
                                // is the fill color, each with its own opacity.
                                Color(strokeColorState.color.color).copy(alpha = strokeColorState.opacity)
                            } else {
                                Color(fillColorState.color.color).copy(alpha = fillColorState.opacity)
                            },
                            backgroundColor = Color.Transparent,
                            focusedIndicatorColor = Color.Transparent,
                            unfocusedIndicatorColor = Color.Transparent,
                            disabledIndicatorColor = Color.Transparent
                        ),
                        onTextLayout = { result ->
                            val lines = ArrayList<String>()
                            for (line in 0 until result.lineCount) {
                                // Copies each laid-out line of the current text, so the label gets
                                // the same soft wrapping that the preview shows at its current
                                // width.
                                lines.add(
                                    textFieldValue.text.substring(result.getLineStart(line), result.getLineEnd(line))
                                )
                            }
                            (target as? StageLabel)?.let {
                                // Only a StageLabel target is updated; its lines are replaced on
                                // every layout pass and then passed to stage.centrate.
                                it.textLines = lines
                                stage.centrate(it)
                            }
                        },
                        cursorColor = fillColor
                    )
                }
            }

            // Writes straight into textSizeState, so moving it rescales both the preview and the
            // config sent to vm.
            AnimatedFontSizeSlider(textSizeState)

            // Simplified mode shows only the fill color UI in place of the header.
            if (showSimplified) {
                simplifiedEditUI(fillColorState)
            } else {
                // The header consumes contentHeight of bottom insets before imePadding, so it pads
                // only by the part of the keyboard taller than the panel. With a 300dp keyboard
                // and contentHeight 300dp the padding is 0.
                KeyboardHeader(
                    Modifier
                        .consumeWindowInsets(WindowInsets(bottom = contentHeight))
                        .imePadding(),
                    headerState
                )
            }

            // Fixed-height area under the header that holds the options in the space the keyboard
            // occupies.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(contentHeight)
            ) {
                OptionsContent(
                    Modifier
                        .fillMaxWidth()
                        .weight(1f),
                    headerState.value,
                    fillColorState,
                    strokeColorState,
                    backgroundColorState,
                    canvasState,
                    borderColorState,
                    borderWidthState,
                    shadowColorState,
                    shadowState,
                    letterSpacingState,
                    lineSpacingState,
                    strokeWidthState,
                    alignState,
                    onOptionsAction,
                    { file: File, _: Boolean ->
                        typefacePath = file.absolutePath
                        // The chosen file is applied to the local path, to the label and to vm;
                        // the Boolean argument is ignored.
                        label?.typeFacePath = file.absolutePath
                        label?.let { stage.centrate(it) }
                        // Launched in the screen scope, so it is cancelled if the screen leaves
                        // composition.
                        scope.launch { vm.onFontSelected(file) }
                    },
                    onCloseAction,
                    isColorFont,
                    currentFontEntity,
                    showExtraOptions,
                    showFontSlider
                )
                // Keeps the options above the navigation bar.
                Spacer(Modifier.windowInsetsBottomHeight(WindowInsets.systemBars))
            }
        }

        // ClipBoardButton renders nothing unless the clipboard holds an image, so the flag alone
        // does not show a button.
        if (showClipboard) {
            ClipBoardButton { uri ->
                onPickFile(uri)
                controller?.hide()
                onDismiss()
            }
        }
        // The first callback closes the editor; the second confirms, but only for non-empty text
        // and a StageLabel target.
        TopCircleButtons(
            {
                controller?.hide()
                onDismiss()
            },
            {
                if (textFieldValue.text.isNotEmpty()) {
                    label?.let {
                        controller?.hide()
                        onLabelSelected(it)
                    }
                }
            }
        )
    }

    // Header mode drives the keyboard: keyboard mode focuses the field and shows the IME, and any
    // other mode hides it.
    LaunchedEffect(Unit) {
        snapshotFlow { headerState.value }.onEach { mode ->
            if (mode.isKeyboard()) {
                requester.requestFocus()
                controller?.show()
            } else {
                controller?.hide()
            }
        }.launchIn(this)
    }

    val isImeVisible = WindowInsets.isImeVisible
    // Wraps the current visibility in a lambda; rememberUpdatedState hands the newest lambda to
    // the loop below without restarting it.
    val imeVisibleState by remember(isImeVisible) { derivedStateOf { { isImeVisible } } }
    val imeVisibleGetter by rememberUpdatedState(imeVisibleState)
    // Reopens the keyboard while the keyboard header is active but the IME got hidden
    LaunchedEffect(Unit) {
        // Polls every 50 ms after a 10 ms start; whenever keyboard mode is on and the IME is
        // reported hidden, it asks the controller to show it again.
        delay(10)
        while (isActive) {
            if (headerState.value.isKeyboard() && !imeVisibleGetter()) {
                Log.d("focus", "getter() ${imeVisibleGetter()} $isImeVisible")
                controller?.show()
            }
            delay(50)
        }
    }
}

@Composable
private fun AnimatedFontSizeSlider(textSizeState: MutableState<Float>, startDelayMillis: Long = 1000L) {
    val showFontSizeSliderState = remember { mutableStateOf(false) }
    LaunchedEffect(Unit) {
        delay(startDelayMillis)
        showFontSizeSliderState.value = true
    }
    AnimatedVisibility(
        visible = showFontSizeSliderState.value,
        enter = slideInVertically { it },
        exit = slideOutVertically { it }
    ) {
        val light = MaterialTheme.colorScheme.isLight()
        val colors = if (light) {
            GoodSliderColors(Color.White, Color.White)
        } else {
            GoodSliderDefaults.colors()
        }
        CompositionLocalProvider(LocalGoodSliderColors provides colors) {
            FontSizeSlider(textSizeState)
        }
    }
}

@Composable
fun ColorScheme.isLight(): Boolean = background.luminance() > 0.5f

@Composable
fun FontSizeSlider(textSizeState: MutableState<Float>) {
    Column {
        GoodSlider(
            minDist = 10f,
            maxDist = 256f,
            step = 1f,
            initialValue = textSizeState.value,
            valueChange = {
                textSizeState.value = it
            }
        )
        Spacer(Modifier.height(4.dp))
        Text(
            text = stringResource(
                com.ixnerex.localize.R.string.font_size, textSizeState.value.toInt()
            ),
            modifier = Modifier.align(Alignment.CenterHorizontally),
            color = localGoodSliderColors().tickColor,
            fontSize = 13.sp,
            fontWeight = FontWeight.Bold
        )
        Spacer(Modifier.height(6.dp))
    }
}

/**
 * Converts dp to pixels with the system display metrics rather than the Compose density; for
 * example, at density 2.75, 32 becomes 88.
 */
private val Number.toPx: Float
    get() = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        toFloat(),
        Resources.getSystem().displayMetrics
    )

@Composable
fun BoxScope.ClipBoardButton(onPasteClicked: (Uri) -> Unit) {
    val clipboardImage by getImageFromClipBoard()
    clipboardImage?.let { uri ->
        Button(
            onClick = { onPasteClicked(uri) },
            modifier = Modifier
                .align(Alignment.TopCenter)
                .padding(top = 20.dp),
            elevation = ButtonDefaults.elevation(0.dp, 0.dp, 0.dp, 0.dp, 0.dp),
            shape = RoundedCornerShape(10.dp),
            colors = ButtonDefaults.buttonColors(backgroundColor = Color.Gray.copy(alpha = 0.6f)),
            contentPadding = PaddingValues(
                horizontal = 6.dp, vertical = 3.dp
            )
        ) {
            Image(
                rememberAsyncImagePainter(uri), contentDescription = "", modifier = Modifier.size(40.dp)
            )
            Text("Image", modifier = Modifier.padding(start = 6.dp))
        }
    }
}

/**
 * Converts a polar shadow (angle in degrees, distance) to x and y. For example, distance 10 at 90°
 * gives x ≈ 0 and y = 10, which points down in Compose coordinates. A result equal to
 * Offset.Unspecified becomes the zero offset.
 */
fun calculateShadowOffset(distance: Float, angle: Float): Offset {
    val radians = Math.toRadians(angle.toDouble())
    val x = (cos(radians) * distance).toFloat()
    val y = (distance * sin(radians)).toFloat()
    val offset = Offset(x, y)
    return if (offset == Offset.Unspecified) Offset(0f, 0f) else offset
}
