package com.ixnerex.linkpreview.opengraph.parser

/**
 * Holds a track name and author name alongside the shared Open Graph preview fields.
 */
class SoundCloudLinkInfo(
    var trackName: String = "",
    var authorName: String = ""
) : OpenGraphLinkInfo()
