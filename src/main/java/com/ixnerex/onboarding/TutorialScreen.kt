/*
 * Draws one tutorial page as a centered column of its video, its title and a Continue button. It
 * holds no state of its own: the caller picks the page and decides what onDone does.
 */
package com.ixnerex.onboarding

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.ixnerex.commonandroid.ui.components.VideoPlayer
import com.ixnerex.localize.R

/**
 * Shows one tutorial page (its video looping above its title); Continue calls onDone.
 */
@Composable
fun TutorialScreen(page: OnboardingPageData, onDone: () -> Unit) {
    // The width fills the parent and the height wraps the content. The background is applied
    // before the padding, so it also covers the padded edge.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colors.background)
            .padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Passes the page's raw video to VideoPlayer with looping on, at full width.
        VideoPlayer(Modifier.fillMaxWidth(), resId = page.videoFile, playInLoop = true)
        // The title is read from the page's string resource, bold and centered, with vertical
        // space that sets it apart from the video and the button.
        Text(
            stringResource(page.titleId),
            modifier = Modifier.padding(vertical = 16.dp),
            color = MaterialTheme.colors.onBackground,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
        )
        Button(onClick = onDone) {
            // The label comes from the strings of the localize module, not from this package.
            Text(stringResource(R.string.btn_continue))
        }
    }
}
