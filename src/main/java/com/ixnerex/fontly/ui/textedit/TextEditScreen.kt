/*
 * Provides a full-screen editor for the text label emitted by the view model, with a live preview
 * in a text field over a dimmed backdrop. Each emitted label's text, colours, sizes, spacing,
 * alignment and font path are copied into local Compose states. setLabelParams, called on every
 * recomposition, passes those states back onto the label, and the text field's layout writes the
 * wrapped lines back as well. A tab header switches between the system keyboard and the font and
 * style panels, which are shown in a box sized to the largest keyboard height seen. The tab state
 * also decides, in a SideEffect, whether the keyboard is shown and the field is editable.
 */
package com.ixnerex.fontly.ui.textedit

import android.graphics.Paint
import android.graphics.Typeface
import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.TextFieldDefaults
import androidx.compose.materialhack.TextFieldHacked
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.autoSaver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.WindowInsets
import com.garlero.engine.model.GradientColor
import com.garlero.engine.scene.Stage
import com.garlero.engine.scene.StageElement
import com.garlero.engine.scene.text.StageLabel
import com.ixnerex.fontly.FontsVM
import com.ixnerex.fontly.R
import com.ixnerex.fontly.common.MutableSaverState
import com.ixnerex.fontly.core.entity.FontEntity
import com.ixnerex.fontly.core.fireUpdate
import com.ixnerex.fontly.defaultFontEntity
import com.ixnerex.fontly.ui.components.TabButton
import com.ixnerex.fontly.ui.components.TopCircleButton
import com.ixnerex.fontly.ui.main.appendPaidMarker
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import java.io.File

/**
 * Raises the state only when the new value is larger, so it keeps a running maximum: with value
 * 300, update(200) leaves 300 and update(450) sets 450.
 */
fun MutableState<Int>.update(v: Int) {
    if (v > value) value = v
}

/**
 * Hands each editor state to fireUpdate with a block that writes that setting onto the label; with
 * a null label nothing is registered. Colour blocks copy only color and toColor and keep the
 * existing opacity, while opacity blocks copy only opacity, so the two can change on their own.
 * Blocks for size, letter spacing, line interval, stroke width and alignment also call
 * stage.centrate, because those change the label's measured bounds; colour blocks do not.
 */
@Composable
private fun setLabelParams(
    label: StageLabel?,
    stage: Stage,
    fillColorState: ColorState,
    strokeColorState: ColorState,
    backgroundColorState: ColorState,
    textSizeState: State<Float>,
    letterSpacingState: State<Float>,
    lineSpacingState: State<Int>,
    strokeWidthState: State<Float>,
    alignState: State<Paint.Align>
) {
    if (label != null) {
        fillColorState.color.fireUpdate { update ->
            label.fillColor = label.fillColor.copy(
                color = update.color,
                toColor = update.toColor
        )}
        fillColorState.opacity.fireUpdate { update ->
            label.fillColor = label.fillColor.copy(opacity = update)
        }
        strokeColorState.color.fireUpdate { update ->
            label.strokeColor = label.strokeColor.copy(
                color = update.color,
                toColor = update.toColor
        )}
        strokeColorState.opacity.fireUpdate { update ->
            label.strokeColor = label.strokeColor.copy(opacity = update)
        }
        backgroundColorState.color.fireUpdate { update ->
            label.backgroundColor = label.backgroundColor.copy(
                color = update.color,
                toColor = update.toColor
        )}
        backgroundColorState.opacity.fireUpdate { update ->
            label.backgroundColor = label.backgroundColor.copy(opacity = update)
        }
        textSizeState.value.fireUpdate {
            label.textSize = it
            stage.centrate(label)
        }
        letterSpacingState.value.fireUpdate {
            label.letterSpacing = it
            stage.centrate(label)
        }
        lineSpacingState.value.fireUpdate {
            label.lineinterval = it
            stage.centrate(label)
        }
        strokeWidthState.value.fireUpdate {
            label.strokeWidth = it
            stage.centrate(label)
        }
        alignState.value.fireUpdate {
            label.textAlign = it
            stage.centrate(label)
        }
    }
}

//region Widgets

