/*
 * Holds the terms, privacy and help-center addresses; default bundles the top-level URL constants.
 */
package com.ixnerex.commonandroid.ui.components

class PrivacyTermsUrls(
    val terms: String,
    val privacy: String,
    val helpCenter: String
) {
    companion object {
        val default = PrivacyTermsUrls(
            URL_TERMS,
            URL_PRIVACY,
            URL_HELP_CENTER
        )
    }
}
