/*
 * Supplies fixed values for every BuyNowDataProvider member, ignoring arguments and keeping no
 * state between calls.
 */
package com.ixnerex.buy.layout.common

import androidx.lifecycle.MutableLiveData
import com.norrara.billing.SubsType
import com.norrara.billing.localdb.AugmentedSkuDetails
import com.ixnerex.buy.BuyNowDataProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class FakeBuyNowDataProvider : BuyNowDataProvider {

    /**
     * Builds a new MutableLiveData on each call, so a value set on one instance is never seen by
     * later callers.
     */
    override fun getSelectedType(): MutableLiveData<SubsType> {
        return MutableLiveData(SubsType.MONTH)
    }

    override fun getItemsOrder(): List<SubsType> {
        return arrayListOf(SubsType.MONTH, SubsType.YEAR, SubsType.LIFE)
    }

    /**
     * Each collector receives one emission and then completion.
     */
    override fun getYearlyDiscount(): Flow<String?> = flow {
        emit("")
    }

    /**
     * Returns the same text whatever SKU or type is passed, including null.
     */
    override fun bottomText(selectedSku: AugmentedSkuDetails?, type: SubsType?): String? {
        return "Then 12/Week After Trial Ends. Cancel Anytime."
    }

    override fun getSubtitleText(skuDetails: AugmentedSkuDetails?, type: SubsType): String? {
        return "\"3 Day trial\""
    }

    /**
     * Does nothing, so getSelectedType keeps reporting MONTH.
     */
    override fun onNewTypeSelected(subsType: SubsType) {

    }

    override fun skuItemRightText(skuDetails: AugmentedSkuDetails?, type: SubsType): String? {
        return "$2,99/yearly after trial ends"
    }

    override fun skuItemTitle(type: SubsType): String = "Monthly"
}
