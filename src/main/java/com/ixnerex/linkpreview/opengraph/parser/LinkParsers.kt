/*
 * Parsers for single sites. Each one chooses pages by the url's host and rewraps the shared Open
 * Graph info in a subtype for its site. supportLink decides by the host, and for Google Maps and
 * Google Play by the path too. parse then copies the shared fields with copyTo and fills any extra
 * fields from the jsoup Document. The private helpers read the host, compare domains and look up
 * meta tags.
 */
package com.ixnerex.linkpreview.opengraph.parser

import java.net.URI
import org.jsoup.nodes.Document

/**
 * A parser for one site: it tells whether it handles a url, and turns the page's shared Open Graph
 * fields into that site's info.
 */
interface LinkParser {
    fun supportLink(url: String): Boolean
    /**
     * Returns a new info of the site's type and leaves the given info unchanged.
     */
    fun parse(doc: Document, info: OpenGraphLinkInfo): OpenGraphLinkInfo
}

/**
 * An unparsable url, or one with no host, gives "", and none of the parsers here accepts that.
 */
private fun host(url: String): String = runCatching { URI(url).host.orEmpty() }.getOrDefault("")

/**
 * Matches the domain itself or any subdomain: "m.youtube.com" ends with ".youtube.com", while
 * "notyoutube.com" fails both tests.
 */
private fun String.isHostOf(domain: String): Boolean = this == domain || endsWith(".$domain")

/**
 * Tries both the property= and the name= form, takes the content of the first tag that matches,
 * and gives "" when no tag matches.
 */
private fun Document.meta(name: String): String =
    select("meta[property=$name], meta[name=$name]").firstOrNull()?.attr("content").orEmpty()

/** The year of a release date such as "2019-05-31", or "" when the page has none. */
private fun Document.releaseYear(): String = meta("music:release_date").take(4)

class SpotifyLinkParser : LinkParser {
    // open.spotify.com and its subdomains pass; the album year comes from the release date tag.
    override fun supportLink(url: String) = host(url).isHostOf("open.spotify.com")
    override fun parse(doc: Document, info: OpenGraphLinkInfo) =
        info.copyTo(SpotifyLinkInfo(albumYear = doc.releaseYear()))
}

class PinterestLinkParser : LinkParser {
    override fun supportLink(url: String) = host(url).let { it.contains("pinterest.") || it == "pin.it" }
    override fun parse(doc: Document, info: OpenGraphLinkInfo) = info.copyTo(PinterestLinkInfo())
}

class SoundCloudLinkParser : LinkParser {
    override fun supportLink(url: String) = host(url).isHostOf("soundcloud.com")
    /**
     * The track name is the page title, and the author comes from the twitter:audio:artist_name
     * tag, or "" without one.
     */
    override fun parse(doc: Document, info: OpenGraphLinkInfo) = info.copyTo(
        SoundCloudLinkInfo(trackName = info.title, authorName = doc.meta("twitter:audio:artist_name"))
    )
}

class NetflixLinkParser : LinkParser {
    override fun supportLink(url: String) = host(url).isHostOf("netflix.com")
    override fun parse(doc: Document, info: OpenGraphLinkInfo) = info.copyTo(NetflixLinkInfo())
}

/** The track id is the "i" query parameter of an album link, else the last path segment. */
class AppleMusicParser : LinkParser {
    override fun supportLink(url: String) = host(url).isHostOf("music.apple.com")
    override fun parse(doc: Document, info: OpenGraphLinkInfo): OpenGraphLinkInfo {
        // Parses info.url, not the url given to supportLink; a malformed url throws
        // URISyntaxException here.
        val uri = URI(info.url)
        // For music.apple.com/us/album/x/123?i=456 the query gives 456. Without an i parameter the
        // last path segment is used, so .../album/x/123/ gives 123 once the trailing slash is
        // trimmed. The raw query keeps any percent-encoding in the id.
        val trackId = uri.rawQuery?.split("&")?.firstOrNull { it.startsWith("i=") }?.substringAfter("=")
            ?: uri.path.trimEnd('/').substringAfterLast('/')
        return info.copyTo(AppleMusicLinkInfo(albumYear = doc.releaseYear(), trackId = trackId))
    }
}

class GoogleMapsLinkParser : LinkParser {
    /**
     * A google.com host counts only when the path starts with /maps; maps.app.goo.gl must match
     * exactly, and any host starting with maps.google. passes.
     */
    override fun supportLink(url: String) = host(url).let {
        (it.isHostOf("google.com") && URI(url).path.startsWith("/maps")) || it == "maps.app.goo.gl" ||
            it.startsWith("maps.google.")
    }
    override fun parse(doc: Document, info: OpenGraphLinkInfo) = info.copyTo(GoogleMapsLinkInfo())
}

class GooglePlayLinkParser : LinkParser {
    /**
     * Needs both the exact host and a path under /store/apps, so any other Play link is not
     * accepted.
     */
    override fun supportLink(url: String) =
        host(url) == "play.google.com" && URI(url).path.startsWith("/store/apps")
    override fun parse(doc: Document, info: OpenGraphLinkInfo) = info.copyTo(GooglePlayLinkInfo())
}

class AppStoreLinkParser : LinkParser {
    /**
     * Exact host only; a subdomain of apps.apple.com does not match.
     */
    override fun supportLink(url: String) = host(url) == "apps.apple.com"
    override fun parse(doc: Document, info: OpenGraphLinkInfo) = info.copyTo(AppStoreLinkInfo())
}

/** The episode date is the first time element's text. */
class ApplePodcastLinkParser : LinkParser {
    override fun supportLink(url: String) = host(url) == "podcasts.apple.com"
    override fun parse(doc: Document, info: OpenGraphLinkInfo) =
        info.copyTo(ApplePodcastLinkInfo(date = doc.select("time").firstOrNull()?.text().orEmpty()))
}

class TwitterParser : LinkParser {
    /**
     * Accepts twitter.com, x.com and their subdomains.
     */
    override fun supportLink(url: String) = host(url).let { it.isHostOf("twitter.com") || it.isHostOf("x.com") }
    override fun parse(doc: Document, info: OpenGraphLinkInfo) = info.copyTo(TwitterLinkInfo())
}

class YoutubeParser : LinkParser {
    /**
     * youtu.be must match exactly, while any youtube.com subdomain passes.
     */
    override fun supportLink(url: String) = host(url).let { it.isHostOf("youtube.com") || it == "youtu.be" }
    override fun parse(doc: Document, info: OpenGraphLinkInfo) = info.copyTo(YoutubeLinkInfo())
}