@OptIn(ExperimentalComposeUiApi::class)
@ExperimentalCoroutinesApi
@Composable
fun TextEditScreen(
    vm: TextEditVM,
    onClose: () -> Unit = {},
    onNeedPremium: () -> Unit = {},
    onElementReady: (StageLabel) -> Unit = {},
) {
    // A Stage local to this screen, used only to re-centre the edited label after changes.
    var stage by remember { mutableStateOf(Stage()) }
    var textFieldValue by remember { mutableStateOf(TextFieldValue("")) }
    val fillColorState = rememberColorState()
    // Stroke starts at colour 0 and background at white; these defaults and the ones below are
    // replaced as soon as the view model emits a label.
    val strokeColorState = rememberColorState(GradientColor(0))
    val backgroundColorState = rememberColorState(GradientColor(android.graphics.Color.WHITE))
    val textSizeState = remember { mutableStateOf(128f) }
    val letterSpacingState = remember { mutableStateOf(0f) }
    val lineSpacingState = remember { mutableStateOf(10) }
    val strokeWidthState = remember { mutableStateOf(1f) }
    val alignState = remember { mutableStateOf(Paint.Align.LEFT) }

    // Converts the label's Paint.Align into the preview field's TextAlign; the when covers all
    // three Paint.Align values, so it needs no else branch.
    val textAlign by derivedStateOf {
        when (alignState.value) {
            Paint.Align.LEFT -> TextAlign.Left
            Paint.Align.CENTER -> TextAlign.Center
            Paint.Align.RIGHT -> TextAlign.Right
        }
    }

    var typefacePath: String by remember { mutableStateOf("") }
    // An empty path means no font has been chosen, so the preview uses the default family;
    // otherwise the typeface is loaded from the file at that path.
    val fontFamily: FontFamily by derivedStateOf {
        if (typefacePath.isNotEmpty()) FontFamily(Typeface.createFromFile(typefacePath))
        else FontFamily.Default
    }
    var target by remember { mutableStateOf<StageElement?>(null) }
    val focusRequesterState by remember { mutableStateOf(FocusRequester()) }

    // Every label emitted by the view model becomes the target, and all its properties are copied
    // into the editor states so that the panels start from the label's current values. The text
    // lines are joined with newlines to rebuild the field's text.
    LaunchedEffect(Unit) {
        vm.targetStageLabel.collect { stageLabel ->
            target = stageLabel
            textFieldValue = TextFieldValue(stageLabel.textLines.joinToString("\n"))
            fillColorState.color = GradientColor(stageLabel.fillColor.color, stageLabel.fillColor.toColor)
            fillColorState.opacity = stageLabel.fillColor.opacity
            strokeColorState.color = GradientColor(stageLabel.strokeColor.color, stageLabel.strokeColor.toColor)
            strokeColorState.opacity = stageLabel.strokeColor.opacity
            backgroundColorState.color =
                GradientColor(stageLabel.backgroundColor.color, stageLabel.backgroundColor.toColor)
            backgroundColorState.opacity = stageLabel.backgroundColor.opacity
            textSizeState.value = stageLabel.textSize
            letterSpacingState.value = stageLabel.letterSpacing
            lineSpacingState.value = stageLabel.lineinterval
            strokeWidthState.value = stageLabel.strokeWidth
            alignState.value = stageLabel.textAlign
            // A label with no typeface path keeps whatever path is already selected instead of
            // clearing it.
            stageLabel.typeFacePath?.let { path -> typefacePath = path }
            stage.centrate(stageLabel)
        }
    }

    val keyboardController = LocalSoftwareKeyboardController.current
    val windowInsets = LocalWindowInsets.current
    val ime = windowInsets.ime

    val scrollState = rememberScrollState()

    // Holds the largest keyboard inset in pixels that OptionsContent has recorded, saved across
    // recreation so the panel height and the opening check below survive it.
    var scrollingValue = rememberSaveable(saver = MutableSaverState.saver()) { MutableSaverState(0) }
    // Null unless the target is a StageLabel, so the setters, font changes and confirm button only
    // act on labels.
    val label by derivedStateOf {
        target as? StageLabel
    }

    val fontsVM: FontsVM = hiltViewModel()
    var isColorFont by remember { mutableStateOf(false) }
    var currentFontEntity by remember { mutableStateOf(defaultFontEntity) }

    // Follows the selected font path to its font entity, then observes the fonts with that
    // entity's name and takes the first. That entity and its isColor flag drive the font and style
    // panels. flatMapLatest drops the previous observation whenever the path changes, so results
    // for an older font cannot overwrite the current one.
    LaunchedEffect(Unit) {
        snapshotFlow { typefacePath }
            .filterNotNull()
            .map { path -> fontsVM.getFontEntityByPath(path) }
            .filterNotNull()
            .flatMapLatest { fontEntity -> fontsVM.observeFonts(fontEntity.name) }
            .map { fonts -> fonts.firstOrNull() }
            .filterNotNull()
            .onEach { fontEntity -> currentFontEntity = fontEntity }
            .map { fontEntity -> fontEntity.isColor }
            .collect { isColor -> isColorFont = isColor }
    }

    // The selected tab starts as STYLE and is saved across recreation with autoSaver.
    val headerState = rememberSaveable(Unit, stateSaver = autoSaver()) { mutableStateOf(HeaderMode.STYLE) }

    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()
    // snapshotFlow emits each change of the pressed flag. Only a press switches the tab, and
    // releasing it leaves the tab unchanged.
    LaunchedEffect(Unit) {
        snapshotFlow { isPressed }
            .collect { pressed ->
                // A press on the text field switches to the keyboard tab
                if (pressed) headerState.value = HeaderMode.KEYBOARD
            }
    }

    // Runs on every recomposition of the screen, so each state change made in the panels reaches
    // the label through the blocks registered there.
    setLabelParams(
        label = label,
        stage = stage,
        fillColorState = fillColorState,
        strokeColorState = strokeColorState,
        backgroundColorState = backgroundColorState,
        textSizeState = textSizeState,
        letterSpacingState = letterSpacingState,
        lineSpacingState = lineSpacingState,
        strokeWidthState = strokeWidthState,
        alignState = alignState
    )

    // A semi-transparent black backdrop covers the whole screen behind the editor and the two
    // corner buttons.
    Box(
        modifier = Modifier
            .fillMaxSize(1f)
            .background(Color(0x99000000))
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // weight(1f) lets the preview take all the height left after the header and the
            // options box.
            Box(modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .padding(horizontal = 8.dp)
            ) {
                var textModifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.Center)
                // A background colour of 0 is fully transparent, so no background modifier is
                // added. Otherwise a gradient colour becomes a vertical brush from color to
                // toColor, with a missing toColor read as 0, and a plain colour becomes a solid
                // fill. In both cases the alpha comes from the background opacity.
                if (backgroundColorState.color.color != 0) {
                    textModifier = if (backgroundColorState.color.isGradient) {
                        textModifier.background(
                            Brush.verticalGradient(
                                listOf(
                                    Color(backgroundColorState.color.color)
                                        .copy(alpha = backgroundColorState.opacity),
                                    Color(backgroundColorState.color.toColor ?: 0)
                                        .copy(alpha = backgroundColorState.opacity)
                                )
                            ),
                            RoundedCornerShape(4.dp)
                        )
                    } else {
                        textModifier.background(
                            Color(backgroundColorState.color.color).copy(alpha = backgroundColorState.opacity),
                            RoundedCornerShape(4.dp)
                        )
                    }
                }
                // The field accepts typing only on the keyboard tab, and on other tabs it stays a
                // read-only preview. Only the fill's main colour is used for the text, so fill
                // gradients and fill opacity are not shown here.
                TextFieldHacked(
                    value = textFieldValue,
                    onValueChange = { textFieldValue = it },
                    modifier = textModifier
                        .focusRequester(focusRequesterState),
                    readOnly = headerState.value != HeaderMode.KEYBOARD,
                    textStyle = TextStyle(
                        fontFamily = fontFamily,
                        fontSize = with(LocalDensity.current) { textSizeState.value.toInt().toDp().value.sp },
                        letterSpacing = (letterSpacingState.value * 100).toInt().sp,
                        textAlign = textAlign,
                        lineHeight = with(LocalDensity.current) {
                            ((textSizeState.value * 0.8f).toInt().toDp() + lineSpacingState.value.toDp()).value.sp
                        }
                    ),
                    visualTransformation = VisualTransformation { text ->
                        TransformedText(text, OffsetMapping.Identity)
                    },
                    interactionSource = interactionSource,
                    colors = TextFieldDefaults.textFieldColors(
                        textColor = Color(fillColorState.color.color),
                        backgroundColor = Color.Transparent,
                        focusedIndicatorColor = Color.Transparent,
                        unfocusedIndicatorColor = Color.Transparent,
                        disabledIndicatorColor = Color.Transparent
                    ),
                    onTextLayout = {
                        val lines = mutableListOf<String>()
                        repeat(it.lineCount) { index ->
                            val substring = textFieldValue.text.substring(
                                it.getLineStart(index),
                                it.getLineEnd(index)
                            )
                            // Each entry is one visual line of the laid-out field, cut by the
                            // layout's start and end offsets, so soft-wrapped text is split the
                            // same way it wraps in the preview.
                            lines.add(substring)
                        }
                        (target as? StageLabel)?.apply {
                            // Only a StageLabel target receives the lines, and it is re-centred
                            // because its line count and width may have changed.
                            textLines = lines
                            stage.centrate(this)
                        }
                    }
                )
            }

            // The header writes the selected tab straight into headerState, which drives the
            // panel, the read-only flag and the keyboard SideEffect.
            KeyboardHeader(
                state = headerState
            )

            // onNewFont updates the local typeface path, which reloads the preview family and
            // restarts the font lookup. It also writes the path and a paid marker for isPro into
            // the label's metadata before re-centring the label.
            OptionsContent(
                ime = ime,
                saved = scrollingValue,
                mode = headerState.value,
                fillColorState = fillColorState,
                strokeColorState = strokeColorState,
                backgroundColorState = backgroundColorState,
                textSizeState = textSizeState,
                letterSpacingState = letterSpacingState,
                lineIntervalState = lineSpacingState,
                strokeWidthState = strokeWidthState,
                alignState = alignState,
                onNeedPremium = onNeedPremium,
                onNewFont = { file, isPro ->
                    typefacePath = file.absolutePath
                    label?.apply {
                        typeFacePath = file.absolutePath
                        metaData = metaData.appendPaidMarker(isPro)
                        stage.centrate(this)
                    }
                },
                isCurrentFontColor = isColorFont,
                currentFontEntity = currentFontEntity
            )
        }

        // Closing hides the keyboard first and then calls onClose without handing over the label.
        TopCircleButton(
            modifier = Modifier
                .align(Alignment.TopStart)
                .padding(
                    horizontal = 16.dp,
                    vertical = 20.dp
                )
                .size(32.dp),
            iconRes = R.drawable.ic_close,
            onClick = {
                keyboardController?.hide()
                onClose()
            }
        )
        // Does nothing unless a StageLabel is being edited; otherwise it hides the keyboard and
        // passes the edited label on.
        TopCircleButton(
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(
                    horizontal = 16.dp,
                    vertical = 20.dp
                )
                .size(32.dp),
            iconRes = R.drawable.ic_tick,
            onClick = {
                label?.let {
                    keyboardController?.hide()
                    onElementReady(it)
                }
            }
        )
    }

    // Runs after every successful composition, so the keyboard always follows the tab. On the
    // keyboard tab, focus is requested before showing the keyboard so it opens for this field; any
    // other tab hides it.
    SideEffect {
        if (headerState.value == HeaderMode.KEYBOARD) {
            focusRequesterState.requestFocus()
            keyboardController?.show()
        } else {
            keyboardController?.hide()
        }
    }

    // Runs once, 200 ms after entering the screen. If no keyboard height of at least 100 px has
    // been recorded, it switches to the keyboard tab. The SideEffect then opens the keyboard, and
    // OptionsContent can record its height for the other panels.
    LaunchedEffect(Unit) {
        Log.d("bbb", "LaunchedEffect run: ")
        delay(200)
        if (scrollingValue.value < 100) headerState.value = HeaderMode.KEYBOARD
    }
}

