/*
 * Shows a 100 dp Lottie loader from the app's assets that repeats forever.
 */
package com.ixnerex.fontly.ui.theme

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition

@Composable
fun FontlyLoadingAnimation() {
    // The composition is remembered across recompositions, and its value stays null until the
    // asset is parsed, so LottieAnimation draws nothing until then.
    val composition = rememberLottieComposition(LottieCompositionSpec.Asset("anim/fontly_loader.json"))
    LottieAnimation(
        composition = composition.value,
        modifier = Modifier.size(100.dp),
        iterations = LottieConstants.IterateForever
    )
}
