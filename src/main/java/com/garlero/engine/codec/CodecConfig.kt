/*
 * Picks a video encoder for an export. findCodecCandidate scans the device's codecs for one that
 * takes the size and frame rate, and getMostCloseSupportCodec lowers the frame rate until such an
 * encoder exists. The default bitrate is 8 Mbps.
 */
package com.garlero.engine.codec

import android.media.MediaCodecList
import com.garlero.engine.model.Resolution

/**
 * The frame rate and bitrate asked for a video export.
 */
data class CodecConfig(
    val fps: Int = 30,
    val bitrate: Long = BASE_BITRATE,
) {
    companion object {

        const val BASE_BITRATE = 8_000_000L

        private val types = listOf("video/hevc", "video/avc")

        // Frame rates tried, from the highest down, when the asked one has no encoder.
        private val frameRates = listOf(60, 50, 30, 25, 24)

        /**
         * The first video encoder that takes this size at this frame rate, an HEVC one first;
         * its bitrate is the asked one clamped to the encoder's range. Null when none does.
         */
        fun findCodecCandidate(config: CodecConfig, res: Resolution): CodecCandidate? {
            // ALL_CODECS lists every codec, not only those for regular playback; decoders are
            // dropped at once.
            val candidates = MediaCodecList(MediaCodecList.ALL_CODECS).codecInfos
                .filter { it.isEncoder }
                .mapNotNull { info ->
                    val type = info.supportedTypes.firstOrNull { it in types } ?: return@mapNotNull null
                    val videoCaps = info.getCapabilitiesForType(type).videoCapabilities ?: return@mapNotNull null
                    if (!videoCaps.areSizeAndRateSupported(res.w, res.h, config.fps.toDouble())) return@mapNotNull null
                    // E.g. 8,000,000 asked of an encoder whose range is 64,000 to 5,000,000 gives
                    // 5,000,000.
                    val bitrate = config.bitrate.toInt().coerceIn(videoCaps.bitrateRange.lower, videoCaps.bitrateRange.upper)
                    CodecCandidate(info.name, bitrate.toLong(), config.fps, res.w, res.h) to type
                }
            // HEVC wins over AVC whatever the list order; failing that, the first AVC match in the
            // order the system lists codecs.
            return (candidates.firstOrNull { it.second == "video/hevc" } ?: candidates.firstOrNull())?.first
        }

        /**
         * The asked config if an encoder takes it, else the same config at the highest lower frame
         * rate that one takes. Null when none does.
         */
        fun getMostCloseSupportCodec(config: CodecConfig, res: Resolution): CodecConfig? {
            // Example: fps 40 tries 40, then 30, 25 and 24; fps 60 tries 60, then 50, 30, 25 and
            // 24. Each try rescans all codecs.
            return (listOf(config.fps) + frameRates.filter { it < config.fps })
                .map { config.copy(fps = it) }
                .firstOrNull { findCodecCandidate(it, res) != null }
        }
    }
}

/**
 * An encoder by name with the values it will be configured with.
 */
data class CodecCandidate(
    val name: String?,
    val bitrate: Long,
    val fps: Int,
    val width: Int,
    val height: Int,
)

fun CodecCandidate.dumpToString(): String = "codec: $name ${width}x$height $fps fps $bitrate bps"
