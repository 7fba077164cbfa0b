/*
 * Shows a full-screen "rate the app" overlay with a close button, a clapping Lottie animation, a
 * title, a tappable stars image and a subtitle. The caller supplies both callbacks, and the screen
 * keeps no state of its own beyond remembered animation and gesture holders. The attributes
 * argument is provided through adsViewTheme, so children such as the stars read their tint from
 * it.
 */
package com.ixnerex.buy

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.rememberTransformableState
import androidx.compose.foundation.gestures.transformable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.ixnerex.commonandroid.ui.components.TopCircleButton

/**
 * Every parameter has a default, and the default callbacks do nothing, so closing or tapping the
 * stars then has no effect.
 */
@Composable
fun RateusScreen(
    modifier: Modifier = Modifier,
    onClose: () -> Unit = {},
    attributes: AdsViewAttributes = AdsViewAttributes(),
    onRateApp: () -> Unit = {}
) {
    // Loading runs asynchronously from the app's assets, and the delegated composition stays null
    // until it finishes.
    val composition by rememberLottieComposition(LottieCompositionSpec.Asset("anim/animation_claping.json"))

    // Transform gestures are consumed but not acted upon
    val state = rememberTransformableState { _, _, _ -> }

    val systemUiController = rememberSystemUiController()
    // Read during composition, so switching between light and dark themes recomposes and changes
    // the icon darkness.
    val useDarkIcons = MaterialTheme.colors.isLight

    // SideEffect runs after every successful recomposition, so the bar colors are applied again
    // each time, not just once.
    SideEffect {
        systemUiController.setSystemBarsColor(
            color = Color.Transparent,
            darkIcons = useDarkIcons
        )
    }


    // Inside this block adsViewTheme.current returns the caller's attributes instead of any value
    // provided further out.
    CompositionLocalProvider(adsViewTheme provides attributes) {
        // The 0xEA alpha is 234 of 255, which is black at about 92% opacity. The bar paddings keep
        // content clear of the transparent system bars, and the no-op transformable absorbs pinch
        // and rotate gestures over the whole overlay.
        Box(
            modifier = modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .background(color = Color(0xEA000000))
                .statusBarsPadding()
                .navigationBarsPadding()
                .transformable(state = state),
            contentAlignment = Alignment.Center
        ) {

            // This is aligned to the top-left corner, outside the centred column, and onClose is
            // passed as the fourth positional argument.
            TopCircleButton(
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .padding(horizontal = 16.dp, vertical = 20.dp)
                    .size(32.dp),
                iconRes = R.drawable.ic_close,
                colors = ButtonDefaults.buttonColors(backgroundColor = Color.Transparent),
                tint = Color.White,
                onClose
            )

            // The column takes 80% of the Box width, for example 288dp on a 360dp-wide screen.
            Column(
                modifier = Modifier.fillMaxWidth(0.8f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {

                // With iterations = 100, the clip plays a hundred times and then stops instead of
                // looping forever.
                LottieAnimation(
                    composition = composition,
                    modifier = Modifier.height(140.dp),
                    iterations = 100
                )

                Text(
                    stringResource(R.string.rate_app_title),
                    modifier = Modifier.padding(vertical = 10.dp),
                    color = Color.White,
                    fontSize = 17.sp,
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Center,
                )

                Icon(
                    painter = painterResource(id = R.drawable.ic_stars),
                    "",
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable {
                            // Only the callback runs here; the screen does not dismiss itself, so
                            // hiding it is left to the caller.
                            onRateApp()
                        },
                    tint = adsViewTheme.current.reviewStarsColor
                )

                // This uses the same white 17sp style as the title but at the default weight, with
                // padding only below.
                Text(
                    stringResource(R.string.rate_app_subtitle),
                    modifier = Modifier.padding(bottom = 10.dp),
                    color = Color.White,
                    fontSize = 17.sp,
                    textAlign = TextAlign.Center,
                )
            }
        }
    }
}
