/*
 * Decodes Twitter answers: an access token, and a tweet whose data holds attachment media keys and
 * whose includes list the users. Every field defaults to null, so absent keys still decode.
 */
package com.ixnerex.linkpreview.linkpreview.api.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TwitterTokenResponse(
    @SerialName("access_token") val accessToken: String? = null,
)

@Serializable
data class TweetInfo(
    @SerialName("data") val info: TweetData? = null,
    val includes: TweetIncludes? = null,
)

@Serializable
data class TweetData(
    val attachments: TweetAttachments? = null,
)

@Serializable
data class TweetAttachments(
    @SerialName("media_keys") val mediaKeys: List<String>? = null,
)

@Serializable
data class TweetIncludes(
    val users: List<TweetUser>? = null,
)

@Serializable
data class TweetUser(
    val name: String? = null,
    val username: String? = null,
    @SerialName("profile_image_url") val profileImageUrl: String? = null,
)
