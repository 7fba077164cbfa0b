/*
 * Renders a video from frames that a Drawer paints onto an encoder input surface and writes it to
 * an MP4. When an audio file exists, it also transcodes a looped, trimmed segment of that file to
 * AAC and writes it into the same MP4. generateMovie prepares the video encoder, the shared
 * MediaMuxer and, when needed, the audio extractor, decoder and encoder. It then starts two
 * coroutines: one draws each frame and drains the video encoder, the other pumps audio through the
 * decoder and encoder. Each coroutine adds its muxer track when its encoder reports an output
 * format, then waits in muxerReady until every expected track exists; only then is the muxer
 * started once. Video timestamps are made from a frame counter, and audio timestamps are shifted
 * back by the trim start. releaseEncoder tears everything down in generateMovie's finally block.
 */
package com.garlero.engine.compilation

import android.media.MediaCodec
import android.media.MediaCodecInfo
import android.media.MediaCodecList
import android.media.MediaExtractor
import android.media.MediaFormat
import android.media.MediaMuxer
import android.text.TextUtils
import android.util.Log
import android.view.Surface
import com.garlero.engine.RenderProgressListener
import com.garlero.engine.codec.CodecCandidate
import com.garlero.engine.codec.CodecConfig
import com.garlero.engine.drawer.Drawer
import com.garlero.engine.model.Resolution
import java.io.File
import java.io.IOException
import java.nio.ByteBuffer
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * time is the clip length in seconds. audioStart and audioEnd are multiplied by 1000 before being
 * used as MediaExtractor microseconds, so they are milliseconds: the default audioEnd of 120000 is
 * 120 s of source audio.
 */
