/*
 * Provides pieces of the one-product paywall: a scroll-to-top helper, a vertical trial timeline of
 * icons joined by connector lines, and a modal bottom sheet of other plans. The sheet hands the
 * same defaultProductData to OfferItems and to its buy action. When tapped, the purchase callback
 * receives the selected product and the subscription offer's token.
 */
package com.garlero.apphudbuy.oneproduct.layout

import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.apphud.sdk.domain.ApphudProduct
import com.garlero.apphudbuy.domain.PayWallData

/** Scrolls the paywall's content back to its start. */
suspend fun scrollToStart(scrollState: ScrollState) {
    // Suspends until the animation ends, so it must run inside a coroutine, such as one from
    // LaunchedEffect or rememberCoroutineScope.
    scrollState.animateScrollTo(0)
}

/**
 * The trial timeline: the icons one under another, joined by a line.
 */
@Composable
fun TimeLine(iconIds: List<Int>) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        // A connector goes before every icon except the first, so n icons get n-1 lines; three
        // icons get two.
        iconIds.forEachIndexed { index, iconId ->
            if (index > 0) {
                // An empty Column 2dp wide and 24dp tall serves as the line, coloured with the
                // theme's onBackground.
                Column(
                    Modifier
                        .width(2.dp)
                        .height(24.dp)
                        .background(MaterialTheme.colors.onBackground)
                ) {}
            }
            Image(
                painter = painterResource(id = iconId),
                contentDescription = "",
                modifier = Modifier
                    .padding(vertical = 4.dp)
                    .size(32.dp)
            )
        }
    }
}

/**
 * The other plans: the paywall's offers to pick from and the buy section, which buys the picked
 * offer.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun BuyNowBottomSheet(
    sheetState: ModalBottomSheetState,
    onMakePurchase: (ApphudProduct?, String?) -> Unit,
    updatedData: PayWallData?,
    defaultProductData: MutableState<SelectedOfferWrapper?>,
    priceDescrTitle: String,
    priceDescrAdditional: String,
    isTrialAvailable: Boolean,
    buyNowUIData: BuyNowUIData,
) {
    // The content behind the sheet is empty, so nothing is drawn until sheetState shows the sheet.
    ModalBottomSheetLayout(
        sheetState = sheetState,
        sheetContent = {
            Column(Modifier.background(buyNowUIData.videoBgColor).padding(horizontal = 16.dp)) {
                OfferItems(data = updatedData, selectedOfferState = defaultProductData)
            }
            OneProductBuySection(
                buyNowUIData = buyNowUIData,
                onMakePurchase = {
                    defaultProductData.value?.product?.let {
                        // The selection is read when the button is tapped, so the purchase uses
                        // whatever is picked then. No selected product means no call, and a
                        // one-time offer passes a null token because subsOffer is null.
                        onMakePurchase(it, defaultProductData.value?.subsOffer?.offerToken)
                    }
                },
                priceDescr = priceDescrTitle,
                priceDescrAdditional = priceDescrAdditional,
                isTrialAvailable = isTrialAvailable,
                isOtherButtonEnabled = false
            )
        }
    ) {}
}
