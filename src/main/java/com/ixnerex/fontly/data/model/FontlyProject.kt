/*
 * Holds one project's identity, optional stage, audio and project settings, thumbnail path and
 * optional modification time, with the settings defaulting to fresh configs.
 */
package com.ixnerex.fontly.data.model

import com.garlero.engine.compilation.AudioConfig
import com.garlero.engine.scene.Stage
import com.ixnerex.fontly.data.db.ProjConfig

data class FontlyProject(
    val id: String,
    val name: String,
    val stageElements: Stage? = null,
    val audioConfig: AudioConfig = AudioConfig(),
    val projConfig: ProjConfig = ProjConfig(),
    val thumbPath: String? = null,
    val modifyTimeStamp: Long? = null,
)
