/*
 * Holds an album year and track id alongside the shared Open Graph preview fields.
 */
package com.ixnerex.linkpreview.opengraph.parser

class AppleMusicLinkInfo (
    var albumYear: String = "",
    var trackId: String = ""
) : OpenGraphLinkInfo()
