/*
 * Renders the paywall's selectable offer rows from PayWallData into a column: a row for every
 * subscription offer, then a lifetime row for every one-time offer. Selection lives in a
 * MutableState owned by the caller. Each row compares its own key with that state to decide
 * whether it is highlighted, and on click writes a new SelectedOfferWrapper, so the highlight
 * moves when the UI recomposes. Subscription rows take their title, trial subtitle and per-period
 * price from the offer's pricing phases.
 */
package com.garlero.apphudbuy.oneproduct.layout

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource

import com.garlero.apphudbuy.domain.PayWallData
import com.garlero.apphudbuy.domain.GarleroOneTimePurchaseOfferDetails
import com.garlero.apphudbuy.domain.GarleroPricingPhase
import com.garlero.apphudbuy.domain.GarleroSubscriptionOfferDetails
import com.garlero.apphudbuy.extensions.toPriceTextForLifetime
import com.garlero.apphudbuy.extensions.toPeriod
import com.garlero.apphudbuy.extensions.toPriceTextPerPeriod
import com.garlero.apphudbuy.extensions.toSubscriptionPeriodTitleStringResource
import com.garlero.buyui.SkuItem
import com.ixnerex.commonandroid.compose.PreviewPixel
import com.ixnerex.localize.R

/**
 * When data is null, or both of its offer collections are null, nothing is emitted. Subscription
 * rows are always placed before one-time rows.
 */
@Composable
fun ColumnScope.OfferItems(
    data: PayWallData? = null,
    selectedOfferState: MutableState<SelectedOfferWrapper?>
) {
    // Each entry yields a product and its list of offers, and every offer gets its own row, so a
    // product with two offers shows two rows that share the same product in their click wrappers.
    data?.subsProducts?.forEach { (apphudProduct, offers) ->
        offers.forEach { offer ->
            OfferItemSubscribtion(
                offer = offer,
                isSelected = selectedOfferState.value?.subsOffer?.offerToken == offer.offerToken,
                // Discount label is only shown for the product used as the discount baseline
                discountText =
                    if (apphudProduct.productId == data.productForCalculationDiscount)
                        offer.discount(data)
                            ?.toInt()
                            ?.let {
                                // The discount is converted with toInt and passed as the format
                                // argument. If discount returns null, the elvis operator gives an
                                // empty label.
                                stringResource(
                                    id = R.string.save_70_android,
                                    it
                                )
                            } ?: ""
                    else "",
                onClick = {
                    selectedOfferState.value = SelectedOfferWrapper(
                        product = apphudProduct,
                        subsOffer = offer
                    )
                },
                data = data
            )
        }
    }
    // One-time selection is matched by productId rather than by an offer token, so any offers with
    // equal productIds would all show as selected at once.
    data?.oneTimeOffers?.forEach { (apphudProduct, offers) ->
        offers.forEach { offer ->
            OfferItemOneTime(
                offer = offer,
                isSelected = selectedOfferState.value?.oneTimeOffer?.productId == offer.productId,
                onClick = {
                    selectedOfferState.value = SelectedOfferWrapper(
                        product = apphudProduct,
                        oneTimeOffer = offer
                    )
                }
            )
        }
    }
}

/**
 * Builds one subscription row. data is used only to compute the additional price that may be
 * appended to the right-hand text.
 */
