/*
 * Builds a full-screen purchase offer screen in Compose. ShortBuyNow reads offer data and the
 * `buyNowTryForFreeTextOnButtonEnabled` flag from the object returned by billingVm(), wires back
 * navigation and purchasing, and passes everything to ShortBuyNowLayout. The layout keeps the
 * chosen offer in one MutableState that OfferItems, PriceText, BottomText and the main button all
 * read, so a new selection updates the price texts and the product that gets bought together. When
 * no offer data is available, it shows a five-second progress animation through the loading layout
 * from LocalResourceLoadingLayout and then leaves through onBack.
 */
package com.garlero.apphudbuy.shortbuy

import android.util.Log
import androidx.activity.compose.BackHandler
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.apphud.sdk.domain.ApphudProduct
import com.garlero.apphudbuy.BuyNowRequestPremiumContentVM
import com.garlero.apphudbuy.R
import com.garlero.apphudbuy.billingVm
import com.garlero.apphudbuy.domain.PayWallData
import com.garlero.apphudbuy.extensions.getDefaultSelectedOffer
import com.garlero.apphudbuy.extensions.toPeriod
import com.garlero.apphudbuy.extensions.toPriceTextForLifetime
import com.garlero.apphudbuy.extensions.toPriceTextPerPeriod
import com.garlero.apphudbuy.oneproduct.layout.BonusItemsCentered
import com.garlero.apphudbuy.oneproduct.layout.BottomBenefit
import com.garlero.apphudbuy.oneproduct.layout.BottomBenefits
import com.garlero.apphudbuy.oneproduct.layout.OfferItems
import com.garlero.apphudbuy.oneproduct.layout.PlayStore
import com.garlero.apphudbuy.oneproduct.layout.SelectedOfferWrapper
import com.garlero.apphudbuy.oneproduct.layout.Stars
import com.garlero.apphudbuy.oneproduct.layout.StarsRatingMode
import com.garlero.apphudbuy.oneproduct.layout.utils.TrackBuyNowScreenShowClose
import com.ixnerex.commonandroid.compose.LoadingState
import com.ixnerex.commonandroid.compose.LocalResourceLoadingLayout
import com.ixnerex.commonandroid.ui.LoadingType
import com.ixnerex.commonandroid.ui.UnscaledFontContainer
import com.ixnerex.commonandroid.ui.components.conditional
import com.ixnerex.commonandroid.ui.components.PrivacyTermsRow
import com.ixnerex.commonandroid.ui.components.VideoPlayer
import com.ixnerex.commonandroid.utils.LocalActivity
import com.ixnerex.commonandroid.utils.MarketUtils

/**
 * Entry composable for the screen. It calls goBack with false when the user closes or backs out,
 * and with true only after a purchase callback reports no error.
 */
@Composable
fun ShortBuyNow(
    goBack: (purchaseTryOrBuyRequested: Boolean) -> Unit,
    vm: BuyNowRequestPremiumContentVM,
    uiData: ShortBuyNowUiData,
    data: PayWallData? = null
) {
    UnscaledFontContainer {
        Box(Modifier.fillMaxSize()) {
            val apphud = billingVm()

            val activity = LocalActivity.current

            val mainPaywallData by apphud.mainPaywallData.collectAsState()
            // An explicitly passed `data` takes precedence over the collected main data. If both
            // are null, the layout falls into its loading branch instead of showing offers.
            val data3 = data ?: mainPaywallData

            val buyNowTwoButtonsEnabled by apphud.buyNowTryForFreeTextOnButtonEnabled.collectAsState()

            // System back goes through the same goBack(false) path as the close button, so both
            // exits report that no purchase happened.
            BackHandler {
                goBack(false)
            }

            // Remembered so it survives recomposition, and handed to the layout as a read-only
            // State. The layout pauses the video while this value is true.
            val adsViewShown = remember {
                mutableStateOf(false)
            }

            ShortBuyNowLayout(
                onBack = { goBack(false) },
                onPurchase = { product, offerToken ->
                    apphud.purchase(activity, product, offerToken) { result ->
                        if (result.error == null) {
                            // Navigation is reported first, and then the view model's reward
                            // callback runs. A failed purchase skips this block, leaves the screen
                            // open and only reaches the log line.
                            goBack(true)
                            vm.onUserRewarded()
                            // Replacing the callback with an empty lambda makes a later success
                            // callback on the same view model grant no second reward.
                            vm.onUserRewarded = {}
                        }
                        // Every purchase result is logged, whether it succeeded or failed.
                        Log.d("bbb", "BuyNow: purchase result $result")
                    }
                },
                data = data3,
                uiData = uiData,
                z = buyNowTwoButtonsEnabled,
                adsViewShown = adsViewShown
            )
        }
    }
}

