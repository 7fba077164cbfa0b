/*
 * Draws a horizontal row of subscription offer cards from paywall data and tracks the user's pick
 * through a MutableState owned by the caller. OfferItemsNew walks each product's offers, marks one
 * as selected by comparing offer tokens with the stored wrapper, and builds discount texts only
 * for the product named for discount calculation. OfferItemSubscribtionNew derives the paid phase,
 * its billing period and any trial phase from an offer and hands the resulting title,
 * price-per-period subtitle and trial label to SkuItemNew. A click writes a new
 * SelectedOfferWrapper into the shared state, and the row then recomposes so the highlight moves.
 */
package com.garlero.apphudbuy.oneproduct.layout

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.garlero.apphudbuy.domain.PayWallData
import com.garlero.apphudbuy.domain.GarleroSubscriptionOfferDetails
import com.garlero.apphudbuy.extensions.toPeriod
import com.garlero.apphudbuy.extensions.toPriceTextPerPeriod
import com.garlero.apphudbuy.extensions.toSubscriptionPeriodTitleStringResource
import com.garlero.buyui.SkuItemNew
import com.ixnerex.localize.R

/**
 * Compose UI для отображения списка доступных подписок.
 * Отображает только предложения подписок из PayWallData.
 */
@Composable
fun OfferItemsNew(
    modifier: Modifier = Modifier,
    data: PayWallData? = null,
    // Стейт для выбранной подписки (обязателен, приходит извне)
    selectedOfferState: MutableState<SelectedOfferWrapper?>
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.Top
    ) {
        // Показываем только подписки
        data?.subsProducts?.forEach {
            // Each entry pairs a product (the key) with its list of offers, and every offer
            // becomes its own card, so a product with two offers yields two cards.
            it.value.forEach { offer ->
                val isSelected = selectedOfferState.value?.subsOffer?.offerToken == offer.offerToken
                OfferItemSubscribtionNew(
                    offer = offer,
                    z = isSelected,
                    discountText = if (it.key.productId == data.productForCalculationDiscount) {
                        // A null discount gives an empty string; otherwise the value fills the
                        // format argument of the save string.
                        offer.discount(data)?.let { stringResource(R.string.save_70_android, it) } ?: ""
                    } else {
                        ""
                    },
                    discountSumText = if (it.key.productId == data.productForCalculationDiscount) {
                        offer.getFullPriceForDiscount(data) ?: ""
                    } else {
                        ""
                    },
                    onClick = {
                        selectedOfferState.value = SelectedOfferWrapper(
                            product = it.key,
                            subsOffer = offer
                        )
                    }
                )
            }
        }
    }
}

/**
 * Compose UI для отображения предложения подписки.
 */
@Composable
fun RowScope.OfferItemSubscribtionNew(
    offer: GarleroSubscriptionOfferDetails,
    z: Boolean,
    discountText: String,
    onClick: () -> Unit,
    discountSumText: String = ""
) {
    // Получаем данные из GarleroSubscriptionOfferDetails
    val nonTrialPricePhase by remember(offer) {
        // Keyed on offer, so these derived values are recomputed only when a different offer is
        // passed in.
        derivedStateOf {
            offer.nonTrialPricePhase()
        }
    }

    val btPeriod by remember(offer) {
        derivedStateOf {
            // If there is no non-trial phase, the safe call passes null on to toPeriod.
            offer.nonTrialPricePhase()?.billingPeriod.toPeriod()
        }
    }

    val trialPricePhase by remember(offer) {
        derivedStateOf {
            offer.trialPricePhase()
        }
    }

    val titleText = stringResource(id = btPeriod.toSubscriptionPeriodTitleStringResource())
    val trialText = stringResource(id = R.string.buy_now_sku_subtitle_3_day_trial)

    // weight(1f) gives every card in the Row an equal share of its width, and the trial label
    // appears only when a trial phase exists.
    SkuItemNew(
        modifier = Modifier.weight(1f),
        title = titleText,
        rightTextCrossed = discountSumText,
        subtitleText = btPeriod.toPriceTextPerPeriod(nonTrialPricePhase?.formattedPriceWithCurrency() ?: "", LocalContext.current),
        selected = z,
        onClick = onClick,
        discount = discountText,
        rightText = if (trialPricePhase != null) trialText else "",
    )
}
