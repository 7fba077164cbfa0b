/*
 * Builds the horizontally scrolling button rows used to edit a selected element, plus a per-style
 * layout table for them. The style comes from LocalToolButtonType: `config()` maps it to a
 * BottomPanelConfig, and the private `toolButton` maps it to one of four button components, so
 * every button placed through `toolButton` matches the surrounding panel.
 * StageElementEditButtonsPanel is the shared frame. It reads the style, sets LocalToolButtonMode
 * from the active AdditionalSettingsType, and places fixed buttons around a caller-supplied
 * `customActions` slot. The RowScope helpers at the end are meant to fill that slot. The
 * standalone panels (sticker, text, common, photo, collage, link template) call ToolButton
 * directly and ignore both locals.
 */
package com.garlero.elementsedit

import androidx.annotation.DrawableRes
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.garlero.elementsedit.AdditionalSettingsType.BEND
import com.garlero.elementsedit.AdditionalSettingsType.BRUSH
import com.garlero.elementsedit.AdditionalSettingsType.CLIP
import com.garlero.elementsedit.AdditionalSettingsType.COLOR
import com.garlero.elementsedit.AdditionalSettingsType.MASK
import com.garlero.elementsedit.AdditionalSettingsType.NONE
import com.garlero.elementsedit.AdditionalSettingsType.OPACITY
import com.garlero.elementsedit.components.BoomerangToolButton
import com.garlero.elementsedit.components.ReelyToolButton
import com.garlero.elementsedit.components.SidlyToolButton
import com.garlero.elementsedit.components.ToolButton
import com.ixnerex.commonandroid.compose.PreviewPixel

@Composable
fun ToolButtonType.config() = when (this) {
    // FONTLY is the only branch that passes `showDuration = true` explicitly. Every other branch
    // relies on the BottomPanelConfig default for that flag. StageElementEditButtonsPanel also
    // requires the caller's own `showDuration`, so both must be true for the Duration button to
    // appear.
    ToolButtonType.FONTLY -> {
        BottomPanelConfig(
            showDuration = true,
            showClip = false,
            showMirror = true,
            showReplace = true,
            showForm = true,
            showOpacity = true,
            showDuplicate = true,
            selectorAlignment = Alignment.CenterVertically,
            backgroundColor = MaterialTheme.colors.background,
            panelPaddingValues = PaddingValues(0.dp),
            buttonsHorizontalArrangement = Arrangement.Start,
        )
    }

    // ODDY and PIXIE pass the same flags, alignment, padding and arrangement. The only difference
    // is the background: ODDY uses `colors.background` and PIXIE uses `colors.secondary`.
    ToolButtonType.ODDY -> {
        BottomPanelConfig(
            showClip = false,
            showMirror = true,
            showReplace = false,
            showForm = false,
            showOpacity = true,
            showDuplicate = true,
            selectorAlignment = Alignment.CenterVertically,
            backgroundColor = MaterialTheme.colors.background,
            panelPaddingValues = PaddingValues(0.dp),
            buttonsHorizontalArrangement = Arrangement.Start,
        )
    }

    ToolButtonType.PIXIE -> {
        BottomPanelConfig(
            showClip = false,
            showMirror = true,
            showReplace = false,
            showForm = false,
            showOpacity = true,
            showDuplicate = true,
            selectorAlignment = Alignment.CenterVertically,
            backgroundColor = MaterialTheme.colors.secondary,
            panelPaddingValues = PaddingValues(0.dp),
            buttonsHorizontalArrangement = Arrangement.Start,
        )
    }

    // SIDLY is the only style that aligns the selector to the top and uses Color.Unspecified as
    // the background. It keeps 8dp only at the bottom, with no side padding, and spaces buttons
    // 8dp apart.
    ToolButtonType.SIDLY -> {
        BottomPanelConfig(
            showClip = false,
            showMirror = true,
            showReplace = false,
            showForm = false,
            selectorAlignment = Alignment.Top,
            backgroundColor = Color.Unspecified,
            panelPaddingValues = PaddingValues(
                top = 0.dp,
                bottom = 8.dp,
                start = 0.dp,
                end = 0.dp,
            ),
            buttonsHorizontalArrangement = Arrangement.spacedBy(8.dp),
        )
    }

    // REELY and TOMARK share one config. It hides clip, mirror, replace and form, and pads 8dp on
    // the start, end and bottom with 8dp gaps between buttons.
    ToolButtonType.REELY, ToolButtonType.TOMARK -> {
        BottomPanelConfig(
            showClip = false,
            showMirror = false,
            showReplace = false,
            showForm = false,
            selectorAlignment = Alignment.CenterVertically,
            backgroundColor = MaterialTheme.colors.background,
            panelPaddingValues = PaddingValues(
                start = 8.dp,
                end = 8.dp,
                top = 0.dp,
                bottom = 8.dp
            ),
            buttonsHorizontalArrangement = Arrangement.spacedBy(8.dp),
        )
    }

    // BOOMERANG and GIFMAKER drop the bottom padding that the REELY config keeps. Their spacedBy
    // also carries CenterHorizontally, so the 8dp-spaced group is centred instead of
    // start-aligned.
    ToolButtonType.BOOMERANG, ToolButtonType.GIFMAKER -> {
        BottomPanelConfig(
            showClip = false,
            showMirror = false,
            showReplace = false,
            showForm = false,
            selectorAlignment = Alignment.CenterVertically,
            backgroundColor = MaterialTheme.colors.background,
            panelPaddingValues = PaddingValues(
                start = 8.dp,
                top = 0.dp,
                end = 8.dp,
                bottom = 0.dp,
            ),
            buttonsHorizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally),
        )
    }

    // WATERMARK matches the REELY/TOMARK config in padding and spacing. The one difference is
    // `showMirror = true`.
    ToolButtonType.WATERMARK -> {
        BottomPanelConfig(
            showClip = false,
            showMirror = true,
            showReplace = false,
            showForm = false,
            selectorAlignment = Alignment.CenterVertically,
            backgroundColor = MaterialTheme.colors.background,
            panelPaddingValues = PaddingValues(
                top = 0.dp,
                bottom = 8.dp,
                start = 8.dp,
                end = 8.dp,
            ),
            buttonsHorizontalArrangement = Arrangement.spacedBy(8.dp),
        )
    }
}

