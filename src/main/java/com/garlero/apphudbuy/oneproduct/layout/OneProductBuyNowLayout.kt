/*
 * Builds a one-product purchase screen in Jetpack Compose. A scrolling column holds a header,
 * title, benefits, rating, promo video, reviews, an optional trial timeline, a logo and legal
 * links; a buy section stays fixed below it, and a modal bottom sheet is drawn over both.
 * OneProductBuyNowLayout takes the offer picked from the paywall data and keeps it in one
 * MutableState, which it shares with BuyNowBottomSheet. It derives the subscription flag, billing
 * period, price phase and trial availability from that state and uses them to build the price
 * caption. The continue button sends the selected product and its offer token to onMakePurchase,
 * while texts, icons, colors and URLs come from BuyNowUIData.
 */
package com.garlero.apphudbuy.oneproduct.layout

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Alignment.Companion.CenterHorizontally
import androidx.compose.ui.Alignment.Companion.CenterVertically
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.apphud.sdk.domain.ApphudProduct
import com.garlero.apphudbuy.domain.PayWallData
import com.garlero.apphudbuy.extensions.getDefaultSelectedOffer
import com.garlero.apphudbuy.extensions.toPeriod
import com.garlero.apphudbuy.extensions.toPriceTextForLifetime
import com.garlero.apphudbuy.extensions.toPriceTextPerPeriodEvery
import com.garlero.apphudbuy.oneproduct.AppFeedback
import com.garlero.apphudbuy.oneproduct.layout.utils.TrackBuyNowScreenShowClose
import com.ixnerex.commonandroid.utils.MarketUtils.openUrl
import com.garlero.buyui.buyNowTheme
import com.ixnerex.commonandroid.ui.components.VideoPlayer
import com.ixnerex.commonandroid.ui.components.conditional
import com.ixnerex.localize.R
import kotlinx.coroutines.launch

/**
 * Preview with no paywall data: no offer is selected, so the trial section stays hidden and the
 * continue button does nothing when tapped.
 */
@Preview
@Composable
fun BuyNowPreview() {
    // The layout reads Material 2 colors and typography, so the preview wraps it in the Material 2
    // theme to supply them.
    MaterialTheme {
        OneProductBuyNowLayout(
            buyNowUIData = defaultBuyNowUIData,
            paywallData = null
        )
    }
}

