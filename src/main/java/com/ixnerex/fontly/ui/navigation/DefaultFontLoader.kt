/*
 * Prepares the text editor with the default font, if one exists, and then shows it.
 */
package com.ixnerex.fontly.ui.navigation

import com.garlero.textedit.TextEditVM
import com.garlero.textedit.TextEditorState
import com.ixnerex.fontly.FontsVM

import kotlinx.coroutines.flow.firstOrNull

suspend fun defaultFontLoader(fontsVM: FontsVM, textEditVm: TextEditVM, textState: TextEditorState) {
    // Takes only the first emitted value; an empty flow yields null.
    val font = fontsVM.defaultFont().firstOrNull()
    if (font == null) {
        textState.show()
        return
    }
    // A missing font file skips the label, but the editor is still shown.
    fontsVM.getFontFile(font.id)?.let { file ->
        textEditVm.createLabelAndSetTarget(file, isDefault = true)
    }
    textState.show()
}