/**
 * Lays out, in this order: Save, Copy, Duration, the caller's `customActions`, Duplicate, Up,
 * Down, Delete. The first three and Duplicate can be switched off by flags. Up, Down and Delete
 * are always drawn. Every button goes through `toolButton`, so its look follows
 * LocalToolButtonType as provided by an ancestor. Without a provider, the FONTLY default applies.
 */
@Composable
fun StageElementEditButtonsPanel(
    modifier: Modifier = Modifier,
    onSave: () -> Unit = {},
    onCopy: () -> Unit = {},
    onDelete: () -> Unit = {},
    onDuplicate: () -> Unit = {},
    onLayerUp: () -> Unit = {},
    onLayerDown: () -> Unit = {},
    onDuration: () -> Unit = {},
    showSave: Boolean = true,
    showCopy: Boolean = true,
    showDuplicate: Boolean = true,
    showDuration: Boolean = true,
    type: AdditionalSettingsType = NONE,
    customActions: @Composable (RowScope.() -> Unit)
) {
    // Any active settings type makes the buttons compact. For example, `type = OPACITY` gives
    // COMPACT and `type = NONE` gives NORMAL. Only the BOOMERANG/GIFMAKER branch of `toolButton`
    // reads this mode, so other styles look the same either way.
    val toolButtonsMode = if (type != NONE) ToolButtonMode.COMPACT else ToolButtonMode.NORMAL

    val stateValue = rememberScrollState()
    // The config is read from the style local, which this function never overrides. Changing the
    // style therefore means providing a different LocalToolButtonType above this panel.
    val config = LocalToolButtonType.current.config()
    // The provider wraps the whole Row, including `customActions`. RowScope helpers placed in the
    // slot therefore pick up the same compact or normal mode as the built-in buttons.
    CompositionLocalProvider(LocalToolButtonMode provides toolButtonsMode) {
        // Padding is applied after `horizontalScroll`, so it belongs to the scrolled content and
        // moves with the buttons instead of staying fixed at the viewport edges.
        Row(
            modifier = modifier
                .horizontalScroll(stateValue)
                .padding(config.panelPaddingValues),
            horizontalArrangement = config.buttonsHorizontalArrangement,
            verticalAlignment = Alignment.Top,
        ) {
            if (showSave) {
                toolButton(
                    text = stringResource(com.ixnerex.localize.R.string.btn_save),
                    painterId = R.drawable.ic_toolbar_save,
                    isSelected = false,
                    onClick = onSave
                )
            }
            if (showCopy) {
                toolButton(
                    text = stringResource(com.ixnerex.localize.R.string.btn_clipboard),
                    painterId = com.ixnerex.commonandroid.R.drawable.ic_copy_to_clipboard,
                    isSelected = false,
                    onClick = onCopy
                )
            }
            // Both gates must pass. For example, with FONTLY the config flag is true, so the
            // caller's `showDuration` decides. The button is highlighted only while `type` is
            // DURATION.
            if (config.showDuration && showDuration) {
                toolButton(
                    text = "Duration",
                    painterId = com.garlero.resources.R.drawable.ic_tool_duration,
                    isSelected = type == AdditionalSettingsType.DURATION,
                    onClick = onDuration
                )
            }
            // The slot runs inside the Row's RowScope, so the extension helpers below can be
            // called directly here. Whatever they emit sits between Duration and Duplicate.
            customActions()
            if (showDuplicate) {
                toolButton(
                    text = stringResource(com.ixnerex.localize.R.string.btn_duplicate),
                    painterId = R.drawable.ic_toolbar_duplicate,
                    isSelected = false,
                    onClick = onDuplicate
                )
            }
            // Up, Down and Delete have no visibility flag. Every use of this panel shows layer
            // reordering and removal.
            toolButton(
                text = stringResource(com.ixnerex.localize.R.string.btn_up),
                painterId = R.drawable.ic_toolbar_up,
                isSelected = false,
                onClick = onLayerUp
            )
            toolButton(
                text = stringResource(com.ixnerex.localize.R.string.btn_down),
                painterId = R.drawable.ic_toolbar_down,
                isSelected = false,
                onClick = onLayerDown
            )
            toolButton(
                text = stringResource(com.ixnerex.localize.R.string.delete),
                painterId = R.drawable.ic_toolbar_remove,
                isSelected = false,
                onClick = onDelete
            )
        }
    }
}

