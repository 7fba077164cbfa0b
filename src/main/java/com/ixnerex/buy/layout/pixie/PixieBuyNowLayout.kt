/*
 * Builds a full-screen Compose purchase page. A vertical pink-to-white gradient sits behind
 * transparent system bars, and a Scaffold's top bar holds the close action. Below it, one centered
 * column stacks the title, bonuses box, SKU list, purchase button, bottom text and policy links.
 * The subscription type selected in the data provider's LiveData drives both the SKU list and the
 * bottom text, which is looked up in allSkuDetails. The passed theme attributes reach every child
 * through the BuyNowTheme composition local.
 */
package com.ixnerex.buy.layout.pixie

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.norrara.billing.SubsType
import com.norrara.billing.localdb.AugmentedSkuDetails
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.ixnerex.buy.BuyNowAttributes
import com.ixnerex.buy.BuyNowDataProvider
import com.ixnerex.buy.BuyNowTheme
import com.ixnerex.buy.R
import com.ixnerex.buy.layout.BuyNowLayoutConfig
import com.ixnerex.buy.layout.common.BText
import com.ixnerex.buy.layout.common.PrivacyPolicy
import com.ixnerex.buy.layout.common.SkuItems

/**
 * The gradient runs from this color at the top to white at the bottom.
 */
val gradientStartColor = Color(0xFFFFD9DC)
val gradientEndColor = Color(0xFFFFFFFF)
val darkColor = Color(0xFF080C12)
val grayColor = Color(0xFFE1E1E2)

@Composable
fun PixieBuyNowLayout(
    onClose: () -> Unit = {},
    onMakePurchase: () -> Unit = {},
    buyNowDataProvider: BuyNowDataProvider,
    buyNowLayoutConfig: BuyNowLayoutConfig,
    buyNowTheme: BuyNowAttributes = BuyNowAttributes(),
    allSkuDetails: Map<SubsType, AugmentedSkuDetails> = emptyMap()
) {
    // This is null until the LiveData emits, and a null key makes the later allSkuDetails lookup
    // return null.
    val selectedItem by buyNowDataProvider.selectedType.observeAsState()

    val systemUiController = rememberSystemUiController()
    val useDarkIcons = MaterialTheme.colors.isLight
    // SideEffect runs after every successful composition, so the bars are reset to transparent,
    // with dark icons on a light theme.
    SideEffect {
        systemUiController.setSystemBarsColor(color = Color.Transparent, darkIcons = useDarkIcons)
    }
    // The bonuses box and the purchase button share this fraction, so both line up at 85% of the
    // width.
    val contentFillWidthFraction = remember { 0.85f }

    CompositionLocalProvider(BuyNowTheme provides buyNowTheme) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Brush.verticalGradient(listOf(gradientStartColor, gradientEndColor)))
                .statusBarsPadding()
                .navigationBarsPadding(),
            contentAlignment = Alignment.TopStart
        ) {
            Scaffold(modifier = Modifier.fillMaxSize(), topBar = {
                PixieBuyNowTopBar(onClose)
            }, backgroundColor = Color.Transparent) {
                Column(
                    modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The six 0.1 spacers and the final 0.4 spacer split the leftover height. With
                    // 200dp left, each gap gets 20dp and the bottom gets 80dp.
                    Spacer(Modifier.weight(.1f))
                    Text(
                        text = stringResource(R.string.pixie_buy_now_title),
                        color = darkColor,
                        fontWeight = FontWeight.Medium,
                        fontSize = 24.sp,
                    )

                    Spacer(Modifier.weight(.1f))

                    // The Column scope is passed along so the box can use scope-only modifiers.
                    bonusesBox(this, contentFillWidthFraction)

                    Spacer(Modifier.weight(.1f))

                    SkuItems(allSkuDetails, buyNowDataProvider, selectedItem)

                    Spacer(Modifier.weight(.1f))

                    Button(
                        onClick = { onMakePurchase() },
                        modifier = Modifier.fillMaxWidth(contentFillWidthFraction),
                        shape = RoundedCornerShape(32.dp)
                    ) {}
                    Spacer(Modifier.weight(.1f))

                    // The details passed here are null when no type is selected or the map has no
                    // entry for it.
                    BText(
                        Modifier.padding(horizontal = 16.dp),
                        buyNowDataProvider.bottomText(allSkuDetails[selectedItem], selectedItem)
                    )

                    Spacer(Modifier.weight(.1f))

                    PrivacyPolicy(buyNowLayoutConfig.privacyUrl, buyNowLayoutConfig.termUrl)

                    Spacer(Modifier.weight(.4f))
                }
            }
        }
    }
}
