/*
 * URL patterns for the sites given special previews, and a helper that tests a string against one
 * of them.
 */
package com.ixnerex.linkpreview

object RegExConstants {
    /**
     * Only the host is checked, so any Instagram path matches.
     */
    const val TEMPLATE_URL_INSTAGRAM = """^(https?://)?(www\.)?instagram\.com/"""
    const val TEMPLATE_URL_TWITTER = """^(https?://)?(www\.|mobile\.)?(twitter|x)\.com/\w+/status/\d+"""
    const val TEMPLATE_URL_FACEBOOK = """^(https?://)?(www\.|m\.|web\.)?(facebook\.com|fb\.watch)/"""

    /** The last group is the video id. */
    const val TEMPLATE_URL_YOUTUBE =
        """^(https?://)?(www\.|m\.)?(youtube\.com/watch\?v=|youtu\.be/|youtube\.com/shorts/)([\w-]{11})"""

    /** Group 1 is the store country, group 2 the app id. */
    const val TEMPLATE_URL_APPSTORE = """^(?:https?://)?apps\.apple\.com/(\w{2})/app/(?:[^/]+/)?id(\d+)"""
}

/**
 * Compiles the pattern on every call and searches anywhere in the string, so the leading ^ is what
 * ties a match to the start.
 */
fun String.matchTemplate(template: String): Boolean = template.toRegex().containsMatchIn(this)
