/*
 * Shows a full-screen discount paywall in Compose and hands the chosen product and offer token to
 * the caller's purchase callback. BuyNowPromo takes the default offer from the paywall data and
 * derives several price strings from it. It then layers an optional image, an optional looping
 * video, a gradient and a bottom-aligned column of discount, countdown, prices and a buy button. A
 * one-hour countdown ticks once a second while the screen is composed. Closing, by back press or
 * the close icon, may first show a confirmation dialog. BenefitText turns the price strings into
 * either the subscription or the one-time price text.
 */
package com.garlero.apphudbuy.oneproduct.layout

import android.icu.text.SimpleDateFormat
import android.icu.util.TimeZone
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.apphud.sdk.domain.ApphudProduct
import com.garlero.apphudbuy.billingVm
import com.garlero.apphudbuy.getTagDiscountPercent
import com.garlero.apphudbuy.domain.PayWallData
import com.garlero.apphudbuy.extensions.getDefaultSelectedOffer
import com.garlero.apphudbuy.extensions.toPeriod
import com.garlero.apphudbuy.extensions.toPriceTextPerPeriod
import com.garlero.apphudbuy.shortbuy.LifecycleResumed
import com.ixnerex.commonandroid.compose.AutoSizeTextField
import com.ixnerex.commonandroid.ui.UnscaledFontContainer
import com.ixnerex.commonandroid.ui.components.PrivacyTermsRow
import com.ixnerex.commonandroid.ui.components.VideoPlayer
import com.ixnerex.localize.R
import kotlinx.coroutines.delay
import org.threeten.bp.Period
import java.util.Locale

/**
 * Countdown length: 60 * 60 - 1 = 3599 seconds, so the timer starts at 59:59 and ends at 00:00.
 */
private const val PROMO_EXPIRES_IN_SECONDS = 60 * 60 - 1L

// Formats a millisecond duration, so no zone offset may be applied
private val formatter = SimpleDateFormat("mm:ss", Locale.getDefault()).apply {
    timeZone = TimeZone.getTimeZone("UTC")
}

/**
 * Defaults let it render with no data: with a null offer every price string is empty and the
 * purchase button does nothing.
 */