@Composable
fun OfferItemSubscribtion(
    offer: GarleroSubscriptionOfferDetails,
    isSelected: Boolean,
    discountText: String,
    onClick: () -> Unit,
    data: PayWallData? = null
) {
    // Keying remember on offer makes the derived values recompute when a different offer object is
    // passed in. Otherwise a reused row would keep showing the old offer's phases.
    val nonTrialPricePhase by remember(offer) {
        derivedStateOf {
            offer.nonTrialPricePhase()
        }
    }
    val subscriptionPeriod by remember(offer) {
        derivedStateOf {
            // The period is read from the same non-trial phase's billingPeriod, for example "P1M"
            // in the first preview row.
            offer.nonTrialPricePhase()?.billingPeriod.toPeriod()
        }
    }
    val trialPricePhase by remember(offer) {
        derivedStateOf {
            offer.trialPricePhase()
        }
    }
    val headline = stringResource(subscriptionPeriod.toSubscriptionPeriodTitleStringResource())
    // The subtitle is one fixed resource string. It is not built from the trial phase's actual
    // length.
    val trialText = stringResource(R.string.buy_now_sku_subtitle_3_day_trial)
    SkuItem(
        title = headline,
        subtitleText =
        if (trialPricePhase != null) {
            trialText
        } else {
            ""
        },
        rightText = subscriptionPeriod.toPriceTextPerPeriod(
            price = nonTrialPricePhase?.formattedPriceWithCurrency().orEmpty(),
            context = LocalContext.current
        ).let { priceWithPeriod ->
            val additionalPrice =
                offer.additionalPrice(
                    payWallData = data,
                    context = LocalContext.current
                )
            // With priceWithPeriod "P" and a non-blank additional price "A", the result is "P (" +
            // the formatted resource with "A" + ")". A blank additional price leaves just "P".
            if (additionalPrice.isNotBlank()) {
                priceWithPeriod + " (" + stringResource(
                    id = R.string.onboarding_buy_just_with_price,
                    additionalPrice
                ) + ")"
            } else {
                priceWithPeriod
            }
        },
        selected = isSelected,
        onClick = onClick,
        discount = discountText
    )
}

/**
 * Lifetime row: the title is fixed, there is no subtitle, and no discount is passed to SkuItem.
 */
@Composable
fun OfferItemOneTime(
    offer: GarleroOneTimePurchaseOfferDetails,
    isSelected: Boolean,
    onClick: () -> Unit
) {
    SkuItem(
        title = stringResource(
            id = R.string.lifetime
        ),
        subtitleText = "",
        rightText = offer
            .formattedPriceWithCurrency()
            .toPriceTextForLifetime(LocalContext.current),
        selected = isSelected,
        onClick = onClick
    )
}

/**
 * The preview rows pass discount labels as literal text, bypassing the resource formatting used in
 * OfferItems. They also omit data, so additionalPrice receives a null payWallData.
 */
@PreviewPixel
@Composable
private fun OfferItemsPreview() {
    MaterialTheme {
        Column {
            OfferItemSubscribtion(
                offer = GarleroSubscriptionOfferDetails(
                    pricingPhases = listOf(
                        GarleroPricingPhase(0, billingPeriod = "P1M", formattedPrice = "2,18 $", priceAmountMicros = 2180000, priceCurrencyCode = null)
                    ),
                    offerTags = emptyList(),
                    basePlanId = null,
                    offerId = null,
                    offerToken = "sub"
                ),
                isSelected = false,
                discountText = "20%",
                onClick = {}
            )
            OfferItemSubscribtion(
                offer = GarleroSubscriptionOfferDetails(
                    pricingPhases = listOf(
                        GarleroPricingPhase(0, billingPeriod = "P6M", formattedPrice = "20,34 $", priceAmountMicros = 2180000, priceCurrencyCode = null)
                    ),
                    offerTags = emptyList(),
                    basePlanId = null,
                    offerId = null,
                    offerToken = "6sub"
                ),
                isSelected = true,
                discountText = "70%",
                onClick = {}
            )
            // Shows the lifetime row unselected beneath the two subscription rows, the second of
            // which is marked selected.
            OfferItemOneTime(
                offer = GarleroOneTimePurchaseOfferDetails(
                    formattedPrice = "58,70 $",
                    priceAmountMicros = 2180000,
                    offerTags = emptyList(),
                ),
                isSelected = false,
                onClick = {}
            )
        }
    }
}
