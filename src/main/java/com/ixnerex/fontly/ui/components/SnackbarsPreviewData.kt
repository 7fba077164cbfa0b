/*
 * Stub SnackbarData for previews with a fixed message, blank action label and short duration,
 * whose dismiss and performAction do nothing.
 */
package com.ixnerex.fontly.ui.components

import androidx.compose.material.SnackbarData
import androidx.compose.material.SnackbarDuration

private class SnackbarsPreviewData(
    override val actionLabel: String? = "",
    override val duration: SnackbarDuration = SnackbarDuration.Short,
    override val message: String = "Video successfully saved on your gallery!",
) : SnackbarData {

    override fun dismiss() {}

    override fun performAction() {}

}
