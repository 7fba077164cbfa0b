package com.ixnerex.fontly.ui

/**
 * The first web address (http or https) in the text, by the rule ReceivedTextVM uses; null when
 * there is none.
 */
fun String.extractLink(): String? =
    Regex("\\b((?:https?|http)://[-a-zA-Z0-9+&@#/%?=~_|!:,.;]*[-a-zA-Z0-9+&@#/%=~_|])").find(this)?.value
