/*
 * The full in-memory project, which adds stage, audio and project settings to the fields kept in
 * the projects table.
 */
package com.ixnerex.fontly.data.db

import com.garlero.engine.compilation.AudioConfig
import com.garlero.engine.scene.Stage

class FontlyDbProject(
    val id: String,
    val name: String,
    val stageElements: Stage? = null,
    var audioConfig: AudioConfig = AudioConfig(),
    val projConfig: ProjConfig = ProjConfig(),
    val thumbPath: String? = null,
    val modifyTimeStamp: Long? = null
)
