package com.garlero.engine

import com.garlero.engine.model.Resolution

fun CodecResolution.scaleFactor(): Float {
    return when (this) {
        CodecResolution.SD -> 0.75f
        CodecResolution.HD -> 1.0f
        CodecResolution.ULTRA_HD -> 1.5f
    }
}

/**
 * Scales both sides and truncates: 1280x720 at SD gives 960x540.
 */
private fun Resolution.projectOnConfig(config: CodecConfig): Resolution {
    return Resolution(
        (this.w * config.resolution.scaleFactor()).toInt(),
        (this.h * config.resolution.scaleFactor()).toInt()
    )
}
