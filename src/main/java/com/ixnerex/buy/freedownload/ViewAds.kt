/*
 * Builds the Compose views that offer a rewarded ad. WatchAdView is a standalone button that takes
 * its colours from the nearest value provided for adsViewTheme. ViewAds is a full-screen overlay
 * that provides its attributes as adsViewTheme, so its own button reads those colours. The overlay
 * shows a close button, a looping gift animation, a title, a subtitle and a watch-ad button. Each
 * view only forwards clicks to the lambdas it was given.
 */
package com.ixnerex.buy.freedownload

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.ixnerex.buy.R
import com.ixnerex.buy.adsViewTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.Icon
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.ixnerex.buy.AdsViewAttributes
import com.ixnerex.commonandroid.ui.components.TopCircleButton

@Composable
fun WatchAdView(onClick: () -> Unit) {
    // The button's own background is transparent, so the modifier's background shows. The border
    // and background share one 14.dp shape so their corners line up. Because padding comes first,
    // both are inset 14.dp from each side.
    Button(
        onClick = onClick,
        shape = RoundedCornerShape(14.dp),
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 14.dp)
            .border(1.dp, adsViewTheme.current.buttonBorderColor, shape = RoundedCornerShape(14.dp))
            .background(adsViewTheme.current.buttonBackGroundColor, shape = RoundedCornerShape(14.dp)),
        contentPadding = PaddingValues(vertical = 10.dp),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = Color.Transparent,
            contentColor = adsViewTheme.current.buttonTextColor
        ),
        content = buttonContent
    )
}

/**
 * One lambda instance with a RowScope receiver is shared by every WatchAdView. Its Text sets the
 * theme colour explicitly, and the same colour is also passed as the button's content colour.
 */
private val buttonContent: @Composable RowScope.() -> Unit = {
    Text(
        stringResource(R.string.btn_watch_ads),
        modifier = Modifier.padding(vertical = 10.dp),
        color = adsViewTheme.current.buttonTextColor,
        fontSize = 17.sp
    )
}

@Composable
fun ViewAds(
    modifier: Modifier = Modifier,
    onClose: () -> Unit = {},
    onWatchAdds: () -> Unit = {},
    attributes: AdsViewAttributes = AdsViewAttributes()
) {
    // The delegated composition is null until the asset has been parsed.
    val composition by rememberLottieComposition(LottieCompositionSpec.Asset("anim/giftanimation.json"))
    // Everything inside, including the watch button, reads these attributes through
    // adsViewTheme.current.
    CompositionLocalProvider(adsViewTheme provides attributes) {
        // Fills the screen minus the status and navigation bar insets, and centres the column.
        Box(
            modifier = modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .statusBarsPadding()
                .navigationBarsPadding(),
            contentAlignment = Alignment.Center
        ) {
            // Pinned to the top-start corner at 32.dp, outside the column, so the column's layout
            // does not move it.
            TopCircleButton(modifier = Modifier
                .align(Alignment.TopStart)
                .padding(horizontal = 16.dp, vertical = 20.dp)
                .size(32.dp), iconRes = R.drawable.ic_close, onClick = onClose)
            // The column takes 80% of the width, and the buttons inside fill that width.
            Column(
                modifier = Modifier.fillMaxWidth(.8f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Plays 100 loops and then stops; it draws nothing while the composition is still
                // null.
                LottieAnimation(composition = composition, modifier = Modifier.size(250.dp), iterations = 100)
                // The title and subtitle are always white, whatever the attributes say.
                Text(
                    text = stringResource(id = R.string.watch_ads_title),
                    modifier = Modifier.padding(bottom = 10.dp),
                    color = Color.White,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center
                )
                Text(
                    text = stringResource(id = R.string.watch_ads_subtitle),
                    modifier = Modifier.padding(vertical = 10.dp),
                    color = Color.White,
                    fontSize = 17.sp,
                    textAlign = TextAlign.Center
                )
                // Keyed on onWatchAdds, the wrapper keeps the same instance across recompositions
                // and is recreated only when a different lambda is passed.
                val visitApp = remember(onWatchAdds) {{ onWatchAdds() }}
                // Only the background comes from the attributes here. The text colour is set on
                // the Text itself.
                Button(
                    onClick = visitApp,
                    modifier = Modifier
                        .padding(top = 10.dp)
                        .fillMaxWidth(),
                    shape = RoundedCornerShape(32.dp),
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = adsViewTheme.current.buttonBackGroundColor
                    )
                ) {
                    // A null contentDescription marks the icon as decorative, so accessibility
                    // services skip it.
                    Icon(
                        painter = painterResource(id = R.drawable.ic_tv_ads),
                        contentDescription = null,
                        tint = Color.White,
                        modifier = Modifier.padding(end = 12.dp)
                    )
                    // The label keeps its theme colour beside the white icon.
                    Text(text = stringResource(id = R.string.watch_ads),
                        color = adsViewTheme.current.buttonTextColor,
                        modifier = Modifier.padding(vertical = 8.dp),
                        fontWeight = FontWeight.Bold)
                }
            }
        }
    }
}
