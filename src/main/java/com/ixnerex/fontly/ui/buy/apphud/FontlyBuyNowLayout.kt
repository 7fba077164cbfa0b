/*
 * Builds a paywall purchase screen with Jetpack Compose from optional paywall data. A single
 * remembered MutableState holds the selected offer. It is passed to OfferItems, and the Continue
 * button reads it at tap time. Derived values read that state and feed a summary line of trial and
 * price text. The theme passed in is provided through a composition local, so nested text and
 * background colours read it rather than the default. Tapping Continue sends the selected product
 * and, for subscriptions, its offer token to onMakePurchase.
 */
package com.ixnerex.fontly.ui.buy.apphud

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.apphud.sdk.domain.ApphudProduct
import com.garlero.apphudbuy.domain.PayWallData
import com.garlero.apphudbuy.extensions.getDefaultSelectedOffer
import com.garlero.apphudbuy.extensions.toPeriod
import com.garlero.apphudbuy.extensions.toPriceTextForLifetime
import com.garlero.apphudbuy.extensions.toPriceTextPerPeriodEvery
import com.garlero.apphudbuy.oneproduct.layout.OfferItems
import com.garlero.apphudbuy.oneproduct.layout.utils.TrackBuyNowScreenShowClose
import com.garlero.buyui.BText
import com.garlero.buyui.BuyNowAttributes
import com.garlero.buyui.PrivacyPolicy
import com.garlero.buyui.buyNowTheme as LocalBuyNowTheme
import com.ixnerex.commonandroid.ui.UnscaledFontContainer
import com.ixnerex.commonandroid.ui.components.SimpleTopAppBar
import com.ixnerex.fontly.R

/**
 * Every callback has a no-op default. paywallData may be null, in which case no offer is selected
 * and the purchase button does nothing.
 */
