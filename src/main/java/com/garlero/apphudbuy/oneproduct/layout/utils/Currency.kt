package com.garlero.apphudbuy.oneproduct.layout.utils

import java.util.Currency
import java.util.Locale

// The symbol of an ISO 4217 currency code ("USD" -> "$"); null gives "".
fun String?.toCurrency(): String = this?.let { Currency.getInstance(it).getSymbol(Locale.US) }.orEmpty()
