package com.ixnerex.fontly.ui.textedit

import com.garlero.engine.scene.text.StageLabel

// Default no-op label callback used by TextEditScreen
private val StageLabelSink: (StageLabel) -> Unit = {
}