/**
 * Material 2 marks its modal bottom sheet state API as experimental, so this opt-in is required.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun OneProductBuyNowLayout(
    onClose: () -> Unit = {},
    onMakePurchase: (ApphudProduct?, String?) -> Unit = { _, _ -> },
    buyNowUIData: BuyNowUIData,
    paywallData: PayWallData? = null
) {

    // Runs only when both paywallData and its paywall are non-null, so the preview with null data
    // skips the tracking call.
    paywallData?.paywall?.let {
        it.TrackBuyNowScreenShowClose()
    }

    // Starts hidden, and because the half-expanded step is skipped, show() opens the sheet
    // straight to full height.
    val sheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true
    )

    // Always holds the latest paywallData. It is used below as a remember key, so a new paywall
    // object rebuilds the selected offer and every value derived from it.
    val updatedData by rememberUpdatedState(newValue = paywallData)
    // Holds the current offer in a MutableState rather than a plain value. The same state object
    // is passed to BuyNowBottomSheet, so any write to it through that object also updates the
    // derived values and captions here.
    val defaultProductData = remember(updatedData) {
        // With no paywall there is no offer, and every derived value below falls back to its
        // default.
        mutableStateOf(if (paywallData != null) paywallData.getDefaultSelectedOffer() else null)
    }


    // Starts as true and is passed to VideoPlayer as the state object itself, not its value, so
    // the player and this screen share it.
    val videoIsPlaying = remember { mutableStateOf(true) }

    // Screen height in dp; the video below takes 70% of it, for example 560dp on an 800dp screen.
    val screenHeight = LocalConfiguration.current.screenHeightDp.dp

    // Defaults to true when no offer is selected, so the subscription wording is used for the
    // caption.
    val isSubs = remember(updatedData) {
        derivedStateOf {
            defaultProductData.value?.isSubs() ?: true
        }
    }
    // Uses the non-trial price phase, so an offer with a free trial still reports its paid billing
    // period.
    val subsPeriod = remember(updatedData) {
        derivedStateOf {
            defaultProductData.value?.subsOffer?.nonTrialPricePhase()?.billingPeriod.toPeriod()
        }
    }
    val subsPricePhase = remember(updatedData) {
        derivedStateOf {
            defaultProductData.value?.subsOffer?.nonTrialPricePhase()
        }
    }
    // Decides both the trial intro text and whether the how-it-works timeline is shown.
    val isTrialAvailable = remember(updatedData) {
        derivedStateOf {
            defaultProductData.value?.subsOffer?.hasTrial() == true
        }
    }

    // ---- spacers
    val bigSpace = 25f
    // Spacer heights in dp, converted with .dp where they are used.
    val smallSpace = 12f

    // The Context is needed by the price-text extensions and by openUrl, which are not composable
    // and cannot read LocalContext themselves.
    val context = LocalContext.current
    // The trial length comes from the trial phase's billing period. If the phase or its period is
    // missing, days falls back to 0 and the string is still formatted with 0.
    val trialIntroText = if (isTrialAvailable.value) {
        val days = defaultProductData.value?.subsOffer?.trialPricePhase()?.billingPeriod
            ?.toPeriod()?.days ?: 0
        stringResource(R.string.onboarding_buy_trial, days)
    } else ""


    // For a subscription, the caption comes from toPriceTextPerPeriodEvery with the paid phase's
    // formatted price, or with an empty price when there is no phase. A one-time purchase uses the
    // lifetime wording.
    val priceText = if (isSubs.value) {
        "".takeIf { it.isNotBlank() }?.let {
            stringResource(R.string.onboarding_buy_just_with_price, it) + ","
        } ?: run {
            subsPeriod.value.toPriceTextPerPeriodEvery(
                subsPricePhase.value?.formattedPriceWithCurrency() ?: "",
                context
            )
        }
    } else {
        // Null when there is no one-time offer, and in that case the caption becomes empty.
        val lifetimePrice =
            defaultProductData.value?.oneTimeOffer?.formattedPriceWithCurrency()?.let {
                it.toPriceTextForLifetime(context)
            }
        lifetimePrice ?: ""
    }
    // Joins the trial text and the price with a trailing space: with trial text T and price P the
    // result is "T P ", and without a trial it is "P ".
    val priceDescrTitle = buildString {
        if (trialIntroText.isNotBlank()) {
            append(trialIntroText).append(" ")
        }
        append(priceText)
        append(" ")
    }
    val priceDescrAdditional = "".takeIf {
        it.isNotBlank()
    }?.let {
        defaultProductData.value?.subsOffer?.let {
            val billedResId = if (it.isYearly()) {
                R.string.billed_annually
            } else if (it.is6Monthly()) {
                R.string.billed_6_monthly
            } else if (it.is3Monthly()) {
                R.string.billed_3_monthly
            } else if (it.isMonthly()) {
                R.string.billed_monthly
            } else {
                R.string.billed_annually
            }
            stringResource(billedResId, subsPricePhase.value?.formattedPriceWithCurrency() ?: "")
        }
    } ?: ""

    // Tied to this composition, so coroutines launched from the click handlers are cancelled when
    // the screen leaves composition.
    val coroutineScope = rememberCoroutineScope()
    // Shared by the scrolling column and the scroll-down icon, which drives it through
    // scrollToStart.
    val scrollState = rememberScrollState()

    // The keys are the state object and the callback, not the offer value, so the lambda reads
    // defaultProductData.value when it is tapped. It does nothing while no product is selected.
    // The offer token is null for an offer without a subsOffer.
    val onBuyClick: () -> Unit = remember(defaultProductData, onMakePurchase) {
        {
            defaultProductData.value?.product?.let {
                onMakePurchase.invoke(
                    it, defaultProductData.value?.subsOffer?.offerToken
                )
            }
        }
    }
    // show() is a suspending animation, so it runs in a coroutine from the screen's scope. This
    // lambda is created again on every recomposition.
    val onOtherPlansClick: () -> Unit = {
        coroutineScope.launch {
            sheetState.show()
        }
    }

    // The outer column stacks the scrolling content above the fixed buy section.
    Column(modifier = Modifier.fillMaxSize()) {
        // weight(1f) lets the scrolling part take all height left over after the buy section is
        // measured, so the buy button stays on screen.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .weight(1f)
                .verticalScroll(scrollState)
                .background(buyNowUIData.videoBgColor)

        ) {

            // Close icon, header title, PRO badge and support icon.
            HeaderView(onClose, buyNowUIData)


            Column(
                modifier = Modifier.fillMaxSize(), horizontalAlignment = Alignment.CenterHorizontally
            ) {

                // Holds the centered marketing content, placed below the header.
                Spacer(Modifier.height(smallSpace.dp))

                Text(
                    text = stringResource(id = buyNowUIData.titleResId),
                    modifier = Modifier.fillMaxWidth(0.9f),
                    color = MaterialTheme.colors.onBackground,
                    fontSize = 28.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                    lineHeight = 35.sp
                )

                Spacer(Modifier.height(bigSpace.dp))


                // Horizontal benefit cards built from the icon-to-text map.
                Benefits(buyNowUIData.benefitItems)

                Spacer(Modifier.height(bigSpace.dp))


                // Fixed rating row with the downloads caption under it.
                Stars(
                    modifier = Modifier.fillMaxWidth(), downloadsTextResId = buyNowUIData.downloadsTextResId
                )

                Spacer(Modifier.height(12.dp))
                // The icon has an empty content description, so screen readers give it no label.
                Icon(
                    painter = painterResource(
                        id = com.garlero.resources.R.drawable.ic_scroll_down
                    ),
                    contentDescription = "",
                    modifier = Modifier.clickable {
                        // Runs scrollToStart in a coroutine from the screen's scope, since the
                        // click handler itself is not a coroutine.
                        coroutineScope.launch {
                            scrollToStart(scrollState)
                        }
                    },
                    tint = MaterialTheme.colors.onBackground
                )



                // Leaves out the video player in previews and layout inspection, so the preview
                // renders without playing media.
                if (!LocalInspectionMode.current) {
                    // Plays a bundled video resource rather than a URL, so url is passed as null.
                    VideoPlayer(
                        modifier = Modifier
                            .height(screenHeight * 0.7f)
                            .fillMaxWidth(),
                        url = null,
                        resId = buyNowUIData.videoResId,
                        isVideoPlaying = videoIsPlaying
                    )
                }

                Text(
                    text = stringResource(id = buyNowUIData.reviewsTextResId),
                    modifier = Modifier.fillMaxWidth(0.9f),
                    color = MaterialTheme.colors.onBackground,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                    lineHeight = 35.sp
                )

                Spacer(Modifier.height(bigSpace.dp))
                // The reviews block and its trailing spacer are left out entirely when there are
                // no feedback entries.
                if (buyNowUIData.feedBacks.isNotEmpty()) {
                    // Each review gets the full width, inset by 20dp on each side.
                    Feedbacks(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 20.dp),
                        list = buyNowUIData.feedBacks
                    )
                    Spacer(Modifier.height(bigSpace.dp))
                }
                // Same condition as isTrialAvailable, read directly from the offer.
                if (defaultProductData.value?.subsOffer?.hasTrial() == true) {
                    Text(
                        text = stringResource(id = R.string.iap_how_it_works),
                        modifier = Modifier.fillMaxWidth(0.8f),
                        color = MaterialTheme.colors.onBackground,
                        fontSize = 28.sp,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center,
                        lineHeight = 35.sp
                    )
                    Spacer(Modifier.height(bigSpace.dp))

                    // Trial timeline, drawn with the icon ids from BuyNowUIData.
                    TimeLine(iconIds = buyNowUIData.trialTimelineIconsIds)
                    Spacer(Modifier.height(10.dp))
                }


                // The logo is scaled with ContentScale.Fit to fit inside a 200dp square.
                Image(
                    painter = painterResource(id = buyNowUIData.appLogoResId),
                    contentDescription = "",
                    modifier = Modifier.size(200.dp),
                    contentScale = ContentScale.Fit
                )
                Spacer(Modifier.height(10.dp))
                Text(
                    text = stringResource(id = buyNowUIData.bottomTextResId),
                    modifier = Modifier.fillMaxWidth(0.8f),
                    color = MaterialTheme.colors.onBackground,
                    fontSize = 28.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                    lineHeight = 35.sp
                )

                // The legal and help links end the scrolling content.
                PrivacyTermHelpView(context, buyNowUIData)

            }

        }
        // Drawn outside the scroll, so the price caption and continue button are always visible.
        // The continue button gets onBuyClick rather than the raw callback. isOtherButtonEnabled
        // is false, so the other-plans text is replaced by a spacer.
        OneProductBuySection(
            modifier = Modifier
                .fillMaxWidth()
                .background(buyNowUIData.videoBgColor)
                .padding(top = 0.dp, bottom = buyNowUIData.buttonBottomPadding),
            buyNowUIData = buyNowUIData,
            onOtherPlansClick = onOtherPlansClick,
            onMakePurchase = onBuyClick,
            priceDescr = priceDescrTitle,
            priceDescrAdditional = priceDescrAdditional,
            isTrialAvailable = isTrialAvailable.value,
            isOtherButtonEnabled = false
        )
    }


    // Placed after the main column at the top level of this composable, so the sheet is drawn over
    // the whole screen. Unlike the continue button, it gets the raw onMakePurchase and
    // paywallData.
    BuyNowBottomSheet(
        sheetState = sheetState,
        onMakePurchase = onMakePurchase,
        updatedData = paywallData,
        defaultProductData = defaultProductData,
        priceDescrTitle = priceDescrTitle,
        priceDescrAdditional = priceDescrAdditional,
        isTrialAvailable = isTrialAvailable.value,
        buyNowUIData = buyNowUIData
    )
}

/**
 * Emits its spacers and texts straight into the caller's column without a container of its own, so
 * they pick up the caller's centered alignment.
 */
