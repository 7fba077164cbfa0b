/*
 * Callback with no arguments that gives both system bars one background color, fixed when the
 * object is built, through the accompanist SystemUiController.
 */
package com.ixnerex.fontly

import androidx.compose.ui.graphics.Color
import com.google.accompanist.systemuicontroller.SystemUiController

private class SetSystemBarsColor(private val uiController: SystemUiController,
                                 private val bgColor: Color,
    ) : () -> Unit {
    override fun invoke() {
        uiController.setSystemBarsColor(bgColor)
    }
}