@Composable
fun BuyNowPromo(
    modifier: Modifier = Modifier,
    data: PayWallData? = null,
    onMakePurchase: (ApphudProduct, String?) -> Unit = { _, _ -> },
    onClose: () -> Unit = { },
    uiData: PromoBuyNowUIData,
    showAreYouSureWhenClose: Boolean = true,
) {
    val bVm = billingVm()
    val showRejectDiscount = bVm.showRejectDiscountMessage.collectAsState()
    val context = LocalContext.current
    // Keyed on data, so new paywall data creates a fresh state holding that data's default offer.
    val offerState = remember(data) { mutableStateOf(data?.getDefaultSelectedOffer()) }
    // With no offer selected the screen falls back to the subscription layout.
    val isSubs by remember { derivedStateOf { offerState.value?.isSubs() ?: true } }

    val pricePeriod by remember(data) {
        derivedStateOf {
            // Uses the non-trial price phase, so a free-trial phase never sets the billing period
            // shown.
            offerState.value?.subsOffer?.nonTrialPricePhase()?.billingPeriod.toPeriod()
        }
    }

    val pricePhase = remember { derivedStateOf { offerState.value?.subsOffer?.nonTrialPricePhase() } }

    // The discount comes from the first subscription product's tag; 50 is used when there is no
    // data, no subscription product or no tag value.
    val offerDiscountPercent = remember(data) { mutableStateOf(data?.subsProducts?.values?.firstOrNull()?.getTagDiscountPercent() ?: 50) }
    // Starts empty, so the timer text is blank until the countdown effect writes its first value.
    val expiresIn = remember { mutableStateOf("") }

    // Per-day price of the non-trial phase, formatted for a one-day period; an empty price string
    // is passed when there is no phase.
    val priceDay by remember {
        derivedStateOf {
            Period.ofDays(1).toPriceTextPerPeriod(
                pricePhase.value?.pricePerDay() ?: "",
                context = context
            )
        }
    }

    val priceReal by remember {
        derivedStateOf {
            pricePeriod.toPriceTextPerPeriod(pricePhase.value?.formattedPriceWithCurrency() ?: "", context = context)
        }
    }

    val priceMultiplied by remember {
        derivedStateOf {
            // The factor 100 / percent rebuilds the undiscounted price: at 50% the phase price is
            // multiplied by 2.0, and at 25% by 4.0. This value is shown struck through next to the
            // real price.
            pricePhase.value?.multipliedFormatterPrice(100f / offerDiscountPercent.value) ?: ""
        }
    }

    val priceMultipliedOneTime by remember {
        derivedStateOf {
            // Same reconstruction as for the subscription, applied to the one-time offer's price.
            offerState.value?.oneTimeOffer?.multipliedFormatterPrice(100f / offerDiscountPercent.value) ?: ""
        }
    }

    val priceOneTime by remember {
        derivedStateOf {
            offerState.value?.oneTimeOffer?.formattedPriceWithCurrency() ?: ""
        }
    }

    // Keyed on Unit, so the countdown starts once when the screen enters composition and is not
    // restarted by recomposition. It is cancelled when the screen leaves.
    LaunchedEffect(Unit) {
        for (second in 0..PROMO_EXPIRES_IN_SECONDS) {
            // Trace: at second 0 this gives 3 599 000 ms, shown as "00:59:59". At second 3599 it
            // gives 0 ms, shown as "00:00:00", and the loop then ends. The time comes from
            // counting delays, not from a wall clock, so pauses in the coroutine stretch it.
            val countDownMs = (PROMO_EXPIRES_IN_SECONDS - second) * 1000
            expiresIn.value = "00:" + formatter.format(countDownMs)
            delay(1000L)
        }
    }
    // LifecycleResumed updates this flag, and the derived state feeds the video player's play
    // flag, so playback follows the resumed state.
    val isResumed = remember { mutableStateOf(true) }
    val isPlayerShouldPlay = remember { derivedStateOf { isResumed.value } }
    LifecycleResumed(isResumed)
    val showDialog = remember { mutableStateOf(false) }

    // Reads showRejectDiscount.value only when the lambda runs, so the latest value decides
    // between the dialog and closing. The remembered lambda is rebuilt only when a key changes.
    val onBack = remember(showAreYouSureWhenClose, showRejectDiscount, onClose) {
        {
            if (showAreYouSureWhenClose && (showRejectDiscount.value)) {
                showDialog.value = true
            } else {
                onClose.invoke()
            }
        }
    }
    // The system back gesture and the close icon share onBack, so both follow the same
    // confirm-or-close rule.
    BackHandler(onBack = onBack)

    // Reads offerState.value when clicked rather than when built, so it uses the currently
    // selected offer. The offer token is null when the offer has no subscription offer.
    val onPurchase = remember(
        offerState,
        onMakePurchase,
    ) {
        {
            offerState.value?.product?.let { product ->
                val offerToken = offerState.value?.subsOffer?.offerToken
                onMakePurchase.invoke(product, offerToken)
            }
            // An explicit Unit result keeps the lambda typed as () -> Unit, because the let call
            // above evaluates to Unit?.
            Unit
        }
    }
    UnscaledFontContainer {
        Box(modifier = modifier) {
            val boxMaxHeightFraction = uiData.boxMaxHeightFraction
            val videoResId = uiData.videoResId
            val imgRes = uiData.imgRes
            val imgContentScale = uiData.imgContentScale
            val gradientColors = uiData.gradientColors
            val customDiscountText = uiData.customDiscountText
            val customSpecialOfferTextColor = uiData.customSpecialOfferTextColor
            val bonusItems = uiData.bonusItems
            val customButton = uiData.customButton
            val termsUrls = uiData.termsUrls

            // Children of the outer Box stack in order, so the video, gradient, close icon and
            // content column are each drawn over the ones before.
            Box(
                modifier = Modifier.fillMaxHeight(boxMaxHeightFraction),
            ) {
                if (imgRes != null) {
                    Image(
                        painter = painterResource(imgRes),
                        contentDescription = "offer image",
                        modifier = Modifier.fillMaxWidth(),
                        contentScale = imgContentScale,
                    )
                }
            }
            if (videoResId != null) {
                VideoPlayer(
                    Modifier.fillMaxHeight().align(Alignment.TopCenter),
                    resId = videoResId,
                    isVideoPlaying = isPlayerShouldPlay,
                    playInLoop = true,
                    prevPlayedTime = 4,
                )
            }
            // The full-size gradient covers the image and video so that the text below stays
            // readable on top of them.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight(1f)
                    .background(
                        brush = Brush.verticalGradient(*gradientColors)
                    )
                    .align(Alignment.Center)
            )
            IconButton(
                onClick = onBack, modifier = Modifier
                    .statusBarsPadding()
                    .padding(start = 8.dp, top = 16.dp)
                    .align(Alignment.TopStart)
            ) {
                Icon(
                    painter = painterResource(R.drawable.baseline_close_24),
                    contentDescription = "Close icon",
                    tint = Color.White
                )
            }
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 20.dp),
                verticalArrangement = Arrangement.Bottom,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The discount headline appears only for a positive percent. A custom slot
                // receives the ready-made text, for example "-50%".
                if (offerDiscountPercent.value > 0) {
                    if (customDiscountText != null) {
                        customDiscountText("-${offerDiscountPercent.value}%")
                    } else {
                        Text(
                            "-${offerDiscountPercent.value}%",
                            fontSize = 110.sp,
                            color = MaterialTheme.colors.onBackground,
                            fontWeight = FontWeight.Bold
                        )
                    }
                }
                Spacer(Modifier.height(16.dp))
                // When no custom text colour is set, Color.Unspecified lets the text use its
                // default colour.
                Text(
                    stringResource(R.string.special_offer),
                    modifier = Modifier
                        .background(
                            color = MaterialTheme.colors.primary,
                            shape = RoundedCornerShape(6.dp)
                        )
                        .padding(horizontal = 8.dp, vertical = 4.dp),
                    fontSize = 15.sp,
                    color = customSpecialOfferTextColor
                        ?: Color.Unspecified,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center
                )
                Spacer(Modifier.height(20.dp))
                Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start){
                    BonusItemsCentered(bonusItems)
                }
                Spacer(Modifier.height(20.dp))
                // A fixed 17sp size is passed into AutoSizeTextField.
                AutoSizeTextField(
                    text = stringResource(R.string.hurry_up),
                    color = MaterialTheme.colors.onBackground,
                    fontSize = 17.sp,
                    textAlign = TextAlign.Center,
                    fontWeight = FontWeight.Medium
                )
                Spacer(Modifier.height(8.dp))
                Text(
                    expiresIn.value,
                    fontSize = 36.sp,
                    color = MaterialTheme.colors.onBackground,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center
                )
                Spacer(Modifier.height(20.dp))
                BenefitText(
                    priceDay = priceDay,
                    priceMultiplied = priceMultiplied,
                    priceReal = priceReal,
                    priceOneTime = priceOneTime,
                    priceMultipliedOneTime = priceMultipliedOneTime,
                    isSubs = isSubs
                )
                Spacer(Modifier.height(16.dp))
                // A custom button gets the same purchase callback and localized label as the
                // default button.
                if (customButton != null) {
                    customButton(onPurchase, stringResource(R.string.activate_discount))
                } else {
                    Button(
                        onClick = onPurchase,
                        modifier = Modifier
                            .fillMaxWidth(0.9f)
                            .height(55.dp),
                        shape = RoundedCornerShape(40.dp),
                        colors = ButtonDefaults.buttonColors(
                            backgroundColor = MaterialTheme.colors.primary,
                            contentColor = MaterialTheme.colors.onBackground
                        )
                    ) {
                        Text(
                            text = stringResource(R.string.activate_discount)
                        )
                    }
                }
                PrivacyTermsRow(Modifier.padding(top = 12.dp, bottom = 16.dp), termsUrls)
            }
            // Title and description are both formatted with the discount percent. The first
            // callback only hides the dialog, and onClose is handed over unchanged as the second.
            if (showDialog.value) {
                val title = stringResource(
                    R.string.buy_now_are_you_sure_reject_discount,
                    offerDiscountPercent.value
                )
                val description = stringResource(
                    R.string.buy_now_are_you_sure_description_discount,
                    offerDiscountPercent.value
                )
                AreYouSureDialog(
                    { showDialog.value = false },
                    onClose,
                    description = description,
                    title = title,
                )
            }
        }
    }
}