/**
 * Draws the offer screen when `data` is non-null and the timed loading state otherwise. `z`
 * controls only the main button's label here, because BottomText receives `hasTrial` rather than
 * `z`.
 */
@Composable
private fun ShortBuyNowLayout(
    modifier: Modifier = Modifier,
    onBack: () -> Unit = {},
    onPurchase: (product: ApphudProduct, offerToken: String?) -> Unit = { _, _ -> },
    adsViewShown: State<Boolean>,
    data: PayWallData? = null,
    uiData: ShortBuyNowUiData,
    z: Boolean,
) {
    // The safe calls mean this runs only when both `data` and its paywall are non-null.
    data?.paywall?.TrackBuyNowScreenShowClose()

    if (data != null) {
        // Starts as true and is handed to LifecycleResumed below. Its value feeds the video
        // playback condition.
        val isResumed = remember {
            mutableStateOf(true)
        }

        val playing = remember {
            // Playback is on only while the screen counts as resumed and no ad view is shown.
            // Wrapping this in derivedStateOf gives VideoPlayer a State it can observe directly.
            derivedStateOf { isResumed.value && !adsViewShown.value }
        }

        val selectedOfferState: MutableState<SelectedOfferWrapper?> =
            remember(data) {
                mutableStateOf(data.getDefaultSelectedOffer())
            }
        val trialPhase by remember {
            derivedStateOf {
                // This is null when nothing is selected, when the selection has no subscription
                // offer, or when that offer has no trial phase.
                selectedOfferState.value?.subsOffer?.trialPricePhase()
            }
        }
        val hasTrial by remember {
            derivedStateOf {
                trialPhase != null
            }
        }

        val context = LocalContext.current

        LifecycleResumed(isResumed)

        Box(modifier = modifier.fillMaxSize()) {
            // The video and the image are both optional and can both appear. The image is declared
            // later in the Box, so it draws on top of the video.
            if (uiData.videoResId != null) {
                VideoPlayer(
                    modifier = Modifier
                        .fillMaxHeight(0.8f)
                        .align(Alignment.TopCenter),
                    resId = uiData.videoResId,
                    isVideoPlaying = playing,
                    playInLoop = true,
                    resizeMode = 4,
                )
            }
            if (uiData.imgResId != null) {
                Image(
                    contentDescription = "",
                    painter = painterResource(id = uiData.imgResId),
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.TopCenter)
                )
            }
            // A full-size gradient laid over the media. The array of gradient colors is spread
            // into verticalGradient's vararg parameter.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight()
                    .background(
                        brush = Brush.verticalGradient(*uiData.gradientColors)
                    )
                    .align(Alignment.Center)
            )

            // Top bar containing the close button and, when a header is configured, a header
            // title, a PRO badge and a help button.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .systemBarsPadding()
                    .padding(top = 16.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
            ) {
                IconButton(
                    onClick = { onBack() },
                    modifier = Modifier
                        .systemBarsPadding()
                        .padding(start = 16.dp)
                ) {
                    Icon(painter = painterResource(id = R.drawable.ic_x), contentDescription = "back to main screen")
                }
                // This weighted spacer pushes the header group toward the middle. When there is no
                // header, the close button is the only visible item and stays at the start.
                Spacer(modifier = Modifier.weight(1f))
                if (uiData.headerResId != null) {
                    Text(
                        text = stringResource(id = uiData.headerResId),
                        color = MaterialTheme.colorScheme.onBackground,
                        fontSize = 20.sp,
                        fontWeight = FontWeight.Bold,
                        lineHeight = 35.sp,
                    )
                    Spacer(modifier = Modifier.width(4.dp))
                    Row(
                        modifier = Modifier
                            .height(28.dp)
                            .clip(shape = RoundedCornerShape(20.dp))
                            .background(MaterialTheme.colorScheme.primary)
                            .padding(horizontal = 12.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Icon(painter = painterResource(id = R.drawable.ic_crown), contentDescription = "icon premium", tint = MaterialTheme.colorScheme.onPrimary)
                        Spacer(modifier = Modifier.width(6.dp))
                        Text("PRO", color = MaterialTheme.colorScheme.onPrimary, fontSize = 12.sp, fontWeight = FontWeight.Medium)
                    }
                    // The second weighted spacer balances the first one, so the header stays
                    // centered between the close and help buttons.
                    Spacer(modifier = Modifier.weight(1f))
                    // Opens a fixed help page through MarketUtils with the current context.
                    IconButton(
                        onClick = {
                            MarketUtils.openUrl(context, "https://vendor.example/help")
                        },
                        modifier = Modifier
                            .systemBarsPadding()
                            .padding(start = 16.dp)
                    ) {
                        Icon(painter = painterResource(id = R.drawable.ic_help), contentDescription = "help")
                    }
                }
            }
            // Bottom arrangement stacks the content upward from the navigation bar, so any extra
            // height ends up as empty space at the top.
            Column(
                modifier = Modifier
                    .fillMaxSize().padding(horizontal = 20.dp).navigationBarsPadding(),
                verticalArrangement = Arrangement.Bottom,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // A downloads text takes priority over a rating. If both are null, no social-proof
                // row is shown, and the spacer below still adds its gap.
                if (uiData.downloadsTextResId != null) {
                    Stars(
                        Modifier.fillMaxWidth(),
                        downloadsTextResId = uiData.downloadsTextResId
                    )
                } else if (uiData.ratingText != null) {
                    StarsRatingMode(Modifier.fillMaxWidth(), uiData.ratingText)
                    Spacer(modifier = Modifier.height(16.dp))
                    PlayStore()
                }
                Spacer(modifier = Modifier.height(16.dp))
                Text(
                    text = stringResource(com.ixnerex.localize.R.string.buy_now_title),
                    color = Color.White,
                    lineHeight = 32.sp,
                    fontSize = 28.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center
                )
                Spacer(modifier = Modifier.height(16.dp))
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    BonusItemsCentered(integers = uiData.bonusItems)
                }

                // With several products, OfferItems can change `selectedOfferState`. Otherwise a
                // single price line describes the default offer.
                if (data.moreThanOneProductAvailable) {
                    Spacer(modifier = Modifier.height(16.dp))
                    OfferItems(
                        data = data,
                        selectedOfferState = selectedOfferState
                    )
                } else {
                    Spacer(modifier = Modifier.height(16.dp))
                    PriceText(
                        offerState = selectedOfferState
                    )
                }

                Spacer(modifier = Modifier.height(16.dp))
                // The trial label needs both a trial phase on the selected offer and `z` set to
                // true. For example, a trial offer with `z` false still shows the continue text.
                val mainButtonTextResId =
                    if (trialPhase != null && z) {
                        com.ixnerex.localize.R.string.iap_start_trial_template_new
                    } else {
                        com.ixnerex.localize.R.string.btn_continue
                    }
                // A configured gradient modifier makes the button container transparent, so the
                // gradient drawn by the modifier shows through.
                val useGradientBackground = uiData.mainButtonGradientModifier != null
                Button(
                    onClick = {
                        selectedOfferState.value?.product?.let {
                            onPurchase(it, selectedOfferState.value?.subsOffer?.offerToken)
                        }
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(55.dp)
                        .conditional(useGradientBackground) { uiData.mainButtonGradientModifier?.let { then(it) } ?: this },
                    shape = RoundedCornerShape(40.dp),
                    colors = if (useGradientBackground) {
                        ButtonDefaults.buttonColors(containerColor = Color.Transparent)
                    } else {
                        ButtonDefaults.buttonColors()
                    }
                ) {
                    Text(
                        text = stringResource(id = mainButtonTextResId),
                        color = MaterialTheme.colorScheme.onPrimary,
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Bold
                    )
                }
                BottomText(
                    selectedOfferState,
                    hasTrial
                )
                PrivacyTermsRow(
                    modifier = Modifier.padding(top = 8.dp, bottom = 20.dp),
                    urls = uiData.termsUrls
                )
            }
        }
    } else {
        // Loading branch: setting the target from 0f to 1f once on first composition starts a
        // single five-second tween.
        var progress by remember { mutableFloatStateOf(0f) }
        LaunchedEffect(Unit) {
            progress = 1f
        }
        // When the tween finishes, onBack is called. The screen therefore closes on its own if it
        // is still in this branch after five seconds.
        val animatedProgress = animateFloatAsState(
            targetValue = progress,
            animationSpec = tween(durationMillis = 5000),
            label = "fake progress", finishedListener = {
                onBack()
            }
        )
        // Wraps the animated value in a LoadingState. Because this is derived state, the loading
        // layout can observe progress without this function rebuilding the wrapper.
        val st = remember {
            derivedStateOf {
                LoadingState(progress = animatedProgress.value, LoadingType.UNDEF)
            }
        }
        val loadingLayout = LocalResourceLoadingLayout.current
        // With no loading layout provided, nothing is drawn, but the animation is still composed
        // and still calls onBack when it ends.
        loadingLayout?.invoke(st)
    }
}

