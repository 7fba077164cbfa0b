/*
 * Supplies the subscription type order, per-type texts built from SKU details, a yearly discount
 * stream and the selected type.
 */
package com.ixnerex.buy

import androidx.lifecycle.MutableLiveData
import com.norrara.billing.SubsType
import com.norrara.billing.localdb.AugmentedSkuDetails
import kotlinx.coroutines.flow.Flow

interface BuyNowDataProvider {

    val itemsOrder: List<SubsType>

    fun bottomText(selectedSku: AugmentedSkuDetails, type: SubsType) : String

    fun skuItemTitle(type:SubsType): String

    fun skuItemRightText(skuDetails: AugmentedSkuDetails, type: SubsType): String

    fun getSubtitleText(skuDetails: AugmentedSkuDetails, type: SubsType): String

    val yearlyDiscount:Flow<String>

    /**
     * Declared as MutableLiveData, so anything holding the provider can both observe and set the
     * selection.
     */
    val selectedType: MutableLiveData<SubsType>

    fun onNewTypeSelected(subsType: SubsType)

}