@Composable
private fun PrivacyTermHelpView(context: Context, data: BuyNowUIData) {
    // The 40dp gap separates the links from the bottom text above.
    Spacer(Modifier.height(40.dp))


    // The terms title opens data.privacyUrl when tapped.
    Text(
        text = stringResource(id = R.string.title_settings_terms),
        modifier = Modifier.clickable {
            openUrl(context, data.privacyUrl)
        },
        color = Color.White.copy(alpha = 0.5f),
        fontSize = 14.sp
    )

    Spacer(Modifier.height(15.dp))

    // The EULA title opens data.termsUrl when tapped.
    Text(
        text = stringResource(id = R.string.title_settings_eula),
        modifier = Modifier.clickable {
            openUrl(context, data.termsUrl)
        },
        color = Color.White.copy(alpha = 0.5f),
        fontSize = 14.sp
    )

    Spacer(Modifier.height(15.dp))

    // The help center title opens data.helpUrl, the same URL as the support icon in the header.
    Text(
        text = stringResource(id = R.string.drawer_item_help_center),
        modifier = Modifier.clickable {
            openUrl(context, data.helpUrl)
        },
        color = Color.White.copy(alpha = 0.5f),
        fontSize = 14.sp
    )
    // Leaves 100dp of space after the last link at the end of the scroll.
    Spacer(Modifier.height(100.dp))

}

