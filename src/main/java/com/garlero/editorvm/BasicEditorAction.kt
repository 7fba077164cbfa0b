package com.garlero.editorvm

import com.garlero.engine.scene.text.StageLabel

/**
 * What the text editor hands back to the editor.
 */
sealed interface BasicEditorAction {
    /** A finished label; with an icon it becomes a watermark of icon and label. */
    data class ElementReady(val label: StageLabel, val icon: Int? = null) : BasicEditorAction
}
