/*
 * Small string helpers.
 */
package com.ixnerex.commonandroid.utils

fun String.containsIgnoreCase(other: String): Boolean = contains(other, ignoreCase = true)

/**
 * The number with at most one fraction digit, rounded half up: 4.75 gives "4.8", 4.0 gives "4".
 */
fun roundOffDecimal(number: Double): String =
    java.text.DecimalFormat("#.#").apply { roundingMode = java.math.RoundingMode.HALF_UP }.format(number)
