/*
 * Draws the upload-font icon from a drawable, with a fixed English content description for
 * accessibility services.
 */
package com.ixnerex.fontly.ui.templates.fonts

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.ixnerex.fontly.R

@Composable
fun FontsScreenUploadIcon() {
    Icon(
        painter = painterResource(R.drawable.ic_upload_font),
        contentDescription = "upload font"
    )
}