/**
 * Header row: the close icon on the left and the support icon on the right, with the title and PRO
 * badge centered between them.
 */
@Composable
private fun HeaderView(onClose: () -> Unit, data: BuyNowUIData) {
    val context = LocalContext.current
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 16.dp)
            .padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Modifier order matters: size then clickable makes the whole 24dp box tappable, and the
        // padding after it draws the icon inset by 4dp.
        Icon(
            painter = painterResource(id = com.garlero.apphudbuy.R.drawable.ic_close),
            contentDescription = "close icon",
            modifier = Modifier
                .size(24.dp)
                .clickable(onClick = (remember(onClose) { { onClose() } }))
                .padding(4.dp),
            tint = MaterialTheme.colors.onBackground
        )

        // Two equal weighted spacers, one here and one after the badge, split the free space
        // evenly, which centers the title and badge between the icons.
        Spacer(modifier = Modifier.weight(1f))

        Text(
            text = stringResource(id = data.headerResId),
            color = MaterialTheme.colors.onBackground,
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold,
            lineHeight = 35.sp
        )

        Spacer(modifier = Modifier.width(4.dp))

        // The clip comes before the background, so the primary color fills a rounded pill shape.
        Row(
            modifier = Modifier
                .height(28.dp)
                .clip(RoundedCornerShape(20.dp))
                .background(
                    MaterialTheme.colors.primary
                )
                .padding(horizontal = 12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(id = com.garlero.apphudbuy.R.drawable.ic_crown),
                contentDescription = "icon premium",
                tint = MaterialTheme.colors.onBackground
            )
            Spacer(modifier = Modifier.width(6.dp))
            Text(
                text = "PRO", color = MaterialTheme.colors.onBackground,
                fontSize = 12.sp,
                fontWeight = FontWeight.Medium,
            )
        }

        Spacer(modifier = Modifier.weight(1f))

        // The support icon opens the help URL, the same link as the help center text at the bottom
        // of the scroll.
        Icon(
            painter = painterResource(id = com.garlero.resources.R.drawable.ic_settings_rate),
            contentDescription = "support",
            modifier = Modifier
                .size(24.dp)
                .clickable { openUrl(context, data.helpUrl) }
                .padding(4.dp),
            tint = MaterialTheme.colors.onBackground
        )
    }
}

