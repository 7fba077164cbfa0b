/*
 * Lays out a download button's contents inside the caller's Row: a 24 dp icon, a 12 dp gap, then a
 * 17 sp title label.
 */
package com.ixnerex.fontly.ui.navigation

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.ixnerex.fontly.R

// Content of the download button in the main navigation
@Composable
internal fun RowScope.MainNavDownloadButtonContent() {
    // The icon is taken from the commonandroid module's drawables, while the label below uses this
    // app's own strings.
    Image(
        painter = painterResource(com.ixnerex.commonandroid.R.drawable.ic_download),
        contentDescription = "download",
        modifier = Modifier.size(24.dp)
    )
    // Only the width is set, because the Row places its children side by side.
    Spacer(Modifier.width(12.dp))
    Text(
        text = stringResource(R.string.download_story_title),
        fontSize = 17.sp
    )
}
