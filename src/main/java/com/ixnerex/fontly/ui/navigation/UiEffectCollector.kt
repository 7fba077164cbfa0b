/*
 * Sends each effect the editor emits to the text editor handler, one at a time, while the given
 * scope is active.
 */
package com.ixnerex.fontly.ui.navigation

import com.garlero.textedit.TextEditVM
import com.garlero.textedit.TextEditorState
import com.ixnerex.fontly.ui.editor.FontlyEditorVM

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

fun uiEffectCollector(
    mainEditorVm: FontlyEditorVM,
    textEditVm: TextEditVM,
    textState: TextEditorState,
    scope: CoroutineScope
) {
    // launchIn returns at once, and collection stops when the scope is cancelled.
    mainEditorVm.effect
        .onEach { uiEffectHandler(textEditVm, textState, it) }
        .launchIn(scope)
}
