/*
 * Shows the filled Material close icon with a fixed, non-localized content description.
 */
package com.garlero.rolly.image.ui.text

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

@Composable
internal fun TextRecognCloseIcon() {
    Icon(imageVector = Icons.Filled.Close, contentDescription = "close Btn")
}
