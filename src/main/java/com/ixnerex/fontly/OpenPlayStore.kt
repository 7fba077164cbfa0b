/*
 * Opens this app's Play Store page through MarketUtils, which needs the fragment attached.
 */
package com.ixnerex.fontly

import com.ixnerex.commonandroid.utils.MarketUtils

class OpenPlayStore(
    private val fragment: MainFragment,
) : () -> Unit {
    override fun invoke() {
        MarketUtils.openAppInPlayStore(fragment.requireActivity())
    }
}
