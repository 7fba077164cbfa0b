/*
 * Builds a Jetpack Compose purchase screen in which a top bar with a close action sits above one
 * centered column: title, the caller's images, SKU items, a buy button, bottom text and the
 * privacy-policy links. The SKU type selected in `buyNowDataProvider` is observed as state, so
 * each new selection recomposes both the SKU list and the bottom text, which is looked up from
 * `allSkuDetails` by that type. Colors and font settings come from `buyNowAttributes`, exposed to
 * everything inside through `buyNowTheme`.
 */
package com.ixnerex.buy.layout.fontly

import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.norrara.billing.SubsType
import com.norrara.billing.localdb.AugmentedSkuDetails
import com.ixnerex.buy.BuyNowAttributes
import com.ixnerex.buy.BuyNowDataProvider
import com.ixnerex.buy.R
import com.ixnerex.buy.SimpleTopAppBar
import com.ixnerex.buy.buyNowTheme
import com.ixnerex.buy.layout.BuyNowLayoutConfig
import com.ixnerex.buy.layout.common.BText
import com.ixnerex.buy.layout.common.PrivacyPolicy
import com.ixnerex.buy.layout.common.SkuItems

@Composable
fun FontlyBuyNowLayout(
    onClose: () -> Unit = {},
    onMakePurchase: () -> Unit = {},
    buyNowDataProvider: BuyNowDataProvider,
    buyNowLayoutConfig: BuyNowLayoutConfig,
    buyNowAttributes: BuyNowAttributes = BuyNowAttributes(),
    imagesBlock: @Composable (ColumnScope.() -> Unit), // images shown between the title and the SKU items
    allSkuDetails: Map<SubsType, AugmentedSkuDetails> = mapOf(),
) {

    // Holds null until the LiveData has a value; in that case the map lookup for the bottom text
    // finds no details and yields null.
    val selectedItem by buyNowDataProvider.selectedType.observeAsState()

    // The provider wraps the Scaffold so that every `buyNowTheme.current` read below, the
    // background included, returns `buyNowAttributes`.
    CompositionLocalProvider(buyNowTheme provides buyNowAttributes) {
        Scaffold(
            topBar = { SimpleTopAppBar(onClose = onClose) },
            backgroundColor = buyNowTheme.current.backgroundColor ?: MaterialTheme.colors.background,
            content = {

                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // Weighted spacers share the column's leftover height in proportion to their
                    // weights: five at 0.1 plus the last at 0.6 make 1.1. Each small gap therefore
                    // gets 0.1/1.1, about 9 percent, and the bottom spacer about 55 percent.
                    val weight = Modifier.weight(0.1f, fill = true)

                    Text(
                        text = stringResource(R.string.buy_now_title),
                        modifier = Modifier
                            .padding(horizontal = 16.dp),
                        color = buyNowTheme.current.generalTextColor,
                        fontSize = buyNowTheme.current.subtitleFontSize,
                        fontWeight = buyNowTheme.current.subtitleFontWeight,
                        textAlign = TextAlign.Center

                    )

                    Spacer(weight)
                    imagesBlock()
                    Spacer(weight)
                    // Passing `selectedItem` lets the list show which type is currently chosen.
                    SkuItems(allSkuDetails, buyNowDataProvider, selectedItem)
                    Spacer(weight)
                    Button(
                        onClick = { onMakePurchase() },
                        modifier = Modifier.fillMaxWidth(0.85f),
                        shape = RoundedCornerShape(32.dp),
                    ) {
                        Text(text = stringResource(id = R.string.buy_now_buy))
                    }

                    Spacer(weight)
                    // The text depends on both the selected type and its details, so it changes
                    // whenever the selection changes.
                    BText(
                        modifier = Modifier.padding(horizontal = 16.dp),
                        buyNowDataProvider.bottomText(
                            allSkuDetails[selectedItem],
                            selectedItem
                        )
                    )
                    Spacer(weight)
                    PrivacyPolicy(buyNowLayoutConfig.privacyUrl, buyNowLayoutConfig.termUrl)
                    // The larger bottom weight pushes the whole content toward the top.
                    Spacer(Modifier.weight(0.6f, fill = true))
                }

            }
        )

    }

}
