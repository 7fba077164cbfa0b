package com.ixnerex.linkpreview.opengraph.parser

/**
 * Holds a user name, avatar url and nickname alongside the shared Open Graph preview fields.
 */
class TwitterLinkInfo(
    var userName: String = "",
    var userAvatarUrl: String = "",
    var nickName: String = ""
) : OpenGraphLinkInfo()
