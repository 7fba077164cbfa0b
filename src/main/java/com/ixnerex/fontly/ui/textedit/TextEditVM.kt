/*
 * Holds the label being edited and shares it with observers through a flow. Callers either pass an
 * existing label or have an empty one built and made the target.
 */
package com.ixnerex.fontly.ui.textedit

import androidx.lifecycle.ViewModel
import com.garlero.engine.scene.ElementColorModel
import com.garlero.engine.scene.text.StageLabel
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class TextEditVM @Inject constructor() : ViewModel() {

    /**
     * With a replay of one and DROP_OLDEST, only the latest target is kept, so new collectors get
     * it at once and tryEmit never fails.
     */
    private val _targetStageLabel = MutableSharedFlow<StageLabel>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    val targetStageLabel: SharedFlow<StageLabel> = _targetStageLabel.asSharedFlow()

    fun setTarget(label: StageLabel) { _targetStageLabel.tryEmit(label) }

    /** Creates a new StageLabel with default style and sets it as the editing target. */
    fun createLabelAndSetTarget(fontFile: File? = null) {
        val label = StageLabel(text = "")
        label.fillColor = ElementColorModel(-1)
        label.backgroundColor = ElementColorModel(0)
        if (fontFile != null) label.typeFacePath = fontFile.absolutePath
        setTarget(label)
    }
}
