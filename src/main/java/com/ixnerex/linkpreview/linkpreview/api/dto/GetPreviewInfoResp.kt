/*
 * Decodes the link preview API's answer and turns it into the info type used by the Open Graph
 * parsers, choosing the subtype from the url.
 */
package com.ixnerex.linkpreview.linkpreview.api.dto

import com.ixnerex.linkpreview.RegExConstants
import com.ixnerex.linkpreview.matchTemplate
import com.ixnerex.linkpreview.opengraph.parser.BasicOpenGraphLinkInfo
import com.ixnerex.linkpreview.opengraph.parser.FbLinkInfo
import com.ixnerex.linkpreview.opengraph.parser.InstagramLinkInfo
import com.ixnerex.linkpreview.opengraph.parser.OpenGraphLinkInfo
import kotlinx.serialization.Serializable

/** The link preview API's answer for one url. */
@Serializable
data class GetPreviewInfoResp(
    val title: String = "",
    val description: String = "",
    val image: String = "",
    val url: String = "",
) {
    /** Facebook and Instagram urls get their own info; any other url the basic one. */
    fun toLinkInfoEntity(): OpenGraphLinkInfo {
        val info = when {
            url.matchTemplate(RegExConstants.TEMPLATE_URL_FACEBOOK) -> FbLinkInfo()
            url.matchTemplate(RegExConstants.TEMPLATE_URL_INSTAGRAM) -> InstagramLinkInfo()
            else -> BasicOpenGraphLinkInfo()
        }
        // Only these four fields are set; siteName, type, audio and iconUrl keep their empty
        // defaults.
        info.title = title
        info.description = description
        info.image = image
        info.url = url
        return info
    }
}
