package com.ixnerex.backgrounds.core

/** A category of background images, as the screens show it. */
data class BackgroundCategoryEntity(
    val id: Int,
    val title: String,
    val imageUrl: String,
    val images: List<String>,
    val premium: Boolean,
    val position: Int,
)
