/*
 * Holds a serializable render template: its type, stage, string parameters, id, and the video's
 * transform and bounds.
 */
package com.garlero.engine.templates

import android.graphics.Matrix
import android.graphics.RectF
import com.garlero.engine.serializers.MatrixSerializer
import com.garlero.engine.serializers.RectFSerializer
import com.garlero.engine.templates.entity.StageSerializeEntity
import kotlinx.serialization.Serializable

@Serializable
data class RenderCoreTemplate(
    val templateType: TemplateType,
    val stage: StageSerializeEntity,
    val params: Map<String, String> = hashMapOf(),
    val templateId: String = "",
    @Serializable(with = MatrixSerializer::class)
    val videoMatrix: Matrix = Matrix(),
    @Serializable(with = RectFSerializer::class)
    val videoRect: RectF = RectF()
)
