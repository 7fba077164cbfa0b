/*
 * Re-encodes the first audio track of a media file into AAC-LC inside an MPEG-4 container. convert
 * runs a single-threaded pump: the extractor feeds compressed samples to a decoder, decoded PCM
 * buffers are copied into an AAC encoder, and encoded buffers go to a muxer. Sample rate, bitrate
 * and channel count are copied from the source track. On success the extractor, codecs and muxer
 * are stopped and released in turn; on any throwable they are released and the error is rethrown.
 */
package com.garlero.engine

import android.media.MediaCodec
import android.media.MediaCodecInfo
import android.media.MediaExtractor
import android.media.MediaFormat
import android.media.MediaMuxer
import java.io.IOException

object CodecUtils {
    @Throws(IOException::class)
    fun convert(inFile: String, outFileM4a: String) {
        val extractor: MediaExtractor
        val muxer: MediaMuxer
        // These nullable copies are filled in as each resource is created, so the catch block
        // releases only what existed when the failure happened.
        var decoderToRelease: MediaCodec? = null
        var encoderToRelease: MediaCodec? = null
        var muxerToRelease: MediaMuxer? = null

        // Extractor setup
        extractor = MediaExtractor()
        try {
        extractor.setDataSource(inFile)

        var audioTrackIdx = -1
        var mime: String?
        var i = 0
        // Scans tracks in index order and selects the first one whose MIME type starts with
        // audio/; a track without a MIME string never matches.
        while (i < extractor.trackCount) {
            val format = extractor.getTrackFormat(i)
            mime = format.getString(MediaFormat.KEY_MIME)
            if ((mime ?: "").startsWith("audio/")) {
                audioTrackIdx = i // We found the audio track id
                extractor.selectTrack(audioTrackIdx) // Selecting it in our extractor
                break
            }
            i += 1
        }
        // Reached when no track matched; the catch block still releases the extractor before the
        // exception leaves.
        if (audioTrackIdx == -1) {
            throw IllegalArgumentException("Input file doesn't contain audio track")
        }

        // Decoder setup
        val inFormat = extractor.getTrackFormat(audioTrackIdx)
        // The decoder type comes from the source track's MIME, and AAC is used only when that key
        // is missing.
        val decoder: MediaCodec = MediaCodec.createDecoderByType(
            inFormat.getString(MediaFormat.KEY_MIME) ?: MediaFormat.MIMETYPE_AUDIO_AAC
        )
        decoderToRelease = decoder
        decoder.configure(inFormat, null, null, 0)
        decoder.start()

        // Encoder
        val outFormat = MediaFormat()
        outFormat.setString(
            MediaFormat.KEY_MIME,
            MediaFormat.MIMETYPE_AUDIO_AAC
        )
        outFormat.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC)
        // getInteger throws if the source format lacks sample rate, bitrate or channel count,
        // which aborts the conversion through the catch block.
        outFormat.setInteger(
            MediaFormat.KEY_SAMPLE_RATE,
            inFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE)
        )
        outFormat.setInteger(MediaFormat.KEY_BIT_RATE, inFormat.getInteger(MediaFormat.KEY_BIT_RATE))
        outFormat.setInteger(
            MediaFormat.KEY_CHANNEL_COUNT,
            inFormat.getInteger(MediaFormat.KEY_CHANNEL_COUNT)
        )
        // Lets each encoder input buffer hold up to 1024 * 1024 = 1,048,576 bytes of PCM copied
        // from a decoder output buffer.
        outFormat.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, 1024 * 1024)
        val encoder: MediaCodec = MediaCodec.createEncoderByType(
            outFormat.getString(MediaFormat.KEY_MIME) ?: MediaFormat.MIMETYPE_AUDIO_AAC
        )
        encoderToRelease = encoder
        encoder.configure(outFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE)
        encoder.start()

        // Prepare to write output
        muxer = MediaMuxer(outFileM4a, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4)
        muxerToRelease = muxer
        // Stays -1 until the encoder reports its output format, because MediaMuxer needs its track
        // added before start.
        var muxerTrackIdx = -1

        // Start converting
        val TIMEOUT = 10L

        // Decoding input
        var decoderSaidEos = false
        // Decoder output reached end of stream
        var decoderOutputEos = false

        // Encoder output
        var encoderSaidEos = false
        // Shared by decoder output and encoder output
        val bufferInfo: MediaCodec.BufferInfo = MediaCodec.BufferInfo()

        // Each outer pass feeds at most one compressed sample to the decoder and then drains both
        // codecs. The loop ends only when an encoder output buffer carries the end-of-stream flag.
        // Dequeue timeouts are 10 microseconds, so a pass with nothing ready returns almost at
        // once.
        while (!encoderSaidEos) {
            // Get bytes from input
            if (!decoderSaidEos) {
                val inputBufferIdx = decoder.dequeueInputBuffer(TIMEOUT)
                if (inputBufferIdx >= 0) {
                    val inputBuff = decoder.getInputBuffer(inputBufferIdx)
                    val sampleSize = extractor.readSampleData(inputBuff!!, 0)
                    // readSampleData returns a negative size once the extractor has no more
                    // samples. The empty END_OF_STREAM buffer tells the decoder that input is
                    // over, and decoderSaidEos stops further input attempts.
                    if (sampleSize >= 0) {
                        val pts = extractor.sampleTime
                        decoder.queueInputBuffer(inputBufferIdx, 0, sampleSize, pts, extractor.sampleFlags)
                        extractor.advance()
                    } else {
                        decoder.queueInputBuffer(
                            inputBufferIdx,
                            0,
                            0,
                            0,
                            MediaCodec.BUFFER_FLAG_END_OF_STREAM
                        )
                        decoderSaidEos = true
                    }
                }
            }
            var outputBufferIdx: Int

            // Dequeue all filled bytes, put them into encoder and take out queued bytes.
            // This way it might be that one input buffer from decoder will result into
            // shared byte buffers of ecoder
            var outputEncoderBufferAvailableForDequeuing = true
            // Decoder output is only worth polling until its end-of-stream buffer has been
            // forwarded to the encoder.
            var encoderInputAvailableForQueuing = !decoderOutputEos
            // Encoder output is drained first, and one decoder output buffer is moved across only
            // when the encoder returns TRY_AGAIN_LATER. The loop exits once both sides report
            // TRY_AGAIN_LATER, or when the encoder emits end of stream.
            while (outputEncoderBufferAvailableForDequeuing || encoderInputAvailableForQueuing) {
                // Get bytes from reading side, put them into writing side
                outputBufferIdx = encoder.dequeueOutputBuffer(bufferInfo, TIMEOUT)
                if (outputBufferIdx >= 0) {
                    val outBuff = encoder.getOutputBuffer(outputBufferIdx)
                    muxer.writeSampleData(muxerTrackIdx, outBuff!!, bufferInfo)
                    encoder.releaseOutputBuffer(outputBufferIdx, false)
                    // Encoder end of stream ends both loops: break leaves the inner loop and
                    // encoderSaidEos stops the outer one.
                    if (bufferInfo.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM != 0) {
                        encoderSaidEos = true
                        break
                    }
                } else if (outputBufferIdx == MediaCodec.INFO_TRY_AGAIN_LATER) {
                    outputEncoderBufferAvailableForDequeuing = false
                } else if (outputBufferIdx == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    // Adds the single output track and starts the muxer as soon as the encoder's
                    // output format is known.
                    muxerTrackIdx = muxer.addTrack(encoder.outputFormat)
                    muxer.start()
                }
                if (outputBufferIdx == MediaCodec.INFO_TRY_AGAIN_LATER &&
                        !decoderOutputEos) {
                    // Get bytes from read bytes buffer and put them into encoder
                    outputBufferIdx = decoder.dequeueOutputBuffer(bufferInfo, TIMEOUT)
                    if (outputBufferIdx >= 0) {
                        val outBuff = decoder.getOutputBuffer(outputBufferIdx)
                        // Waits without a time limit until the encoder has a free input buffer.
                        val inputBuffIdx = encoder.dequeueInputBuffer(-1)
                        val inBuff = encoder.getInputBuffer(inputBuffIdx)
                        // Copies the decoded PCM into the encoder's input buffer. Offset, size,
                        // timestamp and flags are reused from the decoder's bufferInfo, so the
                        // decoder's end-of-stream flag reaches the encoder too.
                        inBuff!!.put(outBuff)
                        encoder.queueInputBuffer(
                            inputBuffIdx, bufferInfo.offset, bufferInfo
                                .size,
                            bufferInfo.presentationTimeUs, bufferInfo
                                .flags
                        )
                        decoder.releaseOutputBuffer(outputBufferIdx, false)
                        if (bufferInfo.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM != 0) {
                            decoderOutputEos = true
                        }
                    } else if (outputBufferIdx == MediaCodec.INFO_TRY_AGAIN_LATER) {
                        // No decoded data is ready, so decoder polling stops for this pass and the
                        // outer loop gets a chance to feed more input.
                        encoderInputAvailableForQueuing = false
                    }
                }
            }
        }
        // On normal shutdown the extractor is released first, then the decoder, the encoder and
        // finally the muxer, whose stop finalizes the MPEG-4 file.
        extractor.release()
        decoder.stop()
        decoder.release()
        encoder.stop()
        encoder.release()
        muxer.stop()
        muxer.release()
        } catch (e: Throwable) {
            extractor.release()
            decoderToRelease?.release()
            encoderToRelease?.release()
            // Muxer release is wrapped in runCatching so an error there cannot replace the
            // original exception being rethrown.
            runCatching { muxerToRelease?.release() }
            throw e
        }
    }
}
