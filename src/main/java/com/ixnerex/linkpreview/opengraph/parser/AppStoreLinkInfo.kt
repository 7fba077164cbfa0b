/*
 * Holds an app's rating and rating count alongside the shared Open Graph preview fields.
 */
package com.ixnerex.linkpreview.opengraph.parser

class AppStoreLinkInfo(
    var appRate: Float = 0f,
    var rateCount: String = ""
) : OpenGraphLinkInfo()