/**
 * Shows one tab each for keyboard, fonts and style, with the tab matching the state value marked
 * as selected. A click sets the state first, then calls showClick for the keyboard tab or
 * hideClick for the others. Both callbacks default to doing nothing.
 */
@Composable
fun KeyboardHeader(
    modifier: Modifier = Modifier,
    state: MutableState<HeaderMode>,
    showClick: () -> Unit = {},
    hideClick: () -> Unit = {},
) {
    Row(
        modifier
            .fillMaxWidth(1f)
            .background(MaterialTheme.colors.background),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.Top
    ) {
        TabButton(
            iconRes = R.drawable.ic_keyboard,
            selected = state.value == HeaderMode.KEYBOARD,
            text = stringResource(R.string.tab_keyboard),
            onClick = {
                state.value = HeaderMode.KEYBOARD
                showClick()
            }
        )
        TabButton(
            iconRes = R.drawable.ic_fonts,
            selected = state.value == HeaderMode.FONTS,
            text = stringResource(R.string.tab_fonts),
            onClick = {
                state.value = HeaderMode.FONTS
                hideClick()
            }
        )
        TabButton(
            iconRes = R.drawable.ic_style,
            selected = state.value == HeaderMode.STYLE,
            text = stringResource(R.string.tab_style),
            onClick = {
                state.value = HeaderMode.STYLE
                hideClick()
            }
        )
    }
}

