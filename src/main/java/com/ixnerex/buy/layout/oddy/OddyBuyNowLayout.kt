/*
 * Builds a full-screen purchase screen in Compose: a top bar with a close action, a
 * caller-supplied image block, a title and subheader, the SKU list, a caller-supplied purchase
 * button, text for the selected SKU and privacy/terms links. The selected subscription type comes
 * from the data provider's LiveData, and each change recomposes the list and the bottom text. The
 * caller's attributes are provided as the buyNowTheme composition local, so every themed child
 * reads colors and font settings from them.
 */
package com.ixnerex.buy.layout.oddy

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.norrara.billing.SubsType
import com.norrara.billing.localdb.AugmentedSkuDetails
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.ixnerex.buy.BuyNowAttributes
import com.ixnerex.buy.BuyNowDataProvider
import com.ixnerex.buy.R
import com.ixnerex.buy.SimpleTopAppBar
import com.ixnerex.buy.buyNowTheme
import com.ixnerex.buy.layout.BuyNowLayoutConfig
import com.ixnerex.buy.layout.common.BText
import com.ixnerex.buy.layout.common.PrivacyPolicy
import com.ixnerex.buy.layout.common.SkuItems

/**
 * imagesBlock and customButton are called inside the Column, so they receive its ColumnScope.
 * customButton gets onMakePurchase as its click handler, so the purchase action runs only if the
 * button calls it.
 */
@Composable
fun OddyBuyNowLayout(
    onClose: () -> Unit = {},
    onMakePurchase: () -> Unit = {},
    buyNowDataProvider: BuyNowDataProvider,
    buyNowLayoutConfig: BuyNowLayoutConfig,
    attributes: BuyNowAttributes = BuyNowAttributes(),
    imagesBlock: @Composable() (ColumnScope.() -> Unit),
    allSkuDetails: Map<SubsType, AugmentedSkuDetails> = mapOf(),
    customButton: @Composable (ColumnScope.(onClick: () -> Unit) -> Unit)
) {
    // This is null until the LiveData holds a value. In that case allSkuDetails[selectedItem]
    // below also yields null.
    val selectedItem by buyNowDataProvider.selectedType.observeAsState()
    val systemUiController = rememberSystemUiController()
    val useDarkIcons = MaterialTheme.colors.isLight
    // SideEffect runs after every successful composition, so the transparent bars keep dark icons
    // on a light theme and light icons on a dark one.
    SideEffect {
        systemUiController.setSystemBarsColor(
            color = Color.Transparent,
            darkIcons = useDarkIcons
        )
    }
    // Everything that reads buyNowTheme.current must sit inside this block to see the caller's
    // attributes.
    CompositionLocalProvider(buyNowTheme provides attributes) {
        // A null backgroundColor falls back to the Material background. The same color fills the
        // Box and the Scaffold.
        val bgColor = buyNowTheme.current.backgroundColor ?: MaterialTheme.colors.background
        // The bars are transparent, so this padding keeps content out from under them. The Box
        // background still shows behind the bars.
        Box(
            modifier = Modifier
                .background(bgColor)
                .statusBarsPadding()
                .navigationBarsPadding()
        ) {
            Scaffold(modifier = Modifier.fillMaxSize(), topBar = { SimpleTopAppBar(onClose = onClose) },
                backgroundColor = bgColor) {
                Column(Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
                    imagesBlock()
                    Spacer(modifier = Modifier.height(8.dp))
                    BuyNowTitle()
                    Spacer(modifier = Modifier.height(8.dp))
                    Text(
                        stringResource(R.string.buy_now_subheader),
                        modifier = Modifier.padding(horizontal = 16.dp),
                        color = buyNowTheme.current.generalTextColor,
                        fontSize = buyNowTheme.current.subtitleFontSize,
                        fontWeight = buyNowTheme.current.subtitleFontWeight,
                        textAlign = TextAlign.Center
                    )
                    // The five weighted spacers total 1.0 and share the Column's leftover height.
                    // For example, 500dp free gives 50dp to each 0.1 gap and 300dp below the
                    // links.
                    Spacer(Modifier.weight(0.1f, true))
                    SkuItems(allSkuDetails, buyNowDataProvider, selectedItem)
                    Spacer(Modifier.weight(0.1f, true))
                    customButton(onMakePurchase)
                    Spacer(Modifier.weight(0.1f, true))
                    // The text is recomputed from the selected type and its details each time the
                    // selection changes.
                    BText(Modifier.padding(horizontal = 16.dp), text = buyNowDataProvider.bottomText(allSkuDetails[selectedItem], selectedItem))
                    Spacer(Modifier.weight(0.1f, true))
                    PrivacyPolicy(privacyUrl = buyNowLayoutConfig.privacyUrl,
                        termsUrl = buyNowLayoutConfig.termUrl)
                    Spacer(Modifier.weight(0.6f, true))
                }
            }
        }
    }
}
