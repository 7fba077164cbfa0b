/*
 * Builds a link preview for a URL by parsing the page with LinkPreviewParser or, when that fails,
 * with the LinkPreviewApi service, then adds platform-specific data. getLinkInfo is the only entry
 * point. Once the base preview is chosen, each platform block runs only when the original URL
 * matches that platform's template and the preview is the matching subclass. Each block changes
 * that same object in place. Instagram, Twitter, YouTube and App Store data come from the injected
 * HTTP APIs, while Apple Music data comes from the replaceable appleTrackDataRetriever.
 */
package com.ixnerex.linkpreview

import android.icu.text.CompactDecimalFormat
import android.util.Base64
import android.util.Log
import com.ixnerex.linkpreview.core.repo.LinkPreviewRepo
import com.ixnerex.linkpreview.linkpreview.api.AppstoreApi
import com.ixnerex.linkpreview.linkpreview.api.LinkPreviewApi
import com.ixnerex.linkpreview.linkpreview.api.PublicInstaAPI
import com.ixnerex.linkpreview.linkpreview.api.TwitterApi
import com.ixnerex.linkpreview.linkpreview.api.YoutubeApi
import com.ixnerex.linkpreview.linkpreview.api.dto.AppstoreResponse
import com.ixnerex.linkpreview.opengraph.LinkPreviewParser
import com.ixnerex.linkpreview.opengraph.parser.AppStoreLinkInfo
import com.ixnerex.linkpreview.opengraph.parser.AppleMusicLinkInfo
import com.ixnerex.linkpreview.opengraph.parser.InstagramLinkInfo
import com.ixnerex.linkpreview.opengraph.parser.OpenGraphLinkInfo
import com.ixnerex.linkpreview.opengraph.parser.TwitterLinkInfo
import com.ixnerex.linkpreview.opengraph.parser.YoutubeLinkInfo
import java.math.RoundingMode
import java.net.URLEncoder
import java.nio.charset.Charset
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class LinkPreviewRepoImpl @Inject constructor(
    val api: LinkPreviewApi,
    private val instaApi: PublicInstaAPI,
    private val twitterApi: TwitterApi,
    private val youtubeApi: YoutubeApi,
    private val appstoreApi: AppstoreApi,

    ) : LinkPreviewRepo {

    /**
     * The default retriever always returns null, so Apple Music previews keep their parsed fields
     * until a caller assigns another implementation to this property.
     */
    override var appleTrackDataRetriever: AppleTrackDataRetriever =
        object : AppleTrackDataRetriever {
            override suspend fun getSongById(trackId: String): AppleTrackDataRetriever.AppleMusicTrackData? =
                null
        }

    /**
     * Returns null when neither the parser nor the API body yields a preview. Failures of the
     * Twitter, YouTube and App Store calls are not caught here and propagate to the caller.
     */
    override suspend fun getLinkInfo(url: String): OpenGraphLinkInfo? {

        var linkPreview =
            LinkPreviewParser().startParsing(url)

        // A missing or blank parsed url means the parse produced nothing usable, so the API
        // preview replaces it. That API result may itself be null.
        if (linkPreview?.url.isNullOrBlank()) {
            linkPreview = this.api.getPreview(
                url = url
            ).body()?.toLinkInfoEntity()

        } else {
            // This branch is reached only when the parsed url is non-null and non-blank, which the
            // !! relies on. Facebook and Instagram pages get the API preview instead of the parsed
            // one.
            val isLinkPreviewSite = isLinkPreviewSite(linkPreview?.url!!)
            if (isLinkPreviewSite) {
                linkPreview = this.api.getPreview(
                    url = url
                ).body()?.toLinkInfoEntity()
            }
        }

        //we also search for author instagram username and get it and assign it to userName
        //also we search to get author instagram avatar
        if (url.matchTemplate(RegExConstants.TEMPLATE_URL_INSTAGRAM)) {
            // For a description ending in "(@jane)", the greedy match runs to the end of the line
            // and then drops the final ")", giving "jane".
            val regex2 =
                Regex("(?<=\\(@).+(?<!\\))") // text after "(@", without the closing parenthesis

            val result: MatchResult? =
                regex2.findAll(linkPreview?.description ?: "").firstOrNull()

            // The cast succeeds only for an InstagramLinkInfo, so a preview of any other type
            // skips this block.
            val instaLinkInfo = linkPreview as? InstagramLinkInfo
            if (result != null && instaLinkInfo != null) {
                instaLinkInfo.userName = result.value

                // Only this lookup is wrapped in try/catch, so a failure here leaves the avatar
                // unset and does not abort the preview.
                try {
                    val response = instaApi.getUserInfo(result.value)
                    instaLinkInfo.userAvatarUrl =
                        response.body()?.graphql?.user?.profilePicHD ?: ""
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }


        }

        if (url.matchTemplate(RegExConstants.TEMPLATE_URL_TWITTER)) {
            val regex2 =
                Regex("""(?<=\/)\d+$""")
            // This matches digits after the final slash of the preview url, not the input URL; for
            // example ".../status/123" gives "123".
            val result: MatchResult? =
                regex2.findAll(linkPreview?.url ?: "")
                    .firstOrNull() // get tweet number Id

            val twitterInfo = linkPreview as? TwitterLinkInfo
            if (result != null && twitterInfo != null) {
                val isbn = result.value

                var apiKey = "YOUR_TWITTER_API_KEY"
                var apiSecret = "YOUR_TWITTER_API_SECRET"

                // The key and secret are URL-encoded, joined with a colon and Base64-encoded
                // without line wraps to form the Basic header. The token request must come first,
                // because its access token authorises the tweet lookup.
                apiKey = URLEncoder.encode(apiKey, "UTF-8")
                apiSecret = URLEncoder.encode(apiSecret, "UTF-8")
                val credential: String = "$apiKey:$apiSecret"

                val encodedCredential: String = Base64.encodeToString(
                    credential.toByteArray(Charset.forName("UTF-8")),
                    Base64.NO_WRAP
                )

                val authenticationHeader = "Basic $encodedCredential"

                val token =
                    twitterApi.getToken(authenticationHeader).body()
                val bearer = "Bearer ${token?.accessToken}"
                val tweetData = twitterApi.getTweetInfo(bearer, isbn).body()

                Log.d("bbb", "getLinkInfo: $tweetData")
                // assign user info

                twitterInfo.userAvatarUrl =
                    tweetData
                        ?.includes
                        ?.users?.get(0)?.profileImageUrl ?: ""
                // All three user fields come from the first entry of includes.users, and each
                // falls back to an empty string.
                twitterInfo.userName =
                    tweetData?.includes?.users?.get(0)?.name ?: ""
                twitterInfo.nickName =
                    tweetData?.includes?.users?.get(0)?.username ?: ""

                // clear the image if the tweet has no media
                val mediaCount = tweetData?.info?.attachments?.mediaKeys?.size ?: 0
                // A missing mediaKeys list and an empty one both give mediaCount 0, and either
                // case clears the parsed image.
                if (mediaCount < 1) {
                    twitterInfo.image = ""
                }


            }
        }


        if (url.matchTemplate(RegExConstants.TEMPLATE_URL_YOUTUBE)) {
            // The video id is the last capture group of the first template match against the
            // original URL.
            val videoId = RegExConstants.TEMPLATE_URL_YOUTUBE
                .toRegex()
                .findAll(url)
                .first().groupValues.last()

            val youtubeInfo = linkPreview as? YoutubeLinkInfo
            if (youtubeInfo != null) {
                val apiKey = "YOUR_YOUTUBE_API_KEY"
                val responseVideo =
                    youtubeApi.getVideoInfo(
                        apiKey,
                        videoId
                    )

                // A non-successful response is treated like an empty body, so the parsed fields
                // stay as they were.
                val videoData = if (responseVideo.isSuccessful) {
                    responseVideo.body()
                } else null
                val item = videoData?.items?.getOrNull(0)
                if (item != null) {
                    //get comment and view count
                    youtubeInfo.commentsCount = item.statistics?.commentCount ?: "0"
                    youtubeInfo.viewsCount = item.statistics?.viewCount ?: "0"
                    youtubeInfo.title = item.snippet?.title ?: ""
                    youtubeInfo.image = item.snippet?.thumbnails?.maxres?.url ?: ""

                    val channelId = item.snippet?.channelId

                    // The channel lookup is a second request that depends on the channel id from
                    // the video request.
                    if (channelId != null) {
                        val channelResponse = youtubeApi.getChannelInfo(
                            apiKey,
                            channelId
                        )
                        if (channelResponse.isSuccessful) {
                            val channelInfo = channelResponse.body()?.items?.firstOrNull()
                            if (channelInfo != null) {
                                // The description is replaced by the channel's localized title,
                                // not the video text.
                                youtubeInfo.description = channelInfo.snippet?.localized?.title ?: ""
                                youtubeInfo.userAvatarUrl =
                                    channelInfo.snippet?.thumbnails?.medium?.url ?: ""
                            }
                        }
                    }
                }
            }

        }

        if (url.matchTemplate(RegExConstants.TEMPLATE_URL_APPSTORE)) {
            val appInfo = linkPreview as? AppStoreLinkInfo
            if (appInfo != null) {
                // The second capture group of the App Store template is the only argument passed
                // to the lookup.
                val appCountry = RegExConstants.TEMPLATE_URL_APPSTORE
                    .toRegex()
                    .findAll(url)
                    .first().groupValues[2]

                val lookupResponse: AppstoreResponse? =
                    appstoreApi.getAppInfo(
                        appCountry
                    ).body()

                val resultItem = lookupResponse?.results?.getOrNull(0)
                if (resultItem != null) {
                    val userRatingCount = resultItem.userRatingCount


                    // For example, an average rating of 4.56 becomes 4.6f, and a missing rating
                    // becomes 0.0f.
                    appInfo.appRate = resultItem.averageUserRating?.let {
                        this.roundOffDecimal(
                            it
                        )
                    } ?: 0.0f
                    // The count is formatted in US short compact style, so 1234 becomes "1.2K". A
                    // missing count gives an empty string.
                    appInfo.rateCount =
                        if (userRatingCount != null) CompactDecimalFormat.getInstance(
                            Locale.US, CompactDecimalFormat.CompactStyle.SHORT
                        ).format(userRatingCount) else ""
                }

            }
        }

        if (linkPreview !is AppleMusicLinkInfo) return linkPreview

        // This runs after all the other blocks and only for Apple Music previews. A null result
        // leaves audio, title and description unchanged.
        val songData = appleTrackDataRetriever.getSongById(linkPreview.trackId)

        songData?.let {
            linkPreview.audio = it.urlM4A
            linkPreview.title = it.title
            linkPreview.description = it.artist
        }

        return linkPreview
    }

    /** Facebook and Instagram links are resolved through the link preview API
     * instead of the parsed page data. **/
    private fun isLinkPreviewSite(sourceUrl: String): Boolean {
        // Either template match is enough, and the check returns true on the first one that
        // matches.
        val isFacebook = sourceUrl.matchTemplate(RegExConstants.TEMPLATE_URL_FACEBOOK)
        if (isFacebook) return true
        val isInstagram = sourceUrl.matchTemplate(RegExConstants.TEMPLATE_URL_INSTAGRAM)
        if (isInstagram) return true
        return false
    }

    /**
     * Rounds to at most one decimal place with HALF_UP, using US symbols so the string always
     * parses back. For example, 4.0 formats as "4" and returns 4.0f.
     */
    private fun roundOffDecimal(number: Double): Float {
        val df = DecimalFormat("#.#", DecimalFormatSymbols(Locale.US))
        df.roundingMode = RoundingMode.HALF_UP
        val res = df.format(number)
        return res.toFloat()
    }
}
