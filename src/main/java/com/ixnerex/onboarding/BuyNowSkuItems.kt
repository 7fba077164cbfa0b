/*
 * Composable wrapper that passes the current values of two Compose states to SkuItems, so the
 * items recompose when either state changes.
 */
package com.ixnerex.onboarding

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.norrara.billing.SubsType
import com.norrara.billing.localdb.AugmentedSkuDetails
import com.ixnerex.buy.BillingViewModel
import com.ixnerex.buy.BuyNowDataProvider
import com.ixnerex.buy.layout.common.SkuItems

internal class BuyNowSkuItems(
    private val billingVm: BillingViewModel,
    private val allSkuDetails: State<Map<SubsType, AugmentedSkuDetails>>,
    private val selectedItem: State<SubsType>,
) {

    @Composable
    operator fun invoke() {
        // The billing view model is passed on as a BuyNowDataProvider, so at runtime it must also
        // implement that type.
        SkuItems(allSkuDetails.value, billingVm as BuyNowDataProvider, selectedItem.value)
    }
}
