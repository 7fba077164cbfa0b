/*
 * Full-screen loading view with a progress indicator, a percentage line and a subtitle picked by
 * LoadingType. The indicator is either a caller-supplied composable that gets the current percent
 * or a looping Lottie animation loaded from assets. An optional cancel button is placed in the
 * outer padded box rather than in the centred column.
 */
package com.garlero.resultshare

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.ixnerex.localize.R

@Composable
fun LoadingScreen(
    percent: Int,
    customProgressAnimation: (@Composable ColumnScope.(progress: Int) -> Unit)? = null,
    cancelButton: (@Composable BoxScope.() -> Unit)? = null,
    loadingType: LoadingType = LoadingType.RENDERING
) {
    // Remembered before the branch, so it loads even when a custom animation is given; while it
    // loads, composition.value is null and nothing is drawn.
    val composition =
        rememberLottieComposition(LottieCompositionSpec.Asset("anim/loading.json"))
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(32.dp),
        contentAlignment = Alignment.TopStart
    ) {


        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            if (customProgressAnimation != null) {
                // Runs in the Column scope, so it can use column modifiers; it gets the percent as
                // passed, with no clamping.
                customProgressAnimation(percent)
            } else {
                LottieAnimation(
                    composition = composition.value,
                    modifier = Modifier
                        .size(100.dp),
                    iterations = LottieConstants.IterateForever
                )
            }
            Spacer(modifier = Modifier.height(16.dp))

            Text(
                text = stringResource(R.string.loading_android, percent),
                style = MaterialTheme.typography.h5
            )
            Spacer(modifier = Modifier.height(8.dp))

            // For example, DOWNLOADING_MEDIA picks loading_subtitle, while RENDERING, the default,
            // picks progress.
            val progress = when(loadingType) {
                LoadingType.RENDERING -> R.string.progress
                LoadingType.DOWNLOADING_MEDIA -> R.string.loading_subtitle
            }

            Text(
                text = stringResource(progress),
                textAlign = TextAlign.Center
            )
        }

        // Gets the Box scope, so the caller can place the button with Modifier.align; it is drawn
        // after the column, so it sits on top of it.
        cancelButton?.invoke(this)

    }
}

@Preview
@Composable
private fun prev() {
    // Previews 10 percent with the defaults: Lottie indicator, rendering subtitle and no cancel
    // button.
    LoadingScreen(10)
}
