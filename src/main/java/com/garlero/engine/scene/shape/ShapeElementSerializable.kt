/*
 * Holds the saved state of a shape element, with each field mapped to a fixed JSON name through
 * Gson annotations.
 */
package com.garlero.engine.scene.shape

import com.google.gson.annotations.SerializedName
import com.garlero.engine.scene.BasicStageElementSerializable
import com.garlero.engine.scene.text.ElementColorSerializable
import com.garlero.engine.scene.text.StageLabel
import com.garlero.engine.scene.text.toSerializable

data class ShapeElementSerializable(
    /**
     * Базовые параметры элемента
     */
    @SerializedName("basicElement")
    val basic: BasicStageElementSerializable,
    @SerializedName("rect")
    val rect: RectFSerializable,
    @SerializedName("svg")
    val svg: String,
    @SerializedName("fillColor")
    val fillColor: ElementColorSerializable = StageLabel.DEFAULT_FILL_COLOR.toSerializable(),
    @SerializedName("borderColor")
    val borderColor: ElementColorSerializable = StageLabel.DEFAULT_STROKE_COLOR.toSerializable(),
    @SerializedName("borderWidth")
    val borderWidth: Float
)
