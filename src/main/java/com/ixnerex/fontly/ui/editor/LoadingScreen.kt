/*
 * Shows a full-screen wait state: a Lottie loader centered above two text lines, the first
 * formatting the caller's progress into a string resource and the second picked by LoadingType.
 * The caller owns all state, so the text changes only when a parent recomposes this screen with a
 * new progress or type.
 */
package com.ixnerex.fontly.ui.editor

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.ixnerex.fontly.ui.theme.FontlyTheme
import com.ixnerex.localize.R

/**
 * The default modifier fills the screen and paints the theme background; passing any modifier
 * replaces both, so callers wanting that look must add them again.
 */
@Composable
fun LoadingScreen(
    modifier: Modifier = Modifier
        .fillMaxSize()
        .background(MaterialTheme.colors.background),
    progress: Int = 0,
    loadingType: LoadingType = LoadingType.RENDERING
) {
    Box(modifier = modifier) {
        Column(
            modifier = Modifier
                .padding(horizontal = 64.dp)
                .align(Alignment.Center),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The composition is parsed from the app's assets and stays null until ready, so
            // nothing is drawn here at first.
            val composition by rememberLottieComposition(
                spec = LottieCompositionSpec.Asset("anim/fontly_loader.json")
            )
            // Plays the loader 100 times, then stops repeating.
            LottieAnimation(
                composition = composition,
                modifier = Modifier,
                iterations = 100,
            )
            Spacer(modifier = Modifier.height(24.dp))
            Text(
                text = stringResource(R.string.please_wait, progress),
                style = MaterialTheme.typography.body2,
                textAlign = TextAlign.Center
            )
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = stringResource(
                    when (loadingType) {
                        LoadingType.RENDERING -> R.string.please_wait_extended
                        LoadingType.DOWNLOADING_MEDIA -> R.string.downloading_media
                    }
                ),
                textAlign = TextAlign.Center
            )
        }
    }
}

@Preview
@Composable
private fun prev() {
    FontlyTheme {
        LoadingScreen()
    }
}