/**
 * Chooses the header string with or without a trial, based on whether the current selection has a
 * trial price phase.
 */
@Composable
private fun TrialDependedTitleResId(selectedOfferState: MutableState<SelectedOfferWrapper?>): Int {
    val trialPhase by remember {
        derivedStateOf {
            selectedOfferState.value?.subsOffer?.trialPricePhase()
        }
    }
    return if (trialPhase != null) com.ixnerex.localize.R.string.reelix_buynow_header else com.ixnerex.localize.R.string.reelix_buynow_header_no_trial
}

/**
 * Single-product price line. A missing selection counts as a subscription, and any missing phase,
 * period or price collapses to an empty string through orEmpty.
 */
@Composable
private fun PriceText(offerState: MutableState<SelectedOfferWrapper?>) {
    val isSubs by remember {
        derivedStateOf { offerState.value?.isSubs() ?: true }
    }
    val trialPricePhase by remember {
        derivedStateOf { offerState.value?.subsOffer?.trialPricePhase() }
    }
    val nonTrialPricePhase by remember {
        derivedStateOf { offerState.value?.subsOffer?.nonTrialPricePhase() }
    }

    // Subscriptions are priced from the non-trial phase as a price per billing period. One-time
    // offers use their formatted price as lifetime text.
    val priceText = if (isSubs) {
        nonTrialPricePhase?.let { pricePhase ->
            pricePhase.billingPeriod?.toPeriod()?.toPriceTextPerPeriod(
                price = pricePhase.formattedPriceWithCurrency(),
                LocalContext.current
            )
        }.orEmpty()
    } else {
        val oneTimeOfferPrice = offerState.value?.oneTimeOffer?.formattedPriceWithCurrency()
        oneTimeOfferPrice?.toPriceTextForLifetime(LocalContext.current).orEmpty()
    }

    // With a trial, the price text is inserted into a localized template. Without a trial, a
    // period is appended directly.
    val textForText = if (trialPricePhase != null) {
        stringResource(id = com.ixnerex.localize.R.string.price_with_trial_android, priceText)
    } else {
        "$priceText."
    }
    Text(
        text = textForText,
        color = Color.White,
        fontSize = 15.sp,
        fontWeight = FontWeight.Bold,
        textAlign = TextAlign.Center,
    )
}

