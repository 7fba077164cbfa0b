/*
 * Shows a full-screen dark overlay that asks the user to rate the app. It stacks a looping
 * clapping animation, a title, a tappable row of stars and a subtitle, with a close button in the
 * top-left corner. The screen only reports taps through onClose and onRateApp, which the caller
 * supplies. The attributes parameter is provided as adsViewTheme, and the stars read their tint
 * back from it, so a caller can recolour the screen.
 */
package com.garlero.apphudbuy.rateus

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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.garlero.apphudbuy.R
import com.ixnerex.buy.AdsViewAttributes
import com.ixnerex.buy.adsViewTheme
import com.ixnerex.buy.blackTransparent90
import com.ixnerex.commonandroid.ui.components.TopCircleButton

@Composable
fun RateusScreen(
    modifier: Modifier = Modifier,
    onClose: () -> Unit = {},
    attributes: AdsViewAttributes = AdsViewAttributes(),
    onRateApp: () -> Unit = {}
) {
    // The Lottie composition loads asynchronously from the app's assets folder, and its value
    // stays null until loading finishes.
    val composition = rememberLottieComposition(
        LottieCompositionSpec.Asset("anim/animation_claping.json")
    )
    // The callback ignores zoom, pan and rotation. The overlay accepts transform gestures, but
    // nothing on screen changes in response.
    val state = rememberTransformableState { _, _, _ -> }

    val systemUiController = rememberSystemUiController()
    // Dark system-bar icons are chosen when the theme is light, so that the icons stay readable.
    val useDarkIcons = MaterialTheme.colors.isLight

    // SideEffect runs after every successful recomposition, so the bars are set back to
    // transparent each time with the current icon choice.
    SideEffect {
        systemUiController.setSystemBarsColor(
            color = Color.Transparent,
            darkIcons = useDarkIcons
        )
    }

    // Providing attributes here is what makes adsViewTheme.current inside this block return the
    // caller's values.
    CompositionLocalProvider(
        adsViewTheme provides attributes,
    ) {

        // Color(0xEA000000) is black with alpha 0xEA, which is 234/255 or about 92% opaque. The
        // background comes before the system-bar paddings, so it also covers the area behind the
        // bars while the content stays inset.
        Box(
            modifier = modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .background(Color(0xEA000000))
                .statusBarsPadding()
                .navigationBarsPadding()
                .transformable(state = state),
            contentAlignment = Alignment.Center
        ) {

            // Every argument after the modifier is positional, so their order must match
            // TopCircleButton's parameter order. onClose is passed straight through.
            TopCircleButton(
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .padding(horizontal = 16.dp, vertical = 20.dp)
                    .size(32.dp),
                R.drawable.ic_close,
                ButtonDefaults.buttonColors(backgroundColor = Color.Transparent),
                Color.White,
                onClose
            )

            // The Column is 80% of the width and is centred by the Box's contentAlignment.
            Column(
                modifier = Modifier.fillMaxWidth(0.8F),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {

                // With iterations = 100 the animation repeats 100 times and then stops, rather
                // than looping forever.
                LottieAnimation(
                    composition.value,
                    modifier = Modifier.height(140.dp),
                    iterations = 100
                )

                Text(
                    modifier = Modifier.padding(vertical = 10.dp),
                    text = stringResource(com.ixnerex.localize.R.string.rate_app_title),
                    fontSize = 17.sp,
                    textAlign = TextAlign.Center,
                    color = Color.White,
                    fontWeight = FontWeight.Medium,
                )

                // The stars image is the only rating target. A tap anywhere across its full width
                // calls onRateApp.
                Icon(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { onRateApp() },
                    painter = painterResource(id = R.drawable.ic_stars),
                    contentDescription = "",
                    tint = adsViewTheme.current.reviewStarsColor,
                )

                Text(
                    modifier = Modifier.padding(bottom = 10.dp),
                    text = stringResource(com.ixnerex.localize.R.string.rate_app_subtitle),
                    fontSize = 17.sp,
                    textAlign = TextAlign.Center,
                    color = Color.White,
                )
            }
        }
    }
}


@Preview
@Composable
fun reviewRequestPreview() {
    // The preview modifier is applied before the Box's own background, so blackTransparent90 is
    // drawn underneath the 0xEA black layer.
    RateusScreen(modifier = Modifier.background(blackTransparent90))
}
