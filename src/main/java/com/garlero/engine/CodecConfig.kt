/*
 * Holds one video output setting: a size tier, a frame rate and a bitrate. getBaseSupported tries
 * HD at 60 fps, then HD at 30 fps, checking each with MyRenderer's encoder support, and returns
 * the default when neither passes.
 */
package com.garlero.engine

import com.garlero.engine.model.Resolution

data class CodecConfig(
    val resolution: CodecResolution = CodecResolution.HD,
    val fps: Int = 60,
    val bitrate: Long = BASE_BITRATE
) {
    companion object {

        val BASE_BITRATE = 8_000_000L

        fun getBaseSupported(resolution: Resolution):CodecConfig {
            var codecConfig = CodecConfig()

            if (MyRenderer.isSupportCodec(codecConfig, resolution)) {
                return codecConfig
            }

            codecConfig = CodecConfig(fps = 30)

            if (MyRenderer.isSupportCodec(codecConfig, resolution)) {
                return codecConfig
            }

            codecConfig = CodecConfig()

        return codecConfig
        }
    }
}
