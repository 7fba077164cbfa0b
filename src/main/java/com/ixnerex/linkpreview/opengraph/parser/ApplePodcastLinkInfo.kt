/*
 * Holds a podcast date alongside the shared Open Graph preview fields.
 */
package com.ixnerex.linkpreview.opengraph.parser

class ApplePodcastLinkInfo(
    var date: String = ""
) : OpenGraphLinkInfo()