/**
 * Picks the concrete button component from the style local at each call. FONTLY, ODDY, PIXIE and
 * WATERMARK all use the plain ToolButton. SIDLY, REELY/TOMARK and BOOMERANG/GIFMAKER each get
 * their own component. Only the BOOMERANG branch forwards LocalToolButtonMode, which is what makes
 * the COMPACT setting visible.
 */
@Composable
private fun toolButton(
    modifier: Modifier = Modifier,
    text: String = "Add",
    @DrawableRes painterId: Int = R.drawable.ic_toolbar_add,
    isSelected: Boolean = false,
    onClick: () -> Unit = {},
) {
    when (LocalToolButtonType.current) {
        ToolButtonType.FONTLY -> {
            ToolButton(modifier, text, painterId, isSelected, onClick = onClick)
        }

        ToolButtonType.SIDLY -> {
            SidlyToolButton(modifier, text, painterId, isSelected, onClick = onClick)
        }

        ToolButtonType.REELY, ToolButtonType.TOMARK ->
            ReelyToolButton(modifier, text, painterId, isSelected, onClick = onClick)

        ToolButtonType.BOOMERANG, ToolButtonType.GIFMAKER ->
            BoomerangToolButton(modifier, text, painterId, isSelected, mode = LocalToolButtonMode.current, onClick = onClick)

        ToolButtonType.ODDY, ToolButtonType.PIXIE,
        ToolButtonType.WATERMARK ->
            ToolButton(modifier, text, painterId, isSelected, onClick = onClick)
    }
}

/**
 * Both locals are static, so changing a provided value recomposes the whole subtree under the
 * provider instead of only the readers. Without any provider, readers get FONTLY and NORMAL.
 */
val LocalToolButtonType = staticCompositionLocalOf { ToolButtonType.FONTLY }
val LocalToolButtonMode = staticCompositionLocalOf { ToolButtonMode.NORMAL }

/**
 * A fixed sticker toolbar that ignores both style locals and always uses ToolButton with 4dp gaps.
 * Save, Replace and Form can be hidden. Mirror, Opacity, Color, Duplicate, Up, Down and Delete are
 * always present. A button is highlighted when `type` names its settings sheet: Form on CLIP,
 * Opacity on OPACITY, Color on COLOR.
 */
