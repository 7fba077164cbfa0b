/*
 * Parses billing periods and sorts them into weekly, monthly, 3-monthly, 6-monthly and yearly
 * buckets, which then pick the string resources for price texts and plan titles. Day totals use
 * fixed 30-day months and 365-day years. The month checks use Period.toTotalMonths, which counts a
 * year as twelve months and ignores days.
 */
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

/**
 * Weekly is decided by total days, so P7D and P1W both qualify; null compares null with 7 and
 * gives false.
 */
fun Period?.isWeekly(): Boolean = this?.toTotalDays() == 7

/**
 * Requiring zero days keeps a period such as P1M2D from counting as monthly.
 */
fun Period?.isMonthly(): Boolean = this != null && toTotalMonths() == 1L && days == 0

fun Period?.is3Monthly(): Boolean = this != null && toTotalMonths() == 3L && days == 0

fun Period?.is6Monthly(): Boolean = this != null && toTotalMonths() == 6L && days == 0

/**
 * P12M and P1Y both total twelve months, so both count as yearly.
 */
fun Period?.isYearly(): Boolean = this != null && toTotalMonths() == 12L && days == 0

/**
 * Locale.US fixes the decimal point, so 4.9 gives "4.90" whatever the device locale.
 */
fun Float.toPriceStringWith2DigitsAfterComma(): String = String.format(Locale.US, "%.2f", this)

/**
 * Formats a price followed by its period, e.g. "$4.99 per week". A period that is none of the
 * known ones gives the price per day text.
 */
fun Period?.toPriceTextPerPeriod(price: String, context: Context): String {
    // The first matching bucket wins; null and unmatched periods fall through to the per-day text.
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

/**
 * Formats a price with the period it renews every, e.g. "$4.99 every week".
 */
fun Period?.toPriceTextPerPeriodEvery(price: String, context: Context): String {
    // Uses the same fallback as toPriceTextPerPeriod: null or unmatched periods get the per-day
    // wording.
    val resId = when {
        isWeekly() -> R.string.price_per_week_every
        isMonthly() -> R.string.price_per_month_every
        is3Monthly() -> R.string.price_per_3_month_every
        is6Monthly() -> R.string.price_per_6_month_every
        isYearly() -> R.string.price_per_year_every
        else -> R.string.price_per_day_every
    }
    return context.getString(resId, price)
}

/**
 * The receiver is the already formatted price, which is inserted into the lifetime text.
 */
fun String.toPriceTextForLifetime(context: Context): String =
    context.getString(R.string.buy_now_sku_sub_title_forever, this)

/**
 * The title of a subscription of this period; a period that is none of the known ones reads as
 * weekly.
 */
fun Period?.toSubscriptionPeriodTitleStringResource(): Int = when {
    // A weekly period, null and every other period all end in the weekly title.
    isMonthly() -> R.string.monthly
    is3Monthly() -> R.string.monthly_3
    is6Monthly() -> R.string.monthly_6
    isYearly() -> R.string.yearly
    else -> R.string.weekly
}
