/*
 * Fetches a page with Jsoup and builds a link preview from it. callUrl fills a
 * BasicOpenGraphLinkInfo from the og: meta tags. It then falls back to the page title, the
 * description meta tag and the requested url, and findSiteIcon sets iconUrl. The filled object
 * goes to the first entry of specificParsers whose supportLink accepts its url, and that parser's
 * result is returned in its place. Any exception yields an empty BasicOpenGraphLinkInfo.
 */
package com.ixnerex.linkpreview.opengraph.parser

import org.jsoup.Jsoup
import org.jsoup.nodes.Document

class ParserNetworkCall() {
    
    private val REFERRER = "http://www.google.com"
    /**
     * Jsoup reads this in milliseconds, so a request may wait up to 100 seconds.
     */
    private val TIMEOUT = 100000
    /**
     * Matches every meta tag whose property attribute begins with "og:".
     */
    private val DOC_SELECT_QUERY = "meta[property^=og:]"
    private val OPEN_GRAPH_KEY = "content"
    private val PROPERTY = "property"
    private val OG_IMAGE = "og:image"
    private val OG_DESCRIPTION = "og:description"
    private val OG_URL = "og:url"
    private val OG_TITLE = "og:title"
    private val OG_SITE_NAME = "og:site_name"
    private val OG_TYPE = "og:type"
    private val OG_AUDIO = "og:audio"

    /**
     * Order matters: callUrl stops at the first parser that supports the url, so an earlier entry
     * wins when two accept the same link.
     */
    private val specificParsers = arrayOf(
        SpotifyLinkParser(),
        PinterestLinkParser(),
        SoundCloudLinkParser(),
        NetflixLinkParser(),
        AppleMusicParser(),
        GoogleMapsLinkParser(),
        GooglePlayLinkParser(),
        AppStoreLinkParser(),
        ApplePodcastLinkParser(),
        TwitterParser(),
        YoutubeParser()
    )

    fun callUrl(url: String, agent: String): OpenGraphLinkInfo {

        val openGraphResult = BasicOpenGraphLinkInfo()
        try {
            val connection = Jsoup.connect(url)
                .ignoreContentType(true)
                .userAgent(agent)
                .referrer(REFERRER)
                .timeout(TIMEOUT)
                .followRedirects(true)

            // Network, HTTP status or parse failures thrown here fall through to the catch below.
            val doc = connection.execute().parse()

            val ogTags = doc.select(DOC_SELECT_QUERY)
            if (ogTags.size > 0) {
                // When a property repeats, a later tag overwrites the earlier value, so with two
                // og:image tags the second one is kept.
                ogTags.forEachIndexed { index, _ ->
                    val tag = ogTags[index]
                    val att = tag.attr(PROPERTY)
                    if (att.startsWith("og:")) {
                        println(att)
                    }
                    if (att == OG_IMAGE) {
                        openGraphResult.image = tag.attr(OPEN_GRAPH_KEY)
                    } else if (att == OG_DESCRIPTION) {
                        openGraphResult.description = tag.attr(OPEN_GRAPH_KEY)
                    } else if (att == OG_URL) {
                        openGraphResult.url = tag.attr(OPEN_GRAPH_KEY)
                    } else if (att == OG_TITLE) {
                        openGraphResult.title = tag.attr(OPEN_GRAPH_KEY)
                    } else if (att == OG_SITE_NAME) {
                        openGraphResult.siteName = tag.attr(OPEN_GRAPH_KEY)
                    } else if (att == OG_TYPE) {
                        openGraphResult.type = tag.attr(OPEN_GRAPH_KEY)
                    } else if (att == OG_AUDIO) {
                        openGraphResult.audio = tag.attr(OPEN_GRAPH_KEY)
                    }
                }
            }
            // These fallbacks apply only to fields that no og: tag filled.
            if (openGraphResult.title.isEmpty()) {
                openGraphResult.title = doc.title()
            }

            if (openGraphResult.description.isEmpty()) {
                // Without a description meta tag the description stays as an empty string.
                openGraphResult.description = if (doc.select("meta[name=description]").size
                    != 0)
                    doc.select("meta[name=description]").first()?.attr("content") ?: ""
                else
                    ""
            }

            // If the page has no og:url, the requested url is used, and the icon base url and the
            // parser choice below then depend on it.
            if (openGraphResult.url.isEmpty()) {
                openGraphResult.url = url
            }

            // Runs after the url fallback because relative icon hrefs are resolved against
            // openGraphResult.url.
            findSiteIcon(doc, openGraphResult)

            // Parsers receive the parsed document and the basic result, and may return a more
            // specific subclass such as SpotifyLinkInfo.
            for (parser in specificParsers) {
                if (parser.supportLink(openGraphResult.url))
                    return parser.parse(doc, openGraphResult)
            }
            return openGraphResult
        } catch (e: Exception) {
            e.printStackTrace()
            // A new empty object is returned, not the partly filled one, so callers get no fields
            // at all on failure.
            return BasicOpenGraphLinkInfo()
        }

    }

    /**
     * Checks icon kinds in priority order: apple-touch-icon, then shortcut icon, then any rel
     * starting with "icon". Only the first match of the first kind found is used. An href not
     * starting with "http", e.g. "/favicon.ico", is prefixed with getBaseUrl of the page url. If
     * no kind matches, iconUrl is left unchanged.
     */
    private fun findSiteIcon(doc: Document, openGraphResult: OpenGraphLinkInfo) {
        //apple icon first
        val appleTouchIcon = doc.select("link[rel=apple-touch-icon]")
        if (appleTouchIcon.size > 0) {
            val href = appleTouchIcon[0].attr("href")
            openGraphResult.iconUrl = if (href.startsWith("http"))
                href
            else
                getBaseUrl(openGraphResult.url) + href
        } else {
            //Shortcut icons
            val shortcutIcon = doc.select("link[rel=shortcut icon]")
            if (shortcutIcon.size > 0) {
                val href = shortcutIcon[0].attr("href")
                openGraphResult.iconUrl = if (href.startsWith("http"))
                    href
                else
                    getBaseUrl(openGraphResult.url) + href
            } else {
                //icon
                val icon = doc.select("link[rel^=icon]")
                if (icon.size > 0) {
                    val href = icon[0].attr("href")
                    openGraphResult.iconUrl = if (href.startsWith("http"))
                        href
                    else
                        getBaseUrl(openGraphResult.url) + href
                }
            }
        }
    }

}