@PreviewPixel
@Composable
fun EditStickerButtonPanel(
    onSave: () -> Unit = {},
    onReplace: () -> Unit = {},
    onDelete: () -> Unit = {},
    onMirror: () -> Unit = {},
    onOpacity: () -> Unit = {},
    onColor: () -> Unit = {},
    onDuplicate: () -> Unit = {},
    onLayerUp: () -> Unit = {},
    onLayerDown: () -> Unit = {},
    onForm: () -> Unit = {},
    type: AdditionalSettingsType = NONE,
    hideSave: Boolean = false,
    hideReplace: Boolean = false,
    hideForm: Boolean = false,
) {

    // The remembered scroll state keeps the horizontal offset across recompositions. It resets
    // only when this panel leaves the composition.
    val state = rememberScrollState()

    Row(
        modifier = Modifier.horizontalScroll(state),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.Top,
    ) {
        if (!hideSave) {
            ToolButton(
                title = stringResource(com.ixnerex.localize.R.string.btn_save),
                iconResId = R.drawable.ic_toolbar_save,
                onClick = onSave
            )
        }

        if (!hideReplace) {
            ToolButton(
                title = stringResource(com.ixnerex.localize.R.string.btn_replace),
                iconResId = R.drawable.ic_toolbar_replace,
                onClick = onReplace
            )
        }
        ToolButton(
            title = stringResource(com.ixnerex.localize.R.string.btn_mirror),
            iconResId = R.drawable.ic_toolbar_mirror,
            onClick = onMirror
        )
        // Form highlights on CLIP rather than on a form-specific type, so it lights up whenever
        // the clip settings are active.
        if (!hideForm) {
            ToolButton(
                title = "Form",
                iconResId = R.drawable.ic_tool_shape,
                selected = type == CLIP,
                onClick = onForm
            )
        }
        ToolButton(
            title = stringResource(com.ixnerex.localize.R.string.opacity),
            iconResId = R.drawable.ic_toolbar_opacity,
            selected = type == OPACITY,
            onClick = onOpacity
        )
        ToolButton(
            title = stringResource(com.ixnerex.localize.R.string.btn_color),
            iconResId = R.drawable.ic_toolbar_color,
            selected = type == COLOR,
            onClick = onColor
        )
        ToolButton(
            title = stringResource(com.ixnerex.localize.R.string.btn_duplicate),
            iconResId = R.drawable.ic_toolbar_duplicate,
            onClick = onDuplicate
        )
        ToolButton(
            title = stringResource(com.ixnerex.localize.R.string.btn_up),
            iconResId = R.drawable.ic_toolbar_up,
            onClick = onLayerUp
        )
        ToolButton(
            title = stringResource(com.ixnerex.localize.R.string.btn_down),
            iconResId = R.drawable.ic_toolbar_down,
            onClick = onLayerDown
        )
        ToolButton(
            title = stringResource(com.ixnerex.localize.R.string.delete),
            iconResId = R.drawable.ic_toolbar_remove,
            onClick = onDelete
        )
    }
}

/**
 * A fixed text-element toolbar built from ToolButton with no spacing between buttons. Only Save
 * has a hide flag. Color and Opacity highlight when `type` is COLOR or OPACITY, and the other
 * buttons are never shown as selected.
 */