@Deprecated("replaced by GLVideoSaver")
class MyRenderer(val drawer: Drawer, w: Int = 1920, h: Int = 1080,
                 val time: Int = 2, val audioFilePath: String = "",
                 val audioStart: Long = 0, val audioEnd: Long = 120000,
                 config: CodecConfig = CodecConfig()) {

    /**
     * Created by the video encoder in prepareEncoder; generateFrame draws each frame onto it.
     */
    private var mInputSurface: Surface? = null
    private var videoEncoder: MediaCodec? = null
    private var muxer: MediaMuxer? = null
    /**
     * Set only inside muxerReady; drainVideoEncoder throws if a format change arrives after it is
     * true.
     */
    private var mMuxerStarted = false
    /**
     * Reset to -1 in prepareEncoder, which marks the track as not yet added; muxerReady relies on
     * that value.
     */
    private var videoTrackIndex = 0

    private var audioTrackIndex = 0

    private val originResolution = Resolution(w, h)

    /**
     * Asks CodecConfig for the closest supported config at this resolution, falling back to the
     * requested config. If no candidate is found, a candidate with an empty name and the requested
     * bitrate, fps and size is built.
     */
    private val finalConfig: CodecCandidate = CodecConfig.findCodecCandidate(
        CodecConfig.getMostCloseSupportCodec(config, originResolution) ?: config,
        originResolution
    ) ?: CodecCandidate("", config.bitrate, config.fps, w, h)
    /**
     * These values come from the chosen candidate and can differ from the w and h passed in.
     */
    private val WIDTH = finalConfig.width
    private val HEIGHT = finalConfig.height
    private val FRAMES_PER_SECOND = finalConfig.fps
    private val BIT_RATE = finalConfig.bitrate.toInt()

    /**
     * Passed as KEY_I_FRAME_INTERVAL, which MediaFormat reads as seconds between key frames.
     */
    private val IFRAME_INTERVAL = 5

    /**
     * Total frames to draw, for example 30 fps × 2 s = 60.
     */
    internal val NUM_FRAMES = (FRAMES_PER_SECOND * time)


    /**
     * Reused across every drainVideoEncoder call; only the video path uses it.
     */
    private var mBufferInfo = MediaCodec.BufferInfo()

    /**
     * Running video presentation time in microseconds, advanced once per written video sample.
     */
    private var mFakePts = 0F
    private var audioFormat: MediaFormat? = null
    private var audioDecoder: MediaCodec? = null
    private var audioEncoder: MediaCodec? = null
    private var audioEncoderFormat: MediaFormat? = null
    private val audioExtractor = MediaExtractor()
    /**
     * Serialises muxerReady so the two coroutines cannot both start the muxer.
     */
    private val lock = Any()

    /**
     * Trim bounds in microseconds, set in prepareEncoder only when audio is present.
     */
    private var start: Long = 0
    private var end: Long = 0


    private val TAG = "MyRenderer"

    /**
     * proceed is polled after each frame; returning false stops rendering and reports onInterrupt
     * instead of onRenderFinish. Both jobs are launched in the caller's context and suspend in
     * delay while waiting for the muxer, so one job can progress while the other waits.
     */
    suspend fun generateMovie(
        outputFile: File,
        listener: RenderProgressListener? = null,
        proceed: () -> Boolean
    ) {
        var interrupted = false

        Log.d(
            TAG,
            "generateMovie: $WIDTH x $HEIGHT time is: $time audio: $audioFilePath"
        )
        val begin = System.currentTimeMillis()
        listener?.onRenderStart()
        var success = false
        try {
            // A null codec name reports onInterrupt and returns. The finally block still runs, and
            // because interrupted is false it also calls onRenderFinish(false).
            val encoder = finalConfig.name?: run {
                // todo: show warning
                listener?.onInterrupt()
                return
            }
            prepareEncoder(outputFile, encoder)

            coroutineScope {
                val videoJob = launch {
                    // Pending output is drained before each new frame so the encoder's output
                    // buffers are freed for the next one.
                    for (i in 0 until NUM_FRAMES) {
                        drainVideoEncoder(false)
                        generateFrame(i)
                        // Progress runs from 0 to (NUM_FRAMES-1)/NUM_FRAMES; with 60 frames, the
                        // last report is 59/60 ≈ 0.983.
                        listener?.onRenderProgress(i.toFloat() / NUM_FRAMES)
                        if (!proceed()) {
                            // On interruption the encoder still gets end-of-stream and is drained,
                            // so the muxer can be stopped with the frames written so far.
                            interrupted = true
                            drainVideoEncoder(true) // send EOS
                            listener?.onInterrupt()
                            return@launch
                        }
                    }
                    drainVideoEncoder(true)
                }
                val audioJob = launch {
                    // Without an audio file this job ends immediately, and muxerReady then needs
                    // only the video track.
                    if (hasAudio()) {
                        addAudio()
                    }
                }
                // success is set only after both tracks finish; any exception leaves it false.
                videoJob.join()
                audioJob.join()
            }
            success = true

        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            try {
                releaseEncoder()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // An interrupted render has already reported onInterrupt, so onRenderFinish is
            // skipped.
            if (!interrupted)
                listener?.onRenderFinish(success)

        }
        val end = System.currentTimeMillis()
        Log.d(
            TAG,
            "generateMovie: time is ${end - begin} millis or ${(end - begin) / 1000} seconds"
        )

    }

    /**
     * Re-evaluated on every call. prepareEncoder, muxerReady and generateMovie must all see the
     * same answer for the track count to match.
     */
    internal fun hasAudio(): Boolean {
        return !TextUtils.isEmpty(audioFilePath) && File(audioFilePath).exists()
    }

    private fun isSupportedEncoderType(type: String): Boolean {
        return MediaCodecList(MediaCodecList.ALL_CODECS)
            .codecInfos.filter { it.isEncoder }
            .filter { it.supportedTypes.contains(type) }
            .isNotEmpty()
    }

    /**
     * MediaCodec requires configure, then createInputSurface, then start; this method follows that
     * order before creating the muxer.
     */
    @Throws(IOException::class)
    private fun prepareEncoder(outputFile: File, encodeName: String) {
        Log.d(TAG, "prepareEncoder: $encodeName")
        val format: MediaFormat?

        videoEncoder = MediaCodec.createByCodecName(encodeName)
        Log.d(TAG, "Will use encoder: ${videoEncoder?.name}")
        // The MIME type is the first type listed by the named codec.
        val mime = videoEncoder?.codecInfo?.supportedTypes?.getOrNull(0)!!
        format = MediaFormat.createVideoFormat(mime, WIDTH, HEIGHT)
        // If the codec returns no capabilities for this MIME type, the format keeps only MIME and
        // size.
        videoEncoder?.codecInfo?.getCapabilitiesForType(mime)?.let {
            it.colorFormats.let { formats ->
                if (formats.contains(MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface)) {
                    Log.d(TAG, "prepareEncoder: support COLOR_FormatSurface")
                    format.setInteger(
                        MediaFormat.KEY_COLOR_FORMAT,
                        MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface
                    )
                } else {
                    Log.d(TAG, "prepareEncoder: will use color format ${formats.first()}")
                    format.setInteger(MediaFormat.KEY_COLOR_FORMAT, formats.first())

                }
            }
            // The bitrate is set only when it is within the codec's range; otherwise the key is
            // left out.
            if (it.videoCapabilities.bitrateRange.contains(BIT_RATE)) {
                Log.d(TAG, "prepareEncoder: support bitrate: $BIT_RATE")
                format.setInteger(MediaFormat.KEY_BIT_RATE, BIT_RATE)
            }
            // VBR is used when supported; otherwise CBR.
            if (it.encoderCapabilities.isBitrateModeSupported(MediaCodecInfo.EncoderCapabilities.BITRATE_MODE_VBR)) {
                format.setInteger(
                    MediaFormat.KEY_BITRATE_MODE,
                    MediaCodecInfo.EncoderCapabilities.BITRATE_MODE_VBR
                )
                Log.d(TAG, "prepareEncoder: support BITRATE_MODE_VBR")
            } else {
                format.setInteger(
                    MediaFormat.KEY_BITRATE_MODE,
                    MediaCodecInfo.EncoderCapabilities.BITRATE_MODE_CBR
                )
                Log.d(TAG, "prepareEncoder: support BITRATE_MODE_CBR")
            }
            // If the frame rate is outside the supported range, 30 is written to the format.
            // NUM_FRAMES and the timestamps still use FRAMES_PER_SECOND.
            if (it.videoCapabilities.supportedFrameRates.contains(FRAMES_PER_SECOND)) {
                format.setInteger(MediaFormat.KEY_FRAME_RATE, FRAMES_PER_SECOND)
            } else {
                format.setInteger(MediaFormat.KEY_FRAME_RATE, 30)
            }
            format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, IFRAME_INTERVAL)
            Log.d(
                TAG, "prepareEncoder: support config ${
                    it.videoCapabilities.areSizeAndRateSupported(WIDTH, HEIGHT, FRAMES_PER_SECOND.toDouble())
                }"
            )
        }
        Log.d(TAG, "format: $format")
        videoEncoder?.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE)

        mInputSurface = videoEncoder?.createInputSurface()
        videoEncoder?.start()
        Log.d(TAG, "output will go to $outputFile")
        muxer = MediaMuxer(outputFile.toString(),
            MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4)
        // Track 0 of the audio file is read and decoded with a decoder for its MIME type. The
        // AAC-LC encoder copies sample rate, bitrate and channel count from the source format, so
        // the source format must carry all three keys.
        if (hasAudio()) {
            audioExtractor.setDataSource(audioFilePath)
            audioExtractor.selectTrack(0)
            audioFormat = audioExtractor.getTrackFormat(0)
            audioDecoder =
                MediaCodec.createDecoderByType(audioFormat!!.getString(MediaFormat.KEY_MIME)
                    ?: MediaFormat.MIMETYPE_AUDIO_AAC)
            audioDecoder!!.configure(audioFormat!!, null, null, 0)
            audioDecoder!!.start()

            val encodeFormat = MediaFormat()
            encodeFormat.setString(MediaFormat.KEY_MIME, MediaFormat.MIMETYPE_AUDIO_AAC)
            encodeFormat.setInteger(
                MediaFormat.KEY_AAC_PROFILE,
                MediaCodecInfo.CodecProfileLevel.AACObjectLC
            )
            encodeFormat.setInteger(
                MediaFormat.KEY_SAMPLE_RATE,
                audioFormat!!.getInteger(MediaFormat.KEY_SAMPLE_RATE)
            )
            encodeFormat.setInteger(
                MediaFormat.KEY_BIT_RATE,
                audioFormat!!.getInteger(MediaFormat.KEY_BIT_RATE)
            )
            encodeFormat.setInteger(
                MediaFormat.KEY_CHANNEL_COUNT,
                audioFormat!!.getInteger(MediaFormat.KEY_CHANNEL_COUNT)
            )
            // Each encoder input buffer must hold one decoded PCM chunk, which addAudio copies in
            // whole.
            encodeFormat.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, 1048576)
            audioEncoder = MediaCodec.createEncoderByType(
                encodeFormat.getString(MediaFormat.KEY_MIME) ?: MediaFormat.MIMETYPE_AUDIO_AAC
            )
            audioEncoder!!.configure(encodeFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE)
            audioEncoder!!.start()
            audioEncoderFormat = audioEncoder!!.outputFormat
            // Milliseconds to microseconds: an audioStart of 5000 becomes 5,000,000 µs.
            start = audioStart * 1000
            end = audioEnd * 1000
            // Decoding starts at the sync sample closest to start, which may lie slightly before
            // or after it.
            audioExtractor.seekTo(start, MediaExtractor.SEEK_TO_CLOSEST_SYNC)
        }
        // Both tracks are reset to "not added" here, after any audio setup.
        videoTrackIndex = -1
        audioTrackIndex = -1
    }

    /**
     * Returns true once the video track exists and, when audio is expected, the audio track too.
     * The first true result starts the muxer; later calls just return true.
     */
    private fun muxerReady(): Boolean =
        synchronized(lock) {
            if (videoTrackIndex != -1) {
                if (hasAudio()) {
                    if (audioTrackIndex != -1) {
                        if (!mMuxerStarted) {
                            muxer!!.start()
                            mMuxerStarted = true

                        }
                        return true
                    } else {
                        return@synchronized false
                    }
                } else {
                    if (!mMuxerStarted) {
                        muxer!!.start()
                        mMuxerStarted = true

                    }
                    return true
                }
            } else {
                return@synchronized false
            }
        }

    /**
     * Loops three steps: feed one extractor sample to the decoder; drain encoded AAC into the
     * muxer; and, when the encoder has nothing ready, move one decoded buffer into the encoder. It
     * ends when the encoder emits end-of-stream.
     */
    internal suspend fun addAudio() {
        // Extract audio from input file.
        val decoder = audioDecoder!!
        val encoder = audioEncoder!!
        val bufferInfo = MediaCodec.BufferInfo()
        val timeout = 100L
        var allDone = false
        var sawEOS = false
        var reachEndOfAudioByTime = false
        var audioDecoderDone = false
        var loopOffset = 0L
        var sampleDuration = 0L

        while (!allDone) {
            if (!sawEOS) {
                val inputBufferIndex = decoder.dequeueInputBuffer(timeout)
                if (inputBufferIndex >= 0) {
                    val inputBuffer = decoder.getInputBuffer(inputBufferIndex)!!
                    // readSampleData returns a negative size once the extractor has no more
                    // samples.
                    val sampleSize = audioExtractor.readSampleData(inputBuffer, 0)
                    if (sampleSize >= 0 && !reachEndOfAudioByTime) {
                        val sampleTime = audioExtractor.getSampleTime()
                        decoder.queueInputBuffer(
                            inputBufferIndex,
                            0,
                            sampleSize,
                            sampleTime + loopOffset,
                            audioExtractor.getSampleFlags()
                        )
                        Log.d(TAG, "addAudio: ${audioExtractor.sampleTime}")
                        // After the last sample, or past end, the extractor seeks back to start
                        // and loopOffset grows so timestamps keep rising. Example: last sample at
                        // 9,976,000 µs with duration 23,000 and a seek back to 0 gives loopOffset
                        // += 9,999,000, so the repeated first sample is queued at 9,999,000.
                        val notEnd = audioExtractor.advance()
                        // The duration is kept from the last step in which the next sample had a
                        // later time.
                        if (notEnd && audioExtractor.sampleTime > sampleTime) {
                            sampleDuration = audioExtractor.sampleTime - sampleTime
                        }
                        if (!notEnd || audioExtractor.sampleTime > end) {
                            audioExtractor.seekTo(start, MediaExtractor.SEEK_TO_PREVIOUS_SYNC)
                            loopOffset += sampleTime + sampleDuration - audioExtractor.sampleTime
                        }
                    } else {
                        // End-of-stream is queued once the extractor is empty or encoded audio has
                        // reached the clip length.
                        Log.d(TAG, "addAudio: stop called")
                        decoder.queueInputBuffer(
                            inputBufferIndex,
                            0,
                            0,
                            0L,
                            MediaCodec.BUFFER_FLAG_END_OF_STREAM
                        )
                        sawEOS = true
                    }
                }
            }
            // Drain encoder and decoder output until neither has anything ready.
            var encoderOutputAvailable = true
            // Decoder output stops being polled once the decoder has passed on its end-of-stream.
            var decoderOutputAvailable = !audioDecoderDone
            while (encoderOutputAvailable || decoderOutputAvailable) {
                val index = encoder.dequeueOutputBuffer(bufferInfo, timeout)
                if (index >= 0) {
                    val outputBuffer = encoder.getOutputBuffer(index)
                    // Timestamps are shifted so audio starts near zero: with start 5,000,000, a
                    // buffer at 5,023,000 µs is written at 23,000; earlier ones are clamped to 0.
                    var pt = bufferInfo.presentationTimeUs - start
                    if (pt < 0) pt = 0
                    val backupPt = bufferInfo.presentationTimeUs
                    Log.d(
                        TAG,
                        "addAudio: present time $pt"
                    )
                    bufferInfo.presentationTimeUs = pt

                    // time is in seconds, so with time = 2 input stops after a buffer at or beyond
                    // 2,000,000 µs.
                    if (pt >= time * 1000000) {
                        reachEndOfAudioByTime = true
                    }

                    muxer!!.writeSampleData(audioTrackIndex, outputBuffer!!, bufferInfo)
                    bufferInfo.presentationTimeUs = backupPt
                    encoder.releaseOutputBuffer(index, false)
                    // The encoder's end-of-stream finishes both loops.
                    if (bufferInfo.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM != 0) {
                        allDone = true
                        break
                    }
                } else if (index == MediaCodec.INFO_TRY_AGAIN_LATER) {
                    encoderOutputAvailable = false
                } else if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    // The audio track is added, then this coroutine suspends until the video track
                    // exists too; muxerReady starts the muxer then.
                    audioTrackIndex = muxer!!.addTrack(encoder.outputFormat)
                    while (!muxerReady()) {
                        delay(100)
                        Log.d(TAG, "audio: wait")
                    }
                }
                // The decoder is polled only when the encoder returned no output in this pass,
                // which keeps the encoder drained before it is fed more.
                if (index == MediaCodec.INFO_TRY_AGAIN_LATER && !audioDecoderDone) {
                    val decoderIndex = decoder.dequeueOutputBuffer(bufferInfo, timeout)
                    if (decoderIndex >= 0) {
                        val outputBuffer = decoder.getOutputBuffer(decoderIndex)
                        var audioEncodeInputBufferIndex = encoder.dequeueInputBuffer(timeout)
                        // Busy-waits until the encoder frees an input buffer.
                        while (audioEncodeInputBufferIndex < 0) {
                            audioEncodeInputBufferIndex = encoder.dequeueInputBuffer(timeout)
                        }
                        val audioEncodeInputBuffer = encoder.getInputBuffer(audioEncodeInputBufferIndex)!!
                        // Decoded PCM is copied with the decoder's flags, so the decoder's
                        // end-of-stream becomes the encoder's end-of-stream.
                        audioEncodeInputBuffer.put(outputBuffer)
                        encoder.queueInputBuffer(
                            audioEncodeInputBufferIndex,
                            bufferInfo.offset,
                            bufferInfo.size,
                            bufferInfo.presentationTimeUs,
                            bufferInfo.flags
                        )
                        decoder.releaseOutputBuffer(decoderIndex, false)
                        if (bufferInfo.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM != 0) {
                            audioDecoderDone = true
                        }
                    } else if (decoderIndex == MediaCodec.INFO_TRY_AGAIN_LATER) {
                        decoderOutputAvailable = false
                    }
                }
            }
        }
    }

    /**
     * With endOfStream false it writes whatever output is ready and returns at the first empty
     * poll. With true it signals end-of-input and keeps polling until the end-of-stream buffer
     * arrives.
     */
    internal suspend fun drainVideoEncoder(endOfStream: Boolean) {
        val TIMEOUT_USEC = 2000L
        val encoder = videoEncoder!!
        if (endOfStream) {
            Log.d(TAG, "sending EOS to encoder")
            videoEncoder!!.signalEndOfInputStream()
        }
        while (true) {
            val decoderStatus = encoder.dequeueOutputBuffer(mBufferInfo, TIMEOUT_USEC)
            if (decoderStatus == MediaCodec.INFO_TRY_AGAIN_LATER) {
                // no output available yet
                if (!endOfStream) {
                    return
                } else {
                    Log.d(TAG, "no output available, spinning to await EOS")
                }
            } else if (decoderStatus == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                // The track is added only once; a second format change after the muxer started is
                // treated as fatal.
                if (mMuxerStarted) {
                    throw RuntimeException("format changed twice")
                }
                val newFormat = encoder.outputFormat
                Log.d(TAG, "encoder output format changed: $newFormat")
                videoTrackIndex = muxer!!.addTrack(newFormat)
                // Suspends until the audio track is also added, when audio is expected.
                while (!muxerReady()) {
                    delay(100)
                    Log.d(TAG, "drainVideoEncoder: wait")
                }
            } else if (decoderStatus < 0) {
                Log.w(
                    TAG,
                    "unexpected result from encoder.dequeueOutputBuffer: $decoderStatus"
                )
            } else { // decoderStatus >= 0
                val encodedData: ByteBuffer? = encoder.getOutputBuffer(decoderStatus)
                        ?: throw RuntimeException("encoderOutputBuffer $decoderStatus was null")

                // Codec config buffers are already carried by the output format passed to
                // addTrack, so their size is zeroed and nothing is written.
                if (mBufferInfo.flags and MediaCodec.BUFFER_FLAG_CODEC_CONFIG != 0) {
                    // The codec config data was pulled out and fed to the muxer when we got
                    // the INFO_OUTPUT_FORMAT_CHANGED status. Ignore it.
                    Log.d(TAG, "ignoring BUFFER_FLAG_CODEC_CONFIG")
                    mBufferInfo.size = 0
                }
                if (mBufferInfo.size != 0) {
                    if (!mMuxerStarted) {
                        throw RuntimeException("muxer hasn't started")
                    }

                    // adjust the ByteBuffer values to match BufferInfo
                    encodedData!!.position(mBufferInfo.offset)
                    encodedData.limit(mBufferInfo.offset + mBufferInfo.size)

                    // Encoder timestamps are replaced by a counter. At 30 fps each sample adds
                    // 33,333.33 µs, so the nth written sample gets about n × 33,333 µs.
                    mBufferInfo.presentationTimeUs = mFakePts.toLong()
                    mFakePts += (1000000F / FRAMES_PER_SECOND)
                    muxer!!.writeSampleData(videoTrackIndex, encodedData, mBufferInfo)
                }
                encoder.releaseOutputBuffer(decoderStatus, false)
                if (mBufferInfo.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM != 0) {
                    if (!endOfStream) {
                        Log.w(TAG, "reached end of stream unexpectedly")
                    } else {
                        Log.d(TAG, "end of stream reached")
                    }
                    return  // out of while
                }
            }
        }
    }

    /**
     * Draws frame [frameNum] onto the encoder input surface.
     */
    internal fun generateFrame(frameNum: Int) {
        // The canvas is always unlocked and posted in finally, even if drawFrame throws.
        val canvas = mInputSurface!!.lockHardwareCanvas()
        try {
            // Passes the progress fraction and the frame time in milliseconds: frame 45 at 30 fps
            // gives 45/NUM_FRAMES and 1500 ms.
            drawer.drawFrame(
                frameNum.toFloat() / NUM_FRAMES,
                canvas,
                (frameNum * 1000L) / FRAMES_PER_SECOND
            )
        } finally {
            // Publish the frame.
            mInputSurface!!.unlockCanvasAndPost(canvas)
        }
    }

    /**
     * Releases encoder resources.
     */
    internal fun releaseEncoder() {
        // Stops the video encoder before releasing its input surface, and stops the muxer last.
        // generateMovie catches and logs any exception thrown here.
        Log.d(TAG, "releasing encoder objects")
        if (videoEncoder != null) {
            videoEncoder!!.stop()
            videoEncoder!!.release()
            videoEncoder = null
        }
        if (mInputSurface != null) {
            mInputSurface!!.release()
            mInputSurface = null
        }
        // The extractor is released even when no audio was set up.
        audioExtractor.release()
        if (audioDecoder != null) {
            audioDecoder!!.stop()
            audioDecoder!!.release()
        }
        if (audioEncoder != null) {
            audioEncoder!!.stop()
            audioEncoder!!.release()
        }
        if (muxer != null) {
            muxer!!.stop()
            muxer!!.release()
            muxer = null
        }
    }
}