@Composable
fun OptionsContent(
    ime: WindowInsets.Type,
    saved: MutableSaverState<Int>,
    mode: HeaderMode,
    fillColorState: ColorState,
    strokeColorState: ColorState,
    backgroundColorState: ColorState,
    textSizeState: MutableState<Float>,
    letterSpacingState: MutableState<Float>,
    lineIntervalState: MutableState<Int>,
    strokeWidthState: MutableState<Float>,
    alignState: MutableState<Paint.Align>,
    onNeedPremium: () -> Unit = {},
    onNewFont: (File, Boolean) -> Unit,
    isCurrentFontColor: Boolean = false,
    currentFontEntity: FontEntity,
) {
    // Reads the current keyboard inset in pixels, which is 0 while the keyboard is hidden.
    val bottomPaddingDp = LocalDensity.current.toDp(ime.layoutInsets.bottom)

    // Remembers the largest keyboard height seen so far
    if (ime.layoutInsets.bottom > saved.value) {
        saved.value = ime.layoutInsets.bottom
    }
    // Uses the largest recorded inset, so the panel keeps the keyboard's height once it closes.
    // For example, an 800 px keyboard at density 2.5 gives 320 dp, and the fonts or style panel
    // then fills the same 320 dp.
    val startDp = LocalDensity.current.toDp(saved.value)
    // While the keyboard is open the box matches its current inset, so the box reserves the
    // keyboard's space. Once it closes, the remembered height keeps the layout from jumping.
    Box(
        Modifier
            .height(if (bottomPaddingDp > 0.dp) bottomPaddingDp else startDp)
            .fillMaxWidth()
            .background(Color(0xFF05051D))
    ) {
        // Picks the panel for the selected tab. FONTS gets the current font entity, and STYLE gets
        // the shared editor states plus the colour-font flag.
        when (mode) {
            HeaderMode.FONTS -> {
                FontContainer(currentFontEntity, onNeedPremium, onNewFont)
            }
            HeaderMode.STYLE -> {
                StyleContainer(
                    fillColorState = fillColorState,
                    strokeColorState = strokeColorState,
                    backgroundColorState = backgroundColorState,
                    textSizeState = textSizeState,
                    letterSpacingState = letterSpacingState,
                    lineIntervalsState = lineIntervalState,
                    strokeWidthState = strokeWidthState,
                    alignState = alignState,
                    isCurrentFontColor
                )
            }
            HeaderMode.ANIMATIONS -> {
                AnimationContainer()
            }
            // The box stays empty on this tab because the system keyboard covers the same area.
            HeaderMode.KEYBOARD -> {
                // nothing changes
            }
            else -> {
            }
        }
    }
}

//endregion