/**
 * Price summary and benefit row under the main button. The layout passes `hasTrial` as `z`, so the
 * benefit text follows whether the selected offer has a trial.
 */
@Composable
private fun BottomText(offer: MutableState<SelectedOfferWrapper?>, z: Boolean) {
    val isSubs by remember {
        derivedStateOf {
            // A null selection counts as a subscription, so the subscription template is used and
            // given an empty price.
            offer.value?.isSubs() ?: true
        }
    }
    val trialPricePhase by remember {
        derivedStateOf {
            offer.value?.subsOffer?.trialPricePhase()
        }
    }
    val nonTrialPricePhase by remember {
        derivedStateOf {
            offer.value?.subsOffer?.nonTrialPricePhase()
        }
    }
    val billingPeriod by remember {
        derivedStateOf {
            // toPeriod is called without a safe call, so it receives the possibly null billing
            // period as its receiver.
            nonTrialPricePhase?.billingPeriod.toPeriod()
        }
    }

    // The template depends only on the trial phase. Both templates receive the same per-period
    // price built from the non-trial phase.
    val bottomText = if (isSubs) {
        val textResId = if (trialPricePhase != null) {
            com.ixnerex.localize.R.string.onboarding_buy_price_with_trial
        } else {
            com.ixnerex.localize.R.string.onboarding_buy_price_without_trial
        }
        stringResource(id = textResId, billingPeriod.toPriceTextPerPeriod(nonTrialPricePhase?.formattedPriceWithCurrency().orEmpty(), LocalContext.current))
    } else {
        // For one-time offers, the text is the lifetime price, or empty when no one-time offer is
        // selected.
        offer.value?.oneTimeOffer?.formattedPriceWithCurrency()?.toPriceTextForLifetime(LocalContext.current).orEmpty()
    }

    // minLines = 3 reserves three lines of height, so switching between offers with shorter or
    // longer texts keeps the rows above from shifting within the bottom-arranged column.
    Text(
        text = bottomText,
        modifier = Modifier.fillMaxWidth().padding(top = 12.dp),
        color = Color.White.copy(alpha = 0.8f),
        fontSize = 13.sp,
        fontWeight = FontWeight.Normal,
        textAlign = TextAlign.Center,
        lineHeight = 13.sp,
        minLines = 3,
    )
    // The list is rebuilt only when `z` changes. The single benefit shows the no-payment-needed
    // string when `z` is true and the cancel-anytime string otherwise.
    val bottomBenefits = remember(z) {
        listOf(
            BottomBenefit(
                icon = com.garlero.resources.R.drawable.ic_tick_1,
                if (z) com.ixnerex.localize.R.string.iap_no_need_to_pay else com.ixnerex.localize.R.string.iap_cancel_anytime_money_back
            )
        )
    }
    BottomBenefits(items = bottomBenefits)
}
