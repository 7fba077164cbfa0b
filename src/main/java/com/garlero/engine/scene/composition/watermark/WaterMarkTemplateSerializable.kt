package com.garlero.engine.scene.composition.watermark

import com.garlero.engine.scene.BasicStageElementSerializable
import com.garlero.engine.scene.text.StageLabelSerializable

/**
 * A watermark template as stored with a project: its place, its label and the icon's drawable id.
 */
data class WaterMarkTemplateSerializable(
    val basic: BasicStageElementSerializable,
    val label: StageLabelSerializable,
    val iconResId: Int,
)
