package com.garlero.engine.templates.entity.elements

import kotlinx.serialization.Serializable

@Serializable
data class ShadowConfigSerializeEntity(
    val radius: Float = 0f,
    val dx: Float = 0f,
    val dy: Float = 0f,
    val color: Int = 0,
)