@PreviewPixel
@Composable
fun EditTextButtonPanel(
    onSave: () -> Unit = {},
    onEdit: () -> Unit = {},
    onAction2: () -> Unit = {},
    onDelete: () -> Unit = {},
    onDuplicate: () -> Unit = {},
    onLayerUp: () -> Unit = {},
    onLayerDown: () -> Unit = {},
    onUnused7: () -> Unit = {},
    onColor: () -> Unit = {},
    onOpacity: () -> Unit = {},
    type: AdditionalSettingsType = NONE,
    hideSave: Boolean = false,
) {
    val state = rememberScrollState()

    Row(
        modifier = Modifier.horizontalScroll(state),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        if (!hideSave) {
            ToolButton(
                title = stringResource(com.ixnerex.localize.R.string.btn_save),
                iconResId = R.drawable.ic_toolbar_save,
                onClick = onSave
            )
        }

        ToolButton(
            title = "Brush",
            iconResId = R.drawable.ic_toolbar_edit,
            onClick = onEdit
        )
        ToolButton(
            title = stringResource(com.ixnerex.localize.R.string.btn_edit),
            iconResId = R.drawable.ic_toolbar_edit,
            onClick = onEdit
        )
        ToolButton(
            title = stringResource(com.ixnerex.localize.R.string.btn_color),
            iconResId = R.drawable.ic_toolbar_color,
            selected = type == COLOR,
            onClick = onColor
        )
        ToolButton(
            title = stringResource(com.ixnerex.localize.R.string.opacity),
            iconResId = R.drawable.ic_toolbar_opacity,
            selected = type == OPACITY,
            onClick = onOpacity
        )
        ToolButton(
            title = stringResource(com.ixnerex.localize.R.string.btn_duplicate),
            iconResId = R.drawable.ic_toolbar_duplicate, onClick = onDuplicate
        )
        ToolButton(
            title = stringResource(com.ixnerex.localize.R.string.btn_up),
            iconResId = R.drawable.ic_toolbar_up,
            onClick = onLayerUp
        )
        ToolButton(
            title = stringResource(com.ixnerex.localize.R.string.btn_down),
            iconResId = R.drawable.ic_toolbar_down,
            onClick = onLayerDown
        )
        ToolButton(
            title = stringResource(com.ixnerex.localize.R.string.delete),
            iconResId = R.drawable.ic_toolbar_remove,
            onClick = onDelete
        )
    }
}

/**
 * The smallest fixed panel: an optional Save followed by Up, Down and Delete. It takes no
 * selection state, so no button is ever highlighted.
 */
@PreviewPixel
@Composable
fun editCommonButtonPanel(
    onSave: () -> Unit = {},
    onDelete: () -> Unit = {},
    onUnused2: () -> Unit = {},
    onLayerUp: () -> Unit = {},
    onLayerDown: () -> Unit = {},
    hideSave: Boolean = false,
    unusedFlag: Boolean = false,
) {
    val state = rememberScrollState()

    Row(
        modifier = Modifier.horizontalScroll(state),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        if (!hideSave) {
            ToolButton(
                title = stringResource(com.ixnerex.localize.R.string.btn_save),
                iconResId = R.drawable.ic_toolbar_save,
                onClick = onSave
            )
        }
        ToolButton(
            title = stringResource(com.ixnerex.localize.R.string.btn_up),
            iconResId = R.drawable.ic_toolbar_up,
            onClick = onLayerUp
        )
        ToolButton(
            title = stringResource(com.ixnerex.localize.R.string.btn_down),
            iconResId = R.drawable.ic_toolbar_down,
            onClick = onLayerDown
        )
        ToolButton(
            title = stringResource(com.ixnerex.localize.R.string.delete),
            iconResId = R.drawable.ic_toolbar_remove,
            onClick = onDelete
        )
    }
}


/**
 * A photo toolbar with Replace, an optional Swap, Reflect and Rotate, spaced 4dp apart. It has no
 * selection state and no layer or delete actions.
 */
@PreviewPixel
@Composable
fun PhotoEditPanel(
    onReplace: () -> Unit = {},
    onSwap: () -> Unit = {},
    onReflect: () -> Unit = {},
    onRotate: () -> Unit = {},
    showSwap: Boolean = true,
) {
    val state = rememberScrollState()

    Row(
        modifier = Modifier.horizontalScroll(state),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.Top,
    ) {
        ToolButton(
            title = stringResource(com.ixnerex.localize.R.string.btn_replace),
            iconResId = R.drawable.ic_replace_photo,
            onClick = onReplace
        )
        if (showSwap) {
            ToolButton(
                title = stringResource(com.ixnerex.localize.R.string.btn_swap),
                iconResId = R.drawable.ic_swap_photo,
                onClick = onSwap
            )
        }
        ToolButton(
            title = stringResource(com.ixnerex.localize.R.string.btn_reflect),
            iconResId = R.drawable.ic_reflect,
            onClick = onReflect
        )
        ToolButton(
            title = stringResource(com.ixnerex.localize.R.string.btn_rotate),
            iconResId = R.drawable.ic_rotate,
            onClick = onRotate
        )
    }
}

