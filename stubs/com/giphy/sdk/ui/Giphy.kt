// Stand-in for the Giphy SDK's entry point (com.giphy.sdk:ui is not served on Maven Central).
// configure() only keeps the API key, which GPHContent sends with its requests.
package com.giphy.sdk.ui

import android.content.Context

object Giphy {
    internal var apiKey: String = ""

    fun configure(context: Context, apiKey: String) {
        this.apiKey = apiKey
    }
}
