package com.garlero.elementsedit

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color

/**
 * Which buttons the element panel offers and how it is laid out, per ToolButtonType (see config()).
 */
data class BottomPanelConfig(
    val showDuration: Boolean = false,
    val showClip: Boolean = true,
    val showMirror: Boolean = true,
    val showReplace: Boolean = true,
    val showForm: Boolean = true,
    val showOpacity: Boolean = true,
    val showDuplicate: Boolean = true,
    val showSaveButton: Boolean = true,
    val showCopyButton: Boolean = true,
    val hasBrushText: Boolean = true,
    val hasMaskText: Boolean = true,
    val showTopDivider: Boolean = true,
    val showHideButton: Boolean = true,
    val selectorAlignment: Alignment.Vertical = Alignment.CenterVertically,
    val backgroundColor: Color = Color.Unspecified,
    val panelPaddingValues: PaddingValues = PaddingValues(),
    val buttonsHorizontalArrangement: Arrangement.Horizontal = Arrangement.Start,
)
