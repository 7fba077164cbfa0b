/*
 * Builds two horizontally scrolling toolbars for an element being edited: one for stickers and one
 * for text. Each button passes its click to a callback from the caller, so all editing logic lives
 * elsewhere. Callbacks that are not set default to doing nothing. The caller passes the open
 * settings panel as an AdditionalSettingsType. A button that opens such a panel gets selected =
 * true when its value matches, so at most one button is selected at a time.
 */
package com.ixnerex.fontly.ui.main.editcontrols

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.ixnerex.fontly.R
import com.garlero.elementsedit.components.ToolButton
import com.ixnerex.fontly.ui.main.AdditionalSettingsType

/**
 * Sticker toolbar with a fixed button order: save, replace, mirror, shape, opacity, color,
 * duplicate, up, down, delete. For example, additionalSettingsType = COLOR marks only the color
 * button selected, and the default NONE marks none.
 */
@Composable
fun EditStickerButtonPanel(
    onSave: () -> Unit = {},
    onEdit: () -> Unit = {},
    onDelete: () -> Unit = {},
    onMirror: () -> Unit = {},
    onOpacity: () -> Unit = {},
    onColor: () -> Unit = {},
    onDuplicate: () -> Unit = {},
    onLayerUp: () -> Unit = {},
    onLayerDown: () -> Unit = {},
    onClipConfig: () -> Unit = {},
    additionalSettingsType: AdditionalSettingsType = AdditionalSettingsType.NONE
){
    // horizontalScroll lets the row grow wider than the screen, so later buttons such as delete
    // can be scrolled to. rememberScrollState keeps the scroll offset across recompositions.
    Row(modifier = Modifier.horizontalScroll(rememberScrollState()),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top) {
        ToolButton(title = stringResource(R.string.btn_save),
            iconResId = R.drawable.ic_toolbar_save,
            onClick = onSave)
        // This button is labelled replace but calls onEdit.
        ToolButton(title = stringResource(R.string.btn_replace),
            iconResId = R.drawable.ic_toolbar_replace,
            onClick = onEdit)
        ToolButton(title = stringResource(R.string.btn_mirror),
            iconResId = R.drawable.ic_toolbar_mirror,
            onClick = onMirror)
        // Selected when the CLIP panel is open. Its title is literal text, not a string resource
        // like the other titles.
        ToolButton(title = "Form",
            iconResId = R.drawable.ic_tool_shape,
            onClick = onClipConfig,
            selected = additionalSettingsType == AdditionalSettingsType.CLIP)
        ToolButton(title = stringResource(R.string.btn_opacity),
            iconResId = R.drawable.ic_toolbar_opacity,
            onClick = onOpacity,
            selected = additionalSettingsType == AdditionalSettingsType.OPACITY)
        ToolButton(title = stringResource(R.string.btn_color),
            iconResId = R.drawable.ic_toolbar_color,
            onClick = onColor,
            selected = additionalSettingsType == AdditionalSettingsType.COLOR)
        ToolButton(title = stringResource(R.string.btn_duplicate),
            iconResId = R.drawable.ic_toolbar_duplicate,
            onClick = onDuplicate)
        ToolButton(title = stringResource(R.string.btn_up),
            iconResId = R.drawable.ic_toolbar_up,
            onClick = onLayerUp)
        ToolButton(title = stringResource(R.string.btn_down),
            iconResId = R.drawable.ic_toolbar_down,
            onClick = onLayerDown)
        ToolButton(title = stringResource(R.string.btn_delete),
            iconResId = R.drawable.ic_toolbar_remove,
            onClick = onDelete)
    }
}

/**
 * Text toolbar built the same way with fewer buttons. Only opacity can be selected here, so
 * passing CLIP or COLOR leaves every button unselected.
 */
@Composable
fun editTextButtonPanel(
    onSave: () -> Unit = {},
    onEdit: () -> Unit = {},
    onDelete: () -> Unit = {},
    onDuplicate: () -> Unit = {},
    onLayerUp: () -> Unit = {},
    onLayerDown: () -> Unit = {},
    onStyle: () -> Unit = {},
    onOpacity: () -> Unit = {},
    additionalSettingsType: AdditionalSettingsType = AdditionalSettingsType.NONE
){
    Row(modifier = Modifier.horizontalScroll(rememberScrollState()),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top) {
        ToolButton(title = stringResource(R.string.btn_save),
            iconResId = R.drawable.ic_toolbar_save,
            onClick = onSave)
        // Here onEdit sits under the edit label and icon.
        ToolButton(title = stringResource(R.string.btn_edit),
            iconResId = R.drawable.ic_toolbar_edit,
            onClick = onEdit)
        ToolButton(title = stringResource(R.string.btn_opacity),
            iconResId = R.drawable.ic_toolbar_opacity,
            onClick = onOpacity,
            selected = additionalSettingsType == AdditionalSettingsType.OPACITY)
        ToolButton(title = stringResource(R.string.btn_duplicate),
            iconResId = R.drawable.ic_toolbar_duplicate,
            onClick = onDuplicate)
        // Up and down call the caller's layer callbacks in the same order as in the sticker
        // toolbar.
        ToolButton(title = stringResource(R.string.btn_up),
            iconResId = R.drawable.ic_toolbar_up,
            onClick = onLayerUp)
        ToolButton(title = stringResource(R.string.btn_down),
            iconResId = R.drawable.ic_toolbar_down,
            onClick = onLayerDown)
        // Delete is the last button in both toolbars, after the layer controls.
        ToolButton(title = stringResource(R.string.btn_delete),
            iconResId = R.drawable.ic_toolbar_remove,
            onClick = onDelete)
    }
}
