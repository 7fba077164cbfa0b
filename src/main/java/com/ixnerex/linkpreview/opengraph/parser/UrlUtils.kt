/*
 * Gives the scheme and authority of a url, using java.net.URI.
 */
package com.ixnerex.linkpreview.opengraph.parser

import java.net.URI

/** Scheme and host of [url], e.g. "https://example.com" for "https://example.com/a/b". */
fun getBaseUrl(url: String): String {
    val uri = URI(url)
    return "${uri.scheme}://${uri.rawAuthority}"
}
