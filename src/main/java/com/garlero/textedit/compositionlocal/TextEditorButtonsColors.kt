/*
 * Background colors for the editor's close and apply buttons. Both default to gray at 60% alpha.
 */
package com.garlero.textedit.compositionlocal

import androidx.compose.ui.graphics.Color

data class TextEditorButtonsColors (
    val closeButtonBackgroundColor: Color = Color.Gray.copy(alpha = 0.6f),
    val applyButtonBackgroundColor: Color = Color.Gray.copy(alpha = 0.6f),
)
