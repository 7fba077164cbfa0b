/*
 * Holds a user name and avatar url alongside the shared Open Graph preview fields.
 */
package com.ixnerex.linkpreview.opengraph.parser

class InstagramLinkInfo (
    var userName: String = "",
    var userAvatarUrl: String = "",
) : OpenGraphLinkInfo()
