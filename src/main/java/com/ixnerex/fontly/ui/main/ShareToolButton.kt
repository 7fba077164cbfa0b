/*
 * Composable wrapper that draws the save tool button and wires its click to a ShareClickAction.
 * The view model, the purchase callback and the premium state are fixed at construction. The
 * permission-wrapped click is supplied on each invoke, so a caller can pass a different handler
 * per composition.
 */
package com.ixnerex.fontly.ui.main

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.ixnerex.fontly.R
import com.garlero.elementsedit.components.ToolButton

class ShareToolButton(
    private val modifier: Modifier,
    private val vm: MainEditorVM,
    private val onGoToBuyNow: () -> Unit,
    private val isUserPremium: State<Boolean>,
) {
    @Composable
    operator fun invoke(clickWithPermissionHandling: () -> Unit) {
        ToolButton(
            modifier = modifier,
            title = stringResource(R.string.btn_save),
            iconResId = R.drawable.ic_toolbar_save,
            onClick = ShareClickAction(
                vm,
                onGoToBuyNow,
                clickWithPermissionHandling,
                isUserPremium,
            )
        )
    }
}
