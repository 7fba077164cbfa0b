/*
 * The base holder of a page's Open Graph fields, subclassed for each site. copyTo is how a parser
 * moves the shared fields into its subtype.
 */
package com.ixnerex.linkpreview.opengraph.parser

/**
 * The shared Open Graph fields of a page; all stay empty unless set.
 */
open class OpenGraphLinkInfo {
    var url: String = ""
    var title: String = ""
    var description: String = ""
    var image: String = ""
    var siteName: String = ""
    var type: String = ""
    var audio: String = ""
    var iconUrl: String = ""

    /** Copies the shared fields into [target], a site-specific info. */
    fun <T : OpenGraphLinkInfo> copyTo(target: T): T = target.also {
        // Assigns the eight shared fields into target and returns that same object, so any site
        // fields set in its constructor survive. A field added to this class must be added here as
        // well.
        it.url = url
        it.title = title
        it.description = description
        it.image = image
        it.siteName = siteName
        it.type = type
        it.audio = audio
        it.iconUrl = iconUrl
    }

    /**
     * Starts with the runtime class name, so an FbLinkInfo prints as FbLinkInfo(...) and shows
     * only the shared fields.
     */
    override fun toString(): String =
        "${javaClass.simpleName}(url=$url, title=$title, description=$description, image=$image, " +
            "siteName=$siteName, type=$type, audio=$audio, iconUrl=$iconUrl)"
}
