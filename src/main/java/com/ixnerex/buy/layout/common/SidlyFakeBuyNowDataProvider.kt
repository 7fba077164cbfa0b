/*
 * Supplies a BuyNowDataProvider whose answers are fixed literals that ignore every argument. Each
 * getSelectedType call creates a new MutableLiveData starting at MONTH, and onNewTypeSelected does
 * nothing, so a selection is never kept.
 */
package com.ixnerex.buy.layout.common

import androidx.lifecycle.MutableLiveData

import com.norrara.billing.SubsType
import com.norrara.billing.localdb.AugmentedSkuDetails
import com.ixnerex.buy.BuyNowDataProvider

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class SidlyFakeBuyNowDataProvider : BuyNowDataProvider {
    override fun getSelectedType(): MutableLiveData<SubsType> = MutableLiveData(SubsType.MONTH)
    override fun getItemsOrder(): List<SubsType> = arrayListOf(SubsType.MONTH, SubsType.YEAR, SubsType.LIFE)
    override fun bottomText(
        selectedSku: AugmentedSkuDetails?,
        type: SubsType?
    ): String = "3 days free trial, then  159/ Week"

    override fun getSubtitleText(skuDetails: AugmentedSkuDetails?, type: SubsType): String = "\"$159/ Week\""
    override fun onNewTypeSelected(subsType: SubsType) = Unit
    override fun skuItemRightText(skuDetails: AugmentedSkuDetails?, type: SubsType): String = "3 Days Free Trial"
    override fun skuItemTitle(type: SubsType): String = "Monthly"
    /**
     * The flow emits a single empty string and then completes.
     */
    override fun getYearlyDiscount(): Flow<String> {
        return flow {
            emit("")
        }
    }
}