/**
 * A fixed collage toolbar without Save. Radius highlights on CLIP and Opacity on OPACITY.
 * Duplicate is the only button with a hide flag. Replace, Templates, Background, Radius, Opacity,
 * Mirror, Up, Down and Delete are always shown.
 */
@PreviewPixel
@Composable
fun CollageEditPanel(
    onReplace: () -> Unit = {},
    onBackground: () -> Unit = {},
    onTemplates: () -> Unit = {},
    onMirror: () -> Unit = {},
    onUnused4: () -> Unit = {},
    onDelete: () -> Unit = {},
    onDuplicate: () -> Unit = {},
    onLayerUp: () -> Unit = {},
    onLayerDown: () -> Unit = {},
    onRadius: () -> Unit = {},
    onOpacity: () -> Unit = {},
    type: AdditionalSettingsType = NONE,
    showUnused: Boolean = false,
    hideDuplicate: Boolean = false,
) {
    val state = rememberScrollState()

    Row(
        modifier = Modifier.horizontalScroll(state),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        ToolButton(
            title = stringResource(com.ixnerex.localize.R.string.btn_replace),
            iconResId = R.drawable.ic_toolbar_replace,
            onClick = onReplace
        )
        ToolButton(
            title = stringResource(com.ixnerex.localize.R.string.tab_templates),
            iconResId = R.drawable.ic_toolbar_collage_select,
            onClick = onTemplates
        )
        ToolButton(
            title = stringResource(com.ixnerex.localize.R.string.background),
            iconResId = R.drawable.ic_background,
            onClick = onBackground
        )
        ToolButton(
            title = stringResource(com.ixnerex.localize.R.string.radius),
            iconResId = R.drawable.ic_toolbar_radius,
            selected = type == CLIP,
            onClick = onRadius
        )
        ToolButton(
            title = stringResource(com.ixnerex.localize.R.string.opacity),
            iconResId = R.drawable.ic_toolbar_opacity,
            selected = type == OPACITY,
            onClick = onOpacity
        )
        ToolButton(
            title = stringResource(com.ixnerex.localize.R.string.btn_mirror),
            iconResId = R.drawable.ic_toolbar_mirror,
            onClick = onMirror
        )
        if (!hideDuplicate) {
            ToolButton(
                title = stringResource(com.ixnerex.localize.R.string.btn_duplicate),
                iconResId = R.drawable.ic_toolbar_duplicate,
                onClick = onDuplicate
            )
        }
        ToolButton(
            title = stringResource(com.ixnerex.localize.R.string.btn_up),
            iconResId = R.drawable.ic_toolbar_up,
            onClick = onLayerUp
        )
        ToolButton(
            title = stringResource(com.ixnerex.localize.R.string.btn_down),
            iconResId = R.drawable.ic_toolbar_down,
            onClick = onLayerDown
        )
        ToolButton(
            title = stringResource(com.ixnerex.localize.R.string.delete),
            iconResId = R.drawable.ic_toolbar_remove,
            onClick = onDelete
        )
    }
}

/**
 * A link-template toolbar: Style, Opacity, an optional Duplicate, then Up, Down and Delete. Only
 * Opacity reflects `type`, highlighting when it is OPACITY.
 */
@PreviewPixel
@Composable
fun LinkTemplateEditPanel(
    onStyle: () -> Unit = {},
    onDelete: () -> Unit = {},
    onDuplicate: () -> Unit = {},
    onLayerUp: () -> Unit = {},
    onLayerDown: () -> Unit = {},
    onOpacity: () -> Unit = {},
    type: AdditionalSettingsType = NONE,
    showUnused: Boolean = false,
    hideDuplicate: Boolean = false,
) {
    val state = rememberScrollState()

    Row(
        modifier = Modifier.horizontalScroll(state),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        ToolButton(
            title = "Style",
            iconResId = R.drawable.ic_toolbar_opacity,
            onClick = onStyle
        )

        ToolButton(
            title = stringResource(com.ixnerex.localize.R.string.opacity),
            iconResId = R.drawable.ic_toolbar_opacity,
            selected = type == OPACITY,
            onClick = onOpacity
        )

        if (!hideDuplicate) {
            ToolButton(
                title = stringResource(com.ixnerex.localize.R.string.btn_duplicate),
                iconResId = R.drawable.ic_toolbar_duplicate,
                onClick = onDuplicate
            )
        }
        ToolButton(
            title = stringResource(com.ixnerex.localize.R.string.btn_up),
            iconResId = R.drawable.ic_toolbar_up,
            onClick = onLayerUp
        )
        ToolButton(
            title = stringResource(com.ixnerex.localize.R.string.btn_down),
            iconResId = R.drawable.ic_toolbar_down,
            onClick = onLayerDown
        )
        ToolButton(
            title = stringResource(com.ixnerex.localize.R.string.delete),
            iconResId = R.drawable.ic_toolbar_remove,
            onClick = onDelete
        )
    }
}