/**
 * Shows a fixed rating picture, four full stars and one partial star, between two side images,
 * with the downloads text from a string resource under the stars.
 */
@Composable
fun Stars(
    modifier: Modifier,
    downloadsTextResId: Int
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center
    ) {
        Image(painter = painterResource(id = com.garlero.apphudbuy.R.drawable.ic_buy_kolosok_left), contentDescription = "")
        Column(
            modifier = Modifier.padding(horizontal = 4.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Row(verticalAlignment = Alignment.Bottom) {
                // The star count is hard-coded and does not depend on any data.
                repeat(4) {
                    Image(
                        painter = painterResource(id = com.garlero.apphudbuy.R.drawable.ic_buy_star),
                        contentDescription = "",
                        modifier = Modifier.padding(horizontal = 4.dp)
                    )
                }
                Image(
                    painter = painterResource(id = com.garlero.apphudbuy.R.drawable.ic_buy_star_not_full),
                    contentDescription = "",
                    modifier = Modifier.padding(horizontal = 4.dp)
                )

            }
            Text(
                text = stringResource(id = downloadsTextResId),
                modifier = Modifier.padding(top = 8.dp),
                color = MaterialTheme.colors.onBackground,
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold
            )
        }
        Image(painter = painterResource(id = com.garlero.apphudbuy.R.drawable.ic_buy_kolosok_right), contentDescription = "")
    }
}

/**
 * Uses a plain Column rather than a lazy list, because a vertically lazy list cannot be nested
 * inside the parent's verticalScroll. Every review is composed at once.
 */
