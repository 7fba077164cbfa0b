/*
 * Builds two Compose screens for an onboarding purchase flow. OnboardingBuyNowPage lays out one
 * scrolling column: a close button, a title, a video sized from the screen height, the price, a
 * bonus list, four trial-timeline rows with the second one highlighted, a second video, and terms
 * and privacy links that open URLs through the context. BuyNowBottomSheet reads product details
 * and the selected subscription type from the billing view model. It passes them to BuyNowContent
 * with the given theme exposed through a composition local. Its main button hides the sheet first
 * and then starts a purchase on the given activity.
 */
package com.ixnerex.onboarding

import android.app.Activity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.norrara.billing.SubsType
import com.norrara.billing.localdb.AugmentedSkuDetails
import com.ixnerex.buy.BuyNowAttributes
import com.ixnerex.buy.billingVm
import com.ixnerex.commonandroid.ui.bottomsheet.BottomSheetLayout
import com.ixnerex.commonandroid.ui.components.TopCircleButton
import com.ixnerex.commonandroid.ui.components.coloredShadow
import com.ixnerex.commonandroid.ui.components.conditional
import com.ixnerex.commonandroid.ui.components.VideoPlayer
import java.util.Locale
import kotlinx.coroutines.launch

/**
 * The page holds no state of its own; everything it shows comes from its parameters,
 * buyNowPageData's resource ids and fixed string resources. The price string is drawn as given, so
 * the fixed default is shown unchanged unless the caller passes its own, already formatted text.
 * The isPlaying state controls only the upper video.
 */
@Composable
fun OnboardingBuyNowPage(
    urlTerms: String,
    urlPrivacy: String,
    modifier: Modifier = Modifier,
    price: String = "$19.99/year",
    onCloseClick: () -> Unit = {},
    accentColor: Color = MaterialTheme.colors.primary,
    buyNowPageData: OnboardingBuyNowPageData,
    isPlaying: State<Boolean> = mutableStateOf(true)
) {
    // screenHeightDp is read from the current configuration, so a rotation changes the size; for
    // example, an 800dp tall screen makes the upper video 800 * 0.6 = 480dp high.
    val screenHeight = LocalConfiguration.current.screenHeightDp.dp
    // The scroll is needed because the upper video alone takes 60% of the screen height, so the
    // rest of the content runs well past one screen.
    Column(
        modifier = modifier.verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The close button sits in the outer column rather than the centred one, so
        // Alignment.Start keeps it at the leading edge while everything else is centred.
        TopCircleButton(
            modifier = Modifier.padding(top = 16.dp),
            iconResId = R.drawable.ic_close,
            colors = ButtonDefaults.buttonColors(
                backgroundColor = Color.Transparent,
            ),
            tint = MaterialTheme.colors.onBackground,
            onClick = onCloseClick,
        )
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(buyNowPageData.title),
                fontSize = 28.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )
            Spacer(modifier = Modifier.height(32.dp))

            // Passing isPlaying through lets the caller pause or resume this video, for example
            // when the page is not the visible one.
            VideoPlayer(
                modifier = Modifier.height(screenHeight * 0.6f),
                resId = buyNowPageData.videoId,
                isVideoPlaying = isPlaying,
            )
            Spacer(modifier = Modifier.height(32.dp))
            Text(
                modifier = Modifier.padding(horizontal = 16.dp),
                text = price,
                fontSize = 28.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )
            Spacer(modifier = Modifier.height(20.dp))
            BonusItems()
            Spacer(modifier = Modifier.height(20.dp))
            Text(
                text = stringResource(buyNowPageData.subTitle),
                fontSize = 24.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )
            Spacer(modifier = Modifier.height(20.dp))

            // The four rows form the trial timeline in a fixed order. Only the second row gets
            // selected = true, which gives it the border, shadow and background, and only the
            // third row pushes its text down by 18dp.
            DayItem(
                R.drawable.img_onboard_buy_0,
                title = stringResource(R.string.onboarding_buy_day_0_title),
                subtitle = stringResource(R.string.onboarding_buy_day_0_subtitle),
                accentColor = accentColor,
            )
            DayItem(
                R.drawable.img_onboard_buy_1,
                title = stringResource(R.string.onboarding_buy_day_1_title),
                subtitle = stringResource(R.string.onboarding_buy_day_1_subtitle),
                selected = true,
                accentColor = accentColor,
            )
            DayItem(
                R.drawable.img_onboard_buy_2,
                title = stringResource(R.string.onboarding_buy_day_2_title),
                subtitle = stringResource(R.string.onboarding_buy_day_2_subtitle),
                textTopSpacing = 18.dp,
                accentColor = accentColor,
            )
            DayItem(
                R.drawable.img_onboard_buy_3,
                title = stringResource(R.string.onboarding_buy_day_3_title),
                subtitle = stringResource(R.string.onboarding_buy_day_3_subtitle),
                accentColor = accentColor,
            )
            Spacer(modifier = Modifier.height(20.dp))

            // No playback state is passed to this second player, so the isPlaying parameter does
            // not govern it.
            VideoPlayer(
                modifier = Modifier.height(200.dp),
                resId = buyNowPageData.bottomVideoId
            )
            Text(
                text = stringResource(buyNowPageData.subSubTitle),
                fontSize = 24.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )
            Spacer(modifier = Modifier.height(20.dp))
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 8.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {
                // LocalContext.current can only be read during composition, so the context is
                // captured here and then closed over by the two onClick lambdas, which run outside
                // composition.
                val context = LocalContext.current
                TermsText(
                    stringResource(R.string.drawer_item_terms),
                    onClick = { context.openUrl(urlTerms) }
                )
                TermsText(
                    stringResource(R.string.drawer_item_privacy_policy),
                    onClick = { context.openUrl(urlPrivacy) }
                )
            }
        }
    }
}

