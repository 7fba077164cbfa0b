/*
 * Marks a label with the entity's paid flag, points it at the entity's font file, sizes its text
 * and adds it to the stage centred both ways.
 */
package com.ixnerex.fontly.ui.editor

import android.view.Gravity

import com.garlero.engine.scene.LayoutParams
import com.garlero.engine.scene.Stage
import com.garlero.engine.scene.text.StageLabel
import com.ixnerex.fontly.core.entity.FontEntity

import java.io.File

internal suspend fun applyLabelFont(
    el: StageLabel,
    entity: FontEntity,
    getFont: suspend (Int) -> File?,
    vm: FontlyEditorVM
) {
    el.metaData.appendPaidMarker(entity.premium)
    // When getFont returns null, only the paid marker is applied and the label is never added to
    // the stage.
    getFont(entity.id)?.let {
        el.typeFacePath = it.absolutePath
        el.textSize = el.getMaximumSupportableTextSizeInDimension(256f, 1080 - 48.toPx.toInt())
        (vm.stage.value as Stage).addElement(
            el,
            LayoutParams(
                gravity = Gravity.CENTER_VERTICAL or Gravity.CENTER_HORIZONTAL,
            ),
            false
        )
    }
}
