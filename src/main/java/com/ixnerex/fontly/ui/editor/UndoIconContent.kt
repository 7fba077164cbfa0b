/*
 * Invoking the object as a composable draws the ic_undo drawable as an icon labeled "undo" for
 * accessibility services.
 */
package com.ixnerex.fontly.ui.editor

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.garlero.resources.R

private object UndoIconContent {
    @Composable
    operator fun invoke() {
        Icon(painter = painterResource(id = R.drawable.ic_undo), contentDescription = "undo")
    }
}
