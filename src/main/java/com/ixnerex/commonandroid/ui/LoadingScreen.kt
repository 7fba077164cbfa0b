/*
 * Renders a full-screen loading view: a centred column holding a progress indicator or
 * caller-supplied content, an optional percentage headline and a subtitle, with an optional
 * overlay drawn in the same padded Box. The single progress value flows into the content lambda,
 * the default indicator and the headline, and a negative value switches the indicator to
 * indeterminate and hides the headline. LoadingType only chooses which string resources fill the
 * two texts.
 */
package com.ixnerex.commonandroid.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.Spacer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.ixnerex.localize.R

/**
 * Progress is read as a percentage, and the default of -1 marks it unknown; color tints both texts
 * and, faded, the default indicator's track.
 */
@Composable
fun LoadingScreen(
    progress: Int = -1,
    content: (@Composable ColumnScope.(Int) -> Unit)? = null,
    overlay: (@Composable BoxScope.() -> Unit)? = null,
    type: LoadingType = LoadingType.RENDERING,
    color: Color = MaterialTheme.colorScheme.onBackground
){
    Box(Modifier.fillMaxSize().padding(32.dp)) {
        Column(
            Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            if(content != null) {
                content(progress)
            } else {
                // The track uses the caller's color at 20% alpha, so with the default onBackground
                // the unfilled ring stays faint behind the primary-coloured arc.
                DefProgressIndicator(progress, color.copy(alpha = .2f))
            }
            Spacer(Modifier.height(32.dp))
            // With progress 10, the headline formats 10 into the chosen string resource; at -1 the
            // headline and its 8dp spacer are both skipped.
            if (progress >= 0) {
                Text(
                    text = when(type){
                        LoadingType.RENDERING -> stringResource(R.string.rendering_android, progress)
                        LoadingType.DOWNLOADING_MEDIA -> stringResource(R.string.loading_android, progress)
                        // UNDEF gives an empty string, so the Text is still composed but shows
                        // nothing.
                        LoadingType.UNDEF -> ""
                    },
                    color = color,
                    style = MaterialTheme.typography.headlineSmall
                )
                Spacer(Modifier.height(8.dp))
            }
            Text(
                text = when(type){
                    LoadingType.RENDERING -> stringResource(R.string.progress)
                    LoadingType.DOWNLOADING_MEDIA -> stringResource(R.string.loading_subtitle)
                    LoadingType.UNDEF -> ""
                },
                color = color,
                textAlign = TextAlign.Center
            )
        }

        // Because it runs after the Column inside the same Box, the overlay is drawn on top of it
        // and shares the 32dp padding.
        overlay?.invoke(this)
    }
}

@Composable
private fun DefProgressIndicator(progress: Int, trackColor: Color) {
    // A negative progress means the total is unknown
    if (progress < 0) {
        CircularProgressIndicator(
            modifier = Modifier.size(100.dp),
            color = MaterialTheme.colorScheme.primary,
            strokeWidth = 8.dp,
            trackColor = trackColor,
            strokeCap = StrokeCap.Round,
        )
    } else {
        // The integer percentage becomes a fraction here, so 10 turns into 0.1 of a full ring.
        CircularProgressIndicator(
            progress = { progress / 100f },
            modifier = Modifier.size(100.dp),
            color = MaterialTheme.colorScheme.primary,
            strokeWidth = 8.dp,
            trackColor = trackColor,
            strokeCap = StrokeCap.Round,
        )
    }
}

@Preview
@Composable
private fun PrevLoadingScreen(){
    // Shows the determinate path at 10% with the default RENDERING texts.
    LoadingScreen(progress = 10)
}