@Composable
fun FontlyBuyNowLayout(
    onClose: () -> Unit = {},
    onSupport: () -> Unit = {},
    onMakePurchase: (ApphudProduct, String?) -> Unit = { _, _ -> },
    buyNowTheme: BuyNowAttributes = BuyNowAttributes(),
    imagesBlock: @Composable ColumnScope.() -> Unit,
    privacyUrl: String,
    termsUrl: String,
    helpUrl: String,
    paywallData: PayWallData? = null,
) {
    val paywall = paywallData?.paywall
    // The tracking call runs only when the data carries a paywall, so null data skips it.
    paywall?.TrackBuyNowScreenShowClose()

    // The state is keyed on paywallData, so a new data object resets the selection to its default
    // offer. The same state object goes to OfferItems and the Continue button.
    val state = remember(paywallData) {
        mutableStateOf(paywallData?.getDefaultSelectedOffer())
    }

    // The remember call is keyed on the state object, while derivedStateOf re-reads state.value.
    // The period is therefore recomputed whenever the selection changes. toPeriod is called even
    // when the billing period is null.
    val pricePeriod by remember(state) {
        derivedStateOf {
            (state.value?.subsOffer?.nonTrialPricePhase()?.billingPeriod).toPeriod()
        }
    }
    val pricePhase by remember(state) {
        derivedStateOf {
            state.value?.subsOffer?.nonTrialPricePhase()
        }
    }
    val trialPhase by remember(state) {
        derivedStateOf {
            state.value?.subsOffer?.trialPricePhase()
        }
    }
    // This is computed directly on each composition rather than derived. With no trial it stays
    // empty, and a trial period without days falls back to 0 in the string.
    val trialText = if (state.value?.subsOffer?.hasTrial() == true) {
        val period = state.value?.subsOffer?.trialPricePhase()?.billingPeriod?.toPeriod()
        stringResource(R.string.buy_now_trial_days, period?.days ?: 0)
    } else ""

    val isSubs by remember(state) {
        derivedStateOf {
            // A null selection counts as a subscription, so the price text takes the per-period
            // branch with an empty price.
            state.value?.isSubs() ?: true
        }
    }

    val continueButtonText = stringResource(R.string.garlero_continue)

    // For a subscription, the non-trial phase price is formatted per billing period. For a
    // one-time offer, the lifetime formatter is used instead. A missing one-time price gives an
    // empty string.
    val priceText = if (isSubs) {
        val price = pricePhase?.formattedPriceWithCurrency() ?: ""
        pricePeriod.toPriceTextPerPeriodEvery(price, LocalContext.current)
    } else {
        val price = state.value?.oneTimeOffer?.formattedPriceWithCurrency()
        price?.toPriceTextForLifetime(LocalContext.current) ?: ""
    }
    // With trialText "T" and priceText "P", the result is "T P.". A blank trialText gives just
    // "P.".
    val bottomText = if (trialText.isNotBlank()) "$trialText $priceText." else "$priceText."
    UnscaledFontContainer {
        // Inside this provider, every LocalBuyNowTheme.current read resolves to the buyNowTheme
        // parameter.
        CompositionLocalProvider(LocalBuyNowTheme provides buyNowTheme) {
            // The background uses the theme's colour, and falls back to the Material background
            // when that colour is null.
            Scaffold(
                topBar = {
                    SimpleTopAppBar(
                        actions = {
                            IconButton(onClick = onSupport) {
                                Icon(
                                    Icons.Default.Info,
                                    contentDescription = null,
                                    tint = Color.White,
                                )
                            }
                        },
                        onClose = onClose,
                    )
                },
                backgroundColor = LocalBuyNowTheme.current.backgroundColor
                    ?: MaterialTheme.colors.background,
            ) {

                Column(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // This one modifier is reused by five spacers of weight 0.1. Together with the
                    // 0.4 and 0.15 spacers, the total weight is 1.05. Each 0.1 spacer therefore
                    // takes about 9.5% of the leftover vertical space.
                    val spacerModifier = Modifier.weight(0.1f)
                    Text(
                        stringResource(R.string.fontly_pay_wall_title),
                        modifier = Modifier.fillMaxWidth(0.7f),
                        color = LocalBuyNowTheme.current.generalTextColor,
                        fontSize = 26.sp,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center
                    )

                    Spacer(spacerModifier)
                    // The caller's images are laid out in this column's scope, so they can use
                    // weight and alignment modifiers.
                    imagesBlock()
                    Spacer(spacerModifier)

                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp)
                    ) {
                        // OfferItems receives the shared selection state, which is the same object
                        // the Continue button reads.
                        OfferItems(
                            data = paywallData,
                            selectedOfferState = state,
                        )
                    }

                    Spacer(spacerModifier)

                    // The current selection is read when tapped. Without a product nothing is
                    // sent, and a one-time offer passes a null token because it has no subsOffer.
                    Button(
                        onClick = {
                            state.value?.product?.let {
                                onMakePurchase(it, state.value?.subsOffer?.offerToken)
                            }
                        },
                        modifier = Modifier.fillMaxWidth(0.85f),
                        shape = RoundedCornerShape(32.dp),
                    ) {
                        Text(
                            continueButtonText,
                            modifier = Modifier.padding(vertical = 10.dp),
                            fontSize = 14.sp
                        )
                    }

                    Spacer(spacerModifier)
                    BText(
                        modifier = Modifier
                            .padding(horizontal = 16.dp),
                        text = bottomText
                    )
                    Spacer(spacerModifier)
                    // The warning is drawn at half-alpha white regardless of the theme's text
                    // colour.
                    val warningText = stringResource(R.string.buy_now_warning_text)
                    Text(
                        warningText,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 20.dp),
                        color = Color.White.copy(alpha = 0.5f),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Medium,
                        textAlign = TextAlign.Center,
                        lineHeight = 16.sp
                    )
                    // This larger weight takes most of the free space and pushes the policy links
                    // toward the bottom.
                    Spacer(Modifier.weight(0.4f))

                    // The three URLs are forwarded unchanged to the shared policy footer.
                    PrivacyPolicy(
                        privacyUrl = privacyUrl,
                        termsUrl = termsUrl,
                        helpUrl = helpUrl,
                    )

                    Spacer(Modifier.weight(0.15f))
                }
            }
        }
    }
}