@Composable
private fun BonusItems() {
    // Draws the four bonus string resources in array order as full-width, start-aligned lines
    // indented 40dp. The text colour is fixed opaque white rather than taken from the theme, so it
    // relies on a dark background behind it.
    arrayOf(
        R.string.onboarding_buy_bonus_item_0,
        R.string.onboarding_buy_bonus_item_1,
        R.string.onboarding_buy_bonus_item_2,
        R.string.onboarding_buy_bonus_item_3
    ).forEach { title ->
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 40.dp, bottom = 10.dp),
            text = stringResource(title),
            color = Color(0xFFFFFFFF),
            fontSize = 17.sp,
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Start
        )
    }
}


/**
 * Every call in this file passes iconResId, title and subtitle, so those defaults are not used
 * here. Only selected changes the shape of the row; textTopSpacing just inserts a spacer above the
 * text.
 */
@Composable
private fun DayItem(
    iconResId: Int = R.drawable.img_onboard_buy_1,
    title: String = "Day 3",
    subtitle: String = "Only if you don\u2019t cancel the trial, you will be charged",
    selected: Boolean = false,
    textTopSpacing: Dp = 0.dp,
    accentColor: Color = MaterialTheme.colors.primary,
) {
    // The modifier order sets the layout. The first 16dp horizontal padding is the outer margin.
    // When the row is selected, the border, shadow, clip and background come next and wrap the
    // remaining content, the 16dp vertical padding sits inside the border, and the final 16dp
    // horizontal padding insets the icon and text from it. An unselected row therefore has 32dp of
    // plain inset on each side, with no border.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .let {
                // The clip comes before the background, so the background fill takes the same 12dp
                // rounded shape as the border instead of a square one.
                if (selected) {
                    it.then(
                        Modifier
                            .border(width = 1.dp, color = accentColor, shape = RoundedCornerShape(12.dp))
                            .coloredShadow(accentColor, 0.4f, 12.dp, 12.dp, 4.dp, 2.dp)
                            .clip(RoundedCornerShape(12.dp))
                            .background(MaterialTheme.colors.background)
                            .padding(vertical = 16.dp)
                    )
                } else it
            }
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = if (selected) Alignment.CenterVertically else Alignment.Top,
    ) {
        // The icon keeps its own painter size; the 18dp end padding is the only gap between it and
        // the text column.
        Image(
            painter = painterResource(iconResId),
            contentDescription = "",
            modifier = Modifier.padding(end = 18.dp)
        )
        Column(
            modifier = Modifier,
            horizontalAlignment = Alignment.Start
        ) {
            // With the default 0dp this spacer takes no room; the third row uses it to lower its
            // text relative to its icon.
            Spacer(modifier = Modifier.height(textTopSpacing))
            Text(
                text = title,
                fontSize = 17.sp,
                fontWeight = FontWeight.Bold,
            )
            Text(
                text = subtitle,
                fontSize = 15.sp,
            )
        }
    }
}

/**
 * The label is upper-cased with the device's default locale, so the casing rules follow the user's
 * language.
 */
