package com.ixnerex.linkpreview.opengraph.parser

/**
 * Holds an avatar url and view and comment counts alongside the shared Open Graph preview fields.
 */
class YoutubeLinkInfo (
    var userAvatarUrl: String = "",
    var viewsCount: String = "",
    var commentsCount: String = "",

    ) : OpenGraphLinkInfo()
