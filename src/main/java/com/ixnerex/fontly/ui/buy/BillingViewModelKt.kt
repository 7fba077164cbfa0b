/*
 * Maps a string to a SubsType by checking the MONTHLY, YEARLY, then LIFE_TIME lists of Skushki,
 * returning null when none contains it.
 */
package com.ixnerex.fontly.ui.buy

import com.norrara.billing.SubsType

fun String.toSubsType(): SubsType? {
    return when {
        Skushki.MONTHLY.contains(this) -> SubsType.MONTH
        Skushki.YEARLY.contains(this) -> SubsType.YEAR
        Skushki.LIFE_TIME.contains(this) -> SubsType.LIFE
        else -> {
            null
        }
    }
}