@Composable
private fun Feedbacks(modifier: Modifier, list: List<AppFeedback>) {
    Column(modifier = modifier) {
        list.forEach { feedback ->
            Feedback(modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 12.dp), feedback = feedback)
        }
    }
}

/**
 * Each map entry pairs an icon resource id (key) with a text resource id (value). Because keys are
 * unique, two benefits can never share an icon, and cards follow the map's iteration order.
 */
@Composable
private fun Benefits(benefits: Map<Int, Int>) {
    // A horizontal lazy row works inside the vertical scroll, because only its width is unbounded
    // in that direction.
    LazyRow(
        modifier = Modifier.fillMaxWidth(),
        state = rememberLazyListState(),
        contentPadding = PaddingValues(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        val items = benefits.entries.toList()
        items(items) { item ->
            BenefitItemView(iconId = item.key, textId = item.value)
        }
    }
}

/**
 * A rounded card showing an icon over a text label. Its background color is read from buyNowTheme.
 */
@Composable
internal fun BenefitItemView(modifier: Modifier = Modifier, iconId: Int, textId: Int) {
    val feedBackBackGroundColor: Color = buyNowTheme.current.feedBackBackGroundColor
    Column(
        modifier = modifier
            .background(
                color = feedBackBackGroundColor, shape = RoundedCornerShape(16.dp)
            )
            .padding(horizontal = 36.dp, vertical = 16.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = CenterHorizontally
    ) {
        Image(
            painter = painterResource(id = iconId),
            contentDescription = "",
            modifier = Modifier
                .width(25.dp)
                .height(32.dp)
        )
        // minLines = 2 reserves two lines of text, so a card with a one-line label is as tall as
        // one with a two-line label.
        Text(
            text = stringResource(id = textId),
            color = MaterialTheme.colors.onBackground,
            fontSize = 17.sp,
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Center,
            minLines = 2
        )
    }
}

/**
 * A review card: the reviewer name, a row of small stars followed by the country, then the review
 * text in italics. Name, country and text are all string resource ids.
 */
@Composable
private fun Feedback(modifier: Modifier, feedback: AppFeedback) {
    Column(
        modifier = modifier
            .background(
                color = buyNowTheme.current.feedBackBackGroundColor, shape = RoundedCornerShape(16.dp)
            )
            .padding(20.dp)
    ) {
        Text(
            text = stringResource(id = feedback.name),
            color = MaterialTheme.colors.onBackground,
            fontSize = 17.sp,
            fontWeight = FontWeight.Bold
        )
        Row(
            modifier = Modifier.padding(vertical = 10.dp), verticalAlignment = Alignment.CenterVertically
        ) {
            // Draws one star per point of startCount; a count of zero or less draws no stars.
            repeat(feedback.startCount) {
                Image(
                    painter = painterResource(id = com.garlero.apphudbuy.R.drawable.ic_buy_star),
                    contentDescription = "",
                    modifier = Modifier
                        .padding(horizontal = 2.dp)
                        .size(10.dp)
                )
            }
            Text(
                text = stringResource(id = feedback.country),
                modifier = Modifier.padding(start = 8.dp),
                color = MaterialTheme.colors.onBackground,
                fontSize = 10.sp,
                fontWeight = FontWeight.Bold
            )
        }
        Text(
            text = stringResource(id = feedback.feedback),
            color = MaterialTheme.colors.onBackground,
            fontSize = 14.sp,
            fontStyle = FontStyle.Italic,
            fontWeight = FontWeight.Normal
        )
    }
}

/**
 * The fixed purchase footer: price caption, optional second caption, continue button, optional
 * other-plans link, two reassurance rows and an explanation line.
 */
@Composable
fun OneProductBuySection(
    modifier: Modifier = Modifier,
    buyNowUIData: BuyNowUIData,
    onOtherPlansClick: () -> Unit = {},
    onMakePurchase: () -> Unit,
    priceDescr: String = "",
    priceDescrAdditional: String = "",
    isTrialAvailable: Boolean = false,
    isOtherButtonEnabled: Boolean,
) {
    // Applies the background color and bottom padding from buyNowUIData after the caller's
    // modifier.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(buyNowUIData.videoBgColor)
            .padding(top = 8.dp, bottom = buyNowUIData.buttonBottomPadding),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = CenterHorizontally
    ) {
        Text(
            text = priceDescr,
            modifier = Modifier
                .padding(top = 10.dp)
                .padding(horizontal = 16.dp),
            color = MaterialTheme.colors.onBackground,
            fontSize = 15.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.body1
        )
        // The second caption is left out entirely, with no space kept for it, when its text is
        // blank.
        if (priceDescrAdditional.isNotBlank()) {
            Text(
                text = priceDescrAdditional,
                modifier = Modifier.padding(horizontal = 16.dp),
                color = MaterialTheme.colors.onBackground,
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.body1
            )
        }
        Spacer(Modifier.height(12.dp))
        // A custom gradient modifier, when given, replaces the default button styling.
        val hasGradient = buyNowUIData.mainButtonGradientModifier != null
        Button(
            onClick = onMakePurchase, modifier = Modifier
                .fillMaxWidth(0.9f)
                .height(55.dp)
                .conditional(hasGradient) {
                    // Chains the gradient modifier onto the button. The ?: this fallback returns
                    // the chain unchanged if the value reads as null.
                    buyNowUIData.mainButtonGradientModifier?.let { then(it) } ?: this
                },
            shape = RoundedCornerShape(40.dp),
            colors = if (hasGradient) ButtonDefaults.buttonColors(containerColor = Color.Transparent) else ButtonDefaults.buttonColors()
        ) {
            Text(
                text = stringResource(id = R.string.iap_continue),
                color = MaterialTheme.colors.onBackground,
                fontSize = 15.sp,
                fontWeight = FontWeight.Bold
            )
        }
        // With the other-plans link off, an 8dp spacer keeps a gap before the reassurance rows.
        if (isOtherButtonEnabled) {
            Text(
                text = stringResource(id = R.string.iap_other_plans),
                modifier = Modifier
                    .padding(top = 16.dp, bottom = 8.dp)
                    .clickable(onClick = onOtherPlansClick),
                color = Color.White.copy(alpha = 0.5f),
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
            )
        } else {
            Spacer(Modifier.height(8.dp))
        }
        // Reassurance row: an icon and the cancel-anytime text, both drawn at 50% white.
        Row(verticalAlignment = CenterVertically) {
            Icon(
                painter = painterResource(id = com.garlero.resources.R.drawable.ic_cancel_anytime),
                contentDescription = "",
                tint = Color.White.copy(alpha = 0.5f)
            )
            Text(
                text = stringResource(id = R.string.iap_cancel_anytime),
                modifier = Modifier.padding(start = 8.dp),
                color = Color.White.copy(alpha = 0.5f),
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
            )
        }
        // Second reassurance row: the money-back icon and text, with 8dp above and below.
        Row(
            modifier = Modifier.padding(vertical = 8.dp),
            verticalAlignment = CenterVertically,
        ) {
            Icon(
                painter = painterResource(id = com.garlero.resources.R.drawable.ic_money_back),
                contentDescription = "",
                tint = Color.White.copy(alpha = 0.5f)
            )
            Text(
                text = stringResource(id = R.string.iap_cancel_anytime_money_back),
                modifier = Modifier.padding(start = 8.dp),
                color = Color.White.copy(alpha = 0.5f),
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
            )
        }
        // Uses the Material 2 Text, while the other texts here use Material 3. It is always shown,
        // whatever isTrialAvailable is.
        androidx.compose.material.Text(
            text = stringResource(id = R.string.onboarding_buy_trial_explanation),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp),
            color = Color.White.copy(alpha = 0.5f),
            fontSize = 12.sp,
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Center,
            lineHeight = 16.sp
        )

    }
}
