package com.garlero.apphudbuy.oneproduct

/**
 * A user review shown on the one-product paywall: string ids of the reviewer's name, the text
 * and the country, and the number of stars.
 */
class AppFeedback(
    val name: Int,
    val feedback: Int,
    val country: Int,
    val startCount: Int = 5,
)
