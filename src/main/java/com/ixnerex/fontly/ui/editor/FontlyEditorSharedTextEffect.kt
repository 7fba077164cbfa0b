package com.ixnerex.fontly.ui.editor

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import com.ixnerex.fontly.core.entity.FontEntity

/**
 * Key: sharedText
 * Action: add shared text, then switch the media panel to trim mode.
 */
@Composable
internal fun FontlyEditorSharedTextEffect(
    vm: FontlyEditorVM,
    sharedTextList: ArrayList<String>,
    defaultFont: State<FontEntity>,
    uiState: FontlyEditorVM.EditorState,
) {
    // ArrayList keys compare by contents, so an equal list is not added twice.
    LaunchedEffect(sharedTextList) {
        // The font is read once at launch. Later font changes do not re-add text.
        vm.addTextFromSharing(sharedTextList, defaultFont.value) {
            uiState.eventSink(FontlyEditorVM.EditorEvent.SetMediaPanelMode(MediaPanelMode.TRIM))
        }
    }
}