/**
 * Builds both annotated strings on every call and shows one of them based on isSubs.
 */
@Composable
private fun BenefitText(
    priceDay: String,
    priceMultiplied: String,
    priceReal: String,
    priceOneTime: String,
    priceMultipliedOneTime: String,
    isSubs: Boolean,
) {
    // Subscription text: a bold per-day line, then a line with the localized word, the
    // struck-through undiscounted price and the real per-period price.
    val priceSubs = buildAnnotatedString {
        withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
            append(
                stringResource(
                    R.string.offer_price_benefit,
                    priceDay,
                )
            )
        }
        append("\n")
        append(stringResource(R.string.onboarding_buy_just_capital))
        append(" ")
        withStyle(SpanStyle(textDecoration = TextDecoration.LineThrough)) {
            append(priceMultiplied)
        }
        append(" ")
        append(priceReal)
    }
    // One-time text: a bold line with the current price, then a second line starting with a space
    // that holds the struck-through old price from its own format string.
    val priceOneTimeAnnotated = buildAnnotatedString {
        withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
            append(
                stringResource(
                    R.string.offer_price_benefit_one_time,
                    priceOneTime
                )
            )
        }
        append("\n")
        append(" ")
        withStyle(SpanStyle(textDecoration = TextDecoration.LineThrough)) {
            append(
                stringResource(
                    R.string.offer_price_old_benefit_one_time,
                    priceMultipliedOneTime
                )
            )
        }
        append(" ")
    }

    Text(
        text = if (isSubs) priceSubs else priceOneTimeAnnotated,
        color = MaterialTheme.colors.onBackground,
        fontSize = 22.sp,
        textAlign = TextAlign.Center
    )
}
