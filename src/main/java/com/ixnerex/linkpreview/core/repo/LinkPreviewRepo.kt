/*
 * Suspending Open Graph lookup by URL with a nullable result, plus a replaceable
 * AppleTrackDataRetriever.
 */
package com.ixnerex.linkpreview.core.repo

import com.ixnerex.linkpreview.AppleTrackDataRetriever
import com.ixnerex.linkpreview.opengraph.parser.OpenGraphLinkInfo

interface LinkPreviewRepo {
    suspend fun getLinkInfo(url: String): OpenGraphLinkInfo?
    var appleTrackDataRetriever: AppleTrackDataRetriever
}
