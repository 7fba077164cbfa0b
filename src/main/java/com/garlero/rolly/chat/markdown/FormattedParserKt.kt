/*
 * Request-type values and the JSON key FormattedParser reads to choose a decoding model.
 */
@file:JvmName("FormattedParserKt")

package com.garlero.rolly.chat.markdown

const val WINE_REQUEST_TYPE: String = "wine"

const val WHISKEY_REQUEST_TYPE: String = "whiskey"

const val REQUEST_TYPE_KEY: String = "requestType"
