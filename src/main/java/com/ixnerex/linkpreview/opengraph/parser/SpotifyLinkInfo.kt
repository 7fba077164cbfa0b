package com.ixnerex.linkpreview.opengraph.parser

/**
 * Holds an album year alongside the shared Open Graph preview fields.
 */
class SpotifyLinkInfo(
    var albumYear: String = ""
) : OpenGraphLinkInfo()
