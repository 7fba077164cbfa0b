/*
 * Addresses of the help, terms and privacy pages, with fixed defaults a caller can override one by
 * one.
 */
package com.garlero.settings.ui

data class LegalUrls(
    val helpCenter: String = "https://app-vendor.example/help",
    val terms: String = "https://www.termsfeed.com/live/00000000-0000-0000-0000-000000000001",
    val privacy: String = "https://www.termsfeed.com/live/00000000-0000-0000-0000-000000000002",
)
