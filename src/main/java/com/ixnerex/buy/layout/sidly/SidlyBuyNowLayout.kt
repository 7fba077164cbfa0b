/*
 * Draws a purchase screen as one centered column: a header supplied by the caller, the SKU
 * options, a Buy button, text that depends on the selected option, and privacy and terms links.
 * The selected subscription type is observed from buyNowDataProvider's LiveData and feeds both
 * SkuItems and the bottom text, so a change of selection recomposes both. The theme attributes are
 * put in the BuyNowTheme composition local before any child reads them.
 */
package com.ixnerex.buy.layout.sidly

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
import androidx.compose.ui.unit.dp
import com.norrara.billing.SubsType
import com.norrara.billing.localdb.AugmentedSkuDetails
import com.ixnerex.buy.BuyNowAttributes
import com.ixnerex.buy.BuyNowDataProvider
import com.ixnerex.buy.BuyNowTheme
import com.ixnerex.buy.layout.BuyNowLayoutConfig
import com.ixnerex.buy.layout.common.BText
import com.ixnerex.buy.layout.common.PrivacyPolicy
import com.ixnerex.buy.layout.common.SkuItems

@Composable
fun SidlyBuyNowLayout(
    onClose: () -> Unit = {},
    onMakePurchase: () -> Unit = {},
    buyNowDataProvider: BuyNowDataProvider,
    buyNowLayoutConfig: BuyNowLayoutConfig,
    buyNowTheme: BuyNowAttributes = BuyNowAttributes(),
    headerLayout: @Composable ColumnScope.( onClose : ()->Unit) -> Unit,
    allSkuDetails : Map<SubsType, AugmentedSkuDetails> = mapOf()
) {

    // observeAsState gives null until the LiveData emits, so selectedItem, the map lookup and both
    // bottomText arguments can be null.
    val selectedItem by buyNowDataProvider.selectedType.observeAsState()


    // The Scaffold and every child below read buyNowTheme through BuyNowTheme.current, so this
    // provider has to wrap them.
    CompositionLocalProvider(
        BuyNowTheme provides buyNowTheme
    ) {


        Scaffold(
            backgroundColor = BuyNowTheme.current.backgroundColor?:MaterialTheme.colors.background,
        ) {


            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Runs in this Column's scope, so the header can use ColumnScope modifiers, and
                // receives onClose as its only argument.
                headerLayout( onClose)

                // The four spacers share this weight equally, so leftover height is split into
                // four equal gaps: 0.1 of 0.4 total each, for example 100dp each of 400dp spare.
                val spacerModifier = Modifier.weight(.1f, true)


                SkuItems(
                    allSkuDetails = allSkuDetails,
                    buyNowDataProvider = buyNowDataProvider, selected = selectedItem
                )

                Spacer(modifier = spacerModifier)

                Button(
                    modifier = Modifier.fillMaxWidth(.85f),
                    content = { Text(text = "Buy") },
                    onClick = { onMakePurchase() },
                    shape = RoundedCornerShape(32.dp)
                )

                Spacer(modifier = spacerModifier)

                // The text changes with the selection, since both arguments come from
                // selectedItem.
                BText(modifier = Modifier.padding(horizontal = 16.dp), text = buyNowDataProvider.bottomText(allSkuDetails[selectedItem], selectedItem) )

                Spacer(modifier = spacerModifier)

                PrivacyPolicy(
                    privacyUrl = buyNowLayoutConfig.privacyUrl,
                    termUrl = buyNowLayoutConfig.termUrl
                )

                Spacer(modifier = spacerModifier)
            }

        }
    }
}