/**
 * The RowScope helpers from here down all go through the private `toolButton`, so they adopt
 * LocalToolButtonType and LocalToolButtonMode. The RowScope receiver means they can only be called
 * inside a Row, such as the `customActions` slot.
 */
@Composable
fun RowScope.StageElementEditOpacityButton(
    onClick: () -> Unit = {},
    type: AdditionalSettingsType = NONE,
) {
    toolButton(
        text = stringResource(com.ixnerex.localize.R.string.opacity),
        painterId = R.drawable.ic_toolbar_opacity,
        isSelected = type == OPACITY,
        onClick = onClick,
    )
}

/**
 * Highlighted only while `type` is COLOR. Otherwise it behaves like the opacity helper above.
 */
@Composable
fun RowScope.StageElementEditColorButton(
    onClick: () -> Unit = {},
    type: AdditionalSettingsType = NONE,
) {
    toolButton(
        text = stringResource(com.ixnerex.localize.R.string.btn_color),
        painterId = R.drawable.ic_toolbar_color,
        isSelected = type == COLOR,
        onClick = onClick,
    )
}

/**
 * Labelled with the radius string but tied to the CLIP settings type, matching the Radius button
 * in CollageEditPanel.
 */
@Composable
fun RowScope.StageElementEditClipButton(
    onClick: () -> Unit = {},
    type: AdditionalSettingsType = NONE,
) {
    toolButton(
        text = stringResource(com.ixnerex.localize.R.string.radius),
        painterId = R.drawable.ic_toolbar_radius,
        isSelected = type == CLIP,
        onClick = onClick,
    )
}

/**
 * Emits up to four buttons in this order: Brush if `showBrush`, Bend, Mask if `showMask`, Edit.
 * Bend and Edit are always present. Brush, Bend and Mask highlight for BRUSH, BEND and MASK, and
 * Edit is never highlighted.
 */
@Composable
fun RowScope.EditTextLabelButtons(
    onEdit: () -> Unit = {},
    onBend: () -> Unit = {},
    onMask: () -> Unit = {},
    showBrush: Boolean = false,
    showMask: Boolean = false,
    onBrush: () -> Unit = {},
    type: AdditionalSettingsType = NONE,
) {
    if (showBrush)
        toolButton(
            text = stringResource(com.ixnerex.localize.R.string.brush),
            painterId = R.drawable.ic_toolbar_brush,
            isSelected = type == BRUSH,
            onClick = onBrush,
        )

    toolButton(
        text = stringResource(com.ixnerex.localize.R.string.btn_bend),
        painterId = R.drawable.ic_bend,
        isSelected = type == BEND,
        onClick = onBend,
    )

    if (showMask)
        toolButton(
            text = stringResource(com.ixnerex.localize.R.string.btn_mask),
            painterId = R.drawable.ic_mask,
            isSelected = type == MASK,
            onClick = onMask,
        )

    toolButton(
        text = stringResource(com.ixnerex.localize.R.string.btn_edit),
        painterId = R.drawable.ic_toolbar_edit,
        isSelected = false,
        onClick = onEdit,
    )
}

@Composable
fun RowScope.ShapeEditButtons(
    onReplace: () -> Unit = {},
) {
    toolButton(
        text = stringResource(com.ixnerex.localize.R.string.btn_replace),
        painterId = R.drawable.ic_toolbar_replace,
        isSelected = false,
        onClick = onReplace,
    )
}

/**
 * Spacing is the only button here with a selected state, and it comes from the caller's
 * `spacingSelected` flag rather than from an AdditionalSettingsType. Replace, Templates,
 * Background and Mirror are never highlighted.
 */
