/*
 * Supplies localized text slots for a rename dialog, all read from the localize module's string
 * resources during composition.
 */
package com.ixnerex.fontly.ui.templates

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

/**
 * Unlike the two button labels, the title has no RowScope receiver, so it suits a plain composable
 * slot.
 */
internal val renameDialogTitle: @Composable () -> Unit = {
    Text(
        text = stringResource(id = com.ixnerex.localize.R.string.rename_dialog_title),
    )
}

internal val renameDialogCloseLabel: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(id = com.ixnerex.localize.R.string.action_cancel)
    )
}

internal val renameDialogOkLabel: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(id = com.ixnerex.localize.R.string.rename_dialog_btn_ok),
    )
}
