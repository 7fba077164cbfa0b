package com.garlero.apphudbuy.extensions

import android.content.Context
import com.garlero.apphudbuy.R
import java.util.Locale
import org.threeten.bp.Period

/**
 * Parses an ISO-8601 billing period such as "P1W", "P1M" or "P1Y". A null or unparsable text
 * gives null.
 */
fun String?.toPeriod(): Period? = this?.let { runCatching { Period.parse(it) }.getOrNull() }

// A month counts as 30 days and a year as 365.
fun Period.toTotalDays(): Int = years * 365 + months * 30 + days

fun Period?.isWeekly(): Boolean = this?.toTotalDays() == 7

fun Period?.isMonthly(): Boolean = this != null && toTotalMonths() == 1L && days == 0

fun Period?.is3Monthly(): Boolean = this != null && toTotalMonths() == 3L && days == 0

fun Period?.is6Monthly(): Boolean = this != null && toTotalMonths() == 6L && days == 0

fun Period?.isYearly(): Boolean = this != null && toTotalMonths() == 12L && days == 0

fun Float.toPriceStringWith2DigitsAfterComma(): String = String.format(Locale.US, "%.2f", this)

/**
 * Formats a price followed by its period, e.g. "$4.99 per week". A period that is none of the
 * known ones gives the price per day text.
 */
fun Period?.toPriceTextPerPeriod(price: String, context: Context): String {
    val resId = when {
        isWeekly() -> R.string.price_per_week_android
        isMonthly() -> R.string.price_per_month_android
        is3Monthly() -> R.string.price_per_3_month_android
        is6Monthly() -> R.string.price_per_6_month_android
        isYearly() -> R.string.price_per_year_android
        else -> R.string.price_per_day
    }
    return context.getString(resId, price)
}
