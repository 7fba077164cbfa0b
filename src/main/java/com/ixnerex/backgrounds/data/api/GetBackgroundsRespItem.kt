package com.ixnerex.backgrounds.data.api

import kotlinx.serialization.Serializable

/** One category of the backgrounds list; free is false for premium categories. */
@Serializable
data class GetBackgroundsRespItem(
    val id: Int,
    val title: String = "",
    val imageUrl: String = "",
    val images: List<String> = emptyList(),
    val free: Boolean = true,
    val position: Int = 0,
)
