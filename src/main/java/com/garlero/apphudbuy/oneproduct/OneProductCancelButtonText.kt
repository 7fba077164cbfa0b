/*
 * Supplies a RowScope composable lambda that renders the rename_dialog_btn_cancel string as a
 * bold, centered 15sp label.
 */
package com.garlero.apphudbuy.oneproduct

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.ixnerex.localize.R

/**
 * The RowScope receiver means this can only be invoked inside a Row-scoped slot, and fillMaxWidth
 * with TextAlign.Center centers the label across the full width.
 */
internal val OneProductCancelButtonText: @Composable RowScope.() -> Unit = {
    Text(
        modifier = Modifier
            .fillMaxWidth(),
        text = stringResource(id = R.string.rename_dialog_btn_cancel),
        fontSize = 15.sp,
        fontWeight = FontWeight.Bold,
        textAlign = TextAlign.Center
    )
}