@Composable
fun RowScope.CollageEditButtons(
    spacingSelected: Boolean,
    onSpacing: () -> Unit = {},
    onReplace: () -> Unit = {},
    onBackground: () -> Unit = {},
    onTemplates: () -> Unit = {},
    onMirror: () -> Unit = {}
) {

    toolButton(
        text = stringResource(com.ixnerex.localize.R.string.spacing),
        painterId = com.garlero.resources.R.drawable.ic_tool_mode_spacing,
        isSelected = spacingSelected, onClick = onSpacing
    )

    toolButton(
        text = stringResource(com.ixnerex.localize.R.string.btn_replace),
        painterId = R.drawable.ic_toolbar_replace,
        isSelected = false,
        onClick = onReplace,
    )

    toolButton(
        text = stringResource(com.ixnerex.localize.R.string.tab_templates),
        painterId = R.drawable.ic_toolbar_collage_select,
        isSelected = false,
        onClick = onTemplates,
    )

    toolButton(
        text = stringResource(com.ixnerex.localize.R.string.background),
        painterId = R.drawable.ic_background,
        isSelected = false,
        onClick = onBackground,
    )

    toolButton(
        text = stringResource(com.ixnerex.localize.R.string.btn_mirror),
        painterId = R.drawable.ic_toolbar_mirror,
        isSelected = false,
        onClick = onMirror,
    )
}

/**
 * A single Crop button that is never shown as selected.
 */
@Composable
fun RowScope.CropButton(
    onCrop: () -> Unit = {},
    ) {
    toolButton(
        text = stringResource(com.ixnerex.localize.R.string.btn_crop),
        painterId = R.drawable.ic_toolbar_crop,
        isSelected = false,
        onClick = onCrop,
    )
}

/**
 * Replace can be hidden with `hideReplace`. Mirror is always emitted after it.
 */
@Composable
fun RowScope.StickerEditButtons(
    onReplace: () -> Unit = {},
    onMirror: () -> Unit = {},
    hideReplace: Boolean = false,
) {
    if (!hideReplace) {
        toolButton(
            text = stringResource(com.ixnerex.localize.R.string.btn_replace),
            painterId = R.drawable.ic_toolbar_replace,
            isSelected = false,
            onClick = onReplace,
        )
    }

    toolButton(
        text = stringResource(com.ixnerex.localize.R.string.btn_mirror),
        painterId = R.drawable.ic_toolbar_mirror,
        isSelected = false,
        onClick = onMirror,
    )
}

/**
 * Emits nothing unless `showChange` is true. An empty result simply leaves no gap in the caller's
 * row.
 */
@Composable
fun RowScope.LinkTemplateEditButtons(
    showChange: Boolean,
    onChange: () -> Unit = {},
) {
    if (showChange) {
        toolButton(
            text = "Change",
            painterId = R.drawable.ic_change,
            isSelected = false,
            onClick = onChange,
        )
    }
}

/**
 * These three toggle helpers share one shape: `visible` controls whether the button exists and
 * `selected` is passed straight through as the highlight. The caller owns both states.
 */
@Composable
fun RowScope.ColorableButton(visible: Boolean, selected: Boolean = false, onClick: () -> Unit = {}) {
    if (visible) {
        toolButton(
            text = "Color",
            painterId = com.garlero.resources.R.drawable.ic_tab_color,
            isSelected = selected,
            onClick = onClick,
        )
    }
}

/**
 * Same visibility and selection contract as ColorableButton. Its icon comes from the text-edit
 * module's resources.
 */
@Composable
fun RowScope.BorderableButton(visible: Boolean, selected: Boolean = false, onClick: () -> Unit = {}) {
    if (visible) {
        toolButton(
            text = "Border",
            painterId = com.garlero.textedit.R.drawable.ic_tab_border,
            isSelected = selected,
            onClick = onClick,
        )
    }
}

/**
 * Same visibility and selection contract as the two helpers above, using a text-edit module icon.
 */
@Composable
fun RowScope.StrokeAbleButton(visible: Boolean, selected: Boolean = false, onClick: () -> Unit = {}) {
    if (visible) {
        toolButton(
            text = "Stroke",
            painterId = com.garlero.textedit.R.drawable.ic_line_height,
            isSelected = selected,
            onClick = onClick,
        )
    }
}
