package com.garlero.apphudbuy.domain

class GarleroOneTimePurchaseOfferDetails(
    val formattedPrice: String,
    val offerTags: List<String>?,
    val priceAmountMicros: Long,
    val priceCurrencyCode: String = "",
    val productId: String = "",
)
