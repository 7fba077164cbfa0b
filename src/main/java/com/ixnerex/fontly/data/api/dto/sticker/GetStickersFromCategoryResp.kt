/*
 * Gson maps one sticker category from JSON onto this class, with its stickers nested under the
 * stickers key, and each @field:SerializedName binds a snake_case key to its property.
 */
package com.ixnerex.fontly.data.api.dto.sticker

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable with a null default, so a key missing from the response stays null;
 * color is typed Any? and so takes whatever JSON type arrives.
 */
data class GetStickersFromCategoryResp(

    @field:SerializedName("background_image_url")
    val backgroundImageUrl: String? = null,

    @field:SerializedName("image_thumbnail_url")
    val imageThumbnailUrl: String? = null,

    @field:SerializedName("color")
    val color: Any? = null,

    @field:SerializedName("image_url")
    val imageUrl: String? = null,

    @field:SerializedName("created_at")
    val createdAt: String? = null,

    @field:SerializedName("title")
    val title: String? = null,

    @field:SerializedName("updated_at")
    val updatedAt: String? = null,

    @field:SerializedName("preview_image_url")
    val previewImageUrl: String? = null,

    @field:SerializedName("theme")
    val theme: String? = null,

    @field:SerializedName("stickers")
    val stickers: List<StickersItem>? = null,

    @field:SerializedName("id")
    val id: Int? = null,

    @field:SerializedName("position")
    val position: Int? = null,

    @field:SerializedName("free")
    val free: Boolean? = null
)
