/*
 * Runs ParserNetworkCall on the IO dispatcher and hands its result back to the caller's coroutine.
 */
package com.ixnerex.linkpreview.opengraph

import com.ixnerex.linkpreview.opengraph.parser.OpenGraphLinkInfo
import com.ixnerex.linkpreview.opengraph.parser.ParserNetworkCall
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Fetches and parses the page off the main thread. A page that cannot be had gives an info whose
 * url is empty.
 */
class LinkPreviewParser {
    /**
     * withContext suspends the caller until callUrl returns; a new ParserNetworkCall is made for
     * every url.
     */
    suspend fun startParsing(url: String): OpenGraphLinkInfo? = withContext(Dispatchers.IO) {
        ParserNetworkCall().callUrl(url, AGENT)
    }

    companion object {
        /**
         * The user agent string sent with every request.
         */
        private const val AGENT =
            "Mozilla/5.0 (Linux; Android 14) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0 Mobile Safari/537.36"
    }
}
