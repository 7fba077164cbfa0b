/*
 * Converts between RectF and a plain data class mapped by Gson, edge for edge, in both directions.
 */
package com.garlero.engine.scene.shape

import android.graphics.RectF
import com.google.gson.annotations.SerializedName

/**
 * A rect as stored with a project.
 */
data class RectFSerializable(
    @SerializedName("left")
    val left: Float,
    @SerializedName("top")
    val top: Float,
    @SerializedName("right")
    val right: Float,
    @SerializedName("bottom")
    val bottom: Float,
) {
    fun toRectF() = RectF(left, top, right, bottom)
}

/**
 * Copies the four edges, so later changes to the rect do not reach the result.
 */
fun RectF.toSerializable() = RectFSerializable(left, top, right, bottom)
