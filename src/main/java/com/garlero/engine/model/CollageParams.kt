package com.garlero.engine.model

import kotlinx.serialization.Serializable

/**
 * A collage layout: id picks the layout in the collage pack, dividerWidth is the gap between cells.
 */
@Serializable
data class CollageParams(
    val id: Int,
    val dividerWidth: Float = 0f,
)
