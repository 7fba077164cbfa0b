/*
 * Builds one AugmentedSkuDetails from constant positional arguments on each call.
 */
package com.ixnerex.buy.layout.common

import com.norrara.billing.localdb.AugmentedSkuDetails

fun fakeSkuDetails() = AugmentedSkuDetails(
    true, "1", "", "",
    "", "", "", "",
    1L, ""
)
