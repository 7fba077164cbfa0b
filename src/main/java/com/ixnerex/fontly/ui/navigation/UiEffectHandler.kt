/*
 * Applies one editor effect to the text editor: it opens the editor with a font, or saves the last
 * text or the typeface path.
 */
package com.ixnerex.fontly.ui.navigation

import com.garlero.textedit.TextEditVM
import com.garlero.textedit.TextEditorState
import com.ixnerex.fontly.ui.editor.FontlyEditorVM

suspend fun uiEffectHandler(textEditVm: TextEditVM, textState: TextEditorState, effect: FontlyEditorVM.UiEffect) {
    when (effect) {
        is FontlyEditorVM.UiEffect.ShowTextEditor -> {
            // The label is created before the editor is shown, so the editor opens already
            // targeting this effect's font file.
            textEditVm.createLabelAndSetTarget(effect.fontFile)
            textState.show()
        }
        is FontlyEditorVM.UiEffect.SaveLastText -> textEditVm.saveLastText(effect.text)
        is FontlyEditorVM.UiEffect.SaveTypefacePath -> textEditVm.saveTypefacePath(effect.fontFilePath)
    }
}
