/*
 * Places two 36dp round icon buttons in the top corners of the enclosing Box: close at the top
 * start and apply at the top end, each passing its tap to the matching callback.
 */
package com.garlero.textedit.editui

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.garlero.textedit.R
import com.garlero.textedit.compositionlocal.LocalTextEditorColors
import com.ixnerex.commonandroid.ui.components.TopCircleButton

@Composable
internal fun BoxScope.TopCircleButtons(
    onClose: () -> Unit,
    onApply: () -> Unit,
) {
    // The background comes from the editor's composition-local palette and the tint from the
    // Material theme, so an enclosing composable must provide LocalTextEditorColors.
    TopCircleButton(
        modifier = Modifier
            .align(Alignment.TopStart)
            .padding(horizontal = 16.dp, vertical = 20.dp)
            .size(36.dp),
        iconRes = R.drawable.ic_close,
        colors = ButtonDefaults.buttonColors(backgroundColor = LocalTextEditorColors.current.closeButtonBackgroundColor),
        tint = MaterialTheme.colors.onBackground,
        onClick = onClose,
    )

    // Uses the same padding and size as the close button so the two mirror each other; only the
    // alignment, icon, colors and callback differ.
    TopCircleButton(
        modifier = Modifier
            .align(Alignment.TopEnd)
            .padding(horizontal = 16.dp, vertical = 20.dp)
            .size(36.dp),
        iconRes = R.drawable.ic_tick,
        colors = ButtonDefaults.buttonColors(backgroundColor = LocalTextEditorColors.current.applyButtonBackgroundColor),
        tint = MaterialTheme.colors.onPrimary,
        onClick = onApply,
    )
}