@Composable
private fun TermsText(
    text: String,
    onClick: () -> Unit,
) {
    // ClickableText reports the tapped character offset, which is ignored here; a tap anywhere on
    // the label calls onClick.
    ClickableText(
        text = AnnotatedString(text.uppercase(Locale.getDefault())),
        modifier = Modifier.padding(horizontal = 2.dp),
        style = TextStyle(color = MaterialTheme.colors.onBackground.copy(alpha = 0.6f), fontSize = 10.sp),
        onClick = { onClick() }
    )
}

/**
 * Everything is drawn inside BottomSheetLayout, and the sheet's visibility is driven by the
 * caller's sheetState. The close button and the main button both hide the sheet through a
 * coroutine, because hide() is a suspend function.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun BuyNowBottomSheet(
    activity: Activity,
    mainButtonGradientModifier: Modifier? = null,
    sheetState: ModalBottomSheetState,
    buyNowTheme: BuyNowAttributes = BuyNowAttributes(),
) {
    // The scope is tied to this composition, so coroutines launched from the buttons are cancelled
    // if the sheet leaves composition.
    val coroutineScope = rememberCoroutineScope()
    BottomSheetLayout(
        {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color(0xFF06060B)),
                horizontalAlignment = Alignment.Start,
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        modifier = Modifier
                            .weight(1f)
                            .padding(start = 32.dp),
                        text = stringResource(R.string.onboarding_buy_other_choose_plan_title),
                        fontSize = 17.sp,
                        fontWeight = FontWeight.Medium,
                        textAlign = TextAlign.Center,
                    )
                    TopCircleButton(
                        iconResId = R.drawable.ic_close,
                        colors = ButtonDefaults.buttonColors(
                            backgroundColor = Color.Transparent,
                        ),
                        tint = MaterialTheme.colors.onBackground,
                        onClick = { coroutineScope.launch { sheetState.hide() } },
                    )
                }
                // The initial empty map means the first frames render with no product details
                // until the flow emits. observeAsState yields null for selectedType until the
                // LiveData holds a value, so BuyNowContent receives a nullable selection.
                val billingViewModel = billingVm()
                val allSkuDetails by billingViewModel.allSkuDetails
                    .collectAsState(emptyMap<SubsType, AugmentedSkuDetails>())
                val selectedType by billingViewModel.selectedType.observeAsState()
                // Content below this point that reads com.ixnerex.buy.buyNowTheme gets the
                // buyNowTheme argument; outside this block the composition local keeps whatever
                // value it had before.
                CompositionLocalProvider(com.ixnerex.buy.buyNowTheme provides buyNowTheme) {
                    BuyNowContent(
                        billingViewModel = billingViewModel,
                        allSkuDetails = allSkuDetails,
                        selectedType = selectedType
                    )
                }
                // When a gradient modifier is given, the button background is made transparent so
                // the gradient drawn by that modifier shows through; otherwise the theme's primary
                // colour is used.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 32.dp, bottom = 32.dp),
                    horizontalAlignment = Alignment.CenterHorizontally) {
                    // A gradient modifier, when given, is drawn behind a transparent button
                    val hasGradient = mainButtonGradientModifier != null
                    // The button runs hide() and buy(activity) one after the other in the same
                    // coroutine. The purchase starts only after hide() returns, and it never
                    // starts if that coroutine is cancelled while the sheet is still hiding.
                    Button(
                        onClick = {
                            coroutineScope.launch {
                                sheetState.hide()
                                billingViewModel.buy(activity)
                            }
                        },
                        modifier = Modifier
                            .fillMaxWidth(0.85f)
                            .height(54.dp)
                            .conditional(hasGradient) { mainButtonGradientModifier!! },
                        colors = ButtonDefaults.buttonColors(
                            backgroundColor = if (hasGradient) Color.Transparent else MaterialTheme.colors.primary,
                            contentColor = MaterialTheme.colors.onPrimary,
                        ),
                        shape = RoundedCornerShape(size = 40.dp)
                    ) {
                        Text(
                            text = stringResource(R.string.onboarding_buy_other_choose_plan_button),
                        )
                    }
                    // The grey is a fixed colour rather than a theme value, matching the fixed
                    // dark background of the sheet.
                    Text(
                        modifier = Modifier.padding(top = 16.dp),
                        text = stringResource(R.string.onboarding_buy_other_choose_plan_cancel_anytime),
                        color = Color(0xFF9B9B9D),
                        fontSize = 13.sp,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center,
                    )
                }
            }
        },
        sheetState = sheetState,
        sheetElevation = 0.dp
    )
}
