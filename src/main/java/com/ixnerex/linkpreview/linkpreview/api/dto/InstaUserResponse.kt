/*
 * Mirrors the graphql.user.profile_pic_url_hd path of a profile answer. Every level is nullable
 * with a null default, so a reader must check each step.
 */
package com.ixnerex.linkpreview.linkpreview.api.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class InstaUserResponse(
    val graphql: InstaGraphql? = null,
)

@Serializable
data class InstaGraphql(
    val user: InstaUser? = null,
)

@Serializable
data class InstaUser(
    @SerialName("profile_pic_url_hd") val profilePicHD: String? = null,
)
