/*
 * Renders an animation frame by frame into an HEVC or AVC video, optionally adding a looped,
 * re-encoded AAC audio track, in one MPEG-4 file. The constructor settles a codec config and
 * derives the scaled output size and frame count. generateMovie picks an encoder name, calls
 * prepareEncoder, then runs a video coroutine and an audio coroutine side by side. Both coroutines
 * add their track to one shared muxer and poll muxerReady, which starts the muxer under a lock
 * only after every expected track exists; releaseEncoder tears everything down at the end.
 */
package com.garlero.engine

import com.garlero.engine.model.Resolution
import android.media.MediaCodec
import android.media.MediaCodecInfo
import android.media.MediaCodecList
import android.media.MediaExtractor
import android.media.MediaFormat
import android.media.MediaMuxer
import android.util.Log
import android.view.Surface
import com.garlero.engine.drawer.Drawer
import java.io.File
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The same multiplier applies to width and height: from a 1920x1080 base, SD gives 1440x810, HD
 * keeps 1920x1080 and ULTRA_HD gives 2880x1620.
 */
fun CodecResolution.scaleFactor(): Float {
    return when (this) {
        CodecResolution.SD -> 0.75f
        CodecResolution.HD -> 1.0f
        CodecResolution.ULTRA_HD -> 1.5f
    }
}

/**
 * Gives the scaled size used for capability checks; toInt truncates fractional pixels.
 */
private fun Resolution.projectOnConfig(config: CodecConfig): Resolution {
    return Resolution(
        (this.w * config.resolution.scaleFactor()).toInt(),
        (this.h * config.resolution.scaleFactor()).toInt()
    )
}

/**
 * time is the video length in seconds, so NUM_FRAMES = fps * time. audioStart and audioEnd are
 * multiplied by 1000 to get extractor microseconds, so they are in milliseconds. An empty or
 * missing audioFilePath means no audio track.
 */
class MyRenderer(
		val drawer: Drawer,
		w: Int = 1920,
		h: Int = 1080,
		val time: Int = 2,
		val audioFilePath: String = "",
		val audioStart: Long = 0,
		val audioEnd: Long = 120000,
		config: CodecConfig = CodecConfig()) {

	private val originResolution = Resolution(w, h)

	/**
	 * Keeps the caller's config if some encoder accepts it at this size; otherwise
	 * getBaseSupported tries HD at 60 fps, then HD at 30 fps.
	 */
	private val finalConfig = if (isSupportCodec(config, originResolution))
									config else CodecConfig.getBaseSupported(originResolution)

	/**
	 * Uses the same truncation as projectOnConfig, so the encoder gets exactly the size that was
	 * checked; for example w=1920 with ULTRA_HD gives 2880.
	 */
	private val WIDTH = (w * finalConfig.resolution.scaleFactor()).toInt()
	private val HEIGHT = (h * finalConfig.resolution.scaleFactor()).toInt()
	private val FRAMES_PER_SECOND = finalConfig.fps
	private val BIT_RATE = finalConfig.bitrate.toInt()
	private val IFRAME_INTERVAL = 5
	/**
	 * With the default 60 fps and 2 seconds this gives 120 frames.
	 */
	private val NUM_FRAMES = FRAMES_PER_SECOND * time
	private val mBufferInfo = MediaCodec.BufferInfo()
	private var mInputSurface: Surface? = null
	private var videoEncoder: MediaCodec? = null
	private var mMuxerStarted: Boolean = false
	private var videoTrackIndex: Int = 0
	private var audioTrackIndex: Int = 0
	/**
	 * Synthetic video timestamp in microseconds. It advances by 1,000,000 / fps for each written
	 * frame (16,666.67 at 60 fps), so encoder timestamps are not used.
	 */
	private var mFakePts = 0f
	private val audioExtractor = MediaExtractor()
	private var muxer: MediaMuxer? = null
	private var start: Long = 0
	private var end: Long = 0
	private var audioDecoder: MediaCodec? = null
	private var audioEncoder: MediaCodec? = null
	private lateinit var audioFormat: MediaFormat
	private var audioEncoderFormat: MediaFormat? = null
	/**
	 * Guards the check-and-start in muxerReady so the audio and video coroutines cannot both start
	 * the muxer.
	 */
	private val lock = Any()

	/**
	 * Returns true only when the video track exists and, if audio is present, the audio track does
	 * too; the first caller to see that starts the muxer. Callers spin on this with delay(100), so
	 * neither track writes samples before start.
	 */
	private fun muxerReady() = synchronized(lock) {
		return@synchronized if (videoTrackIndex == -1) false
		else if (hasAudio() && audioTrackIndex == -1) false
		else {
			if (!mMuxerStarted) {
				muxer!!.start()
				mMuxerStarted = true
			}
			true
		}
	}

	companion object {

		private const val TAG = "MyRenderer"

		private val types = arrayListOf("video/hevc", "video/avc")

		/**
		 * Runs one logged capability query when the companion is first initialized; its result is
		 * discarded.
		 */
		init {
			isSupportNew(CodecConfig(fps = 30), Resolution(1920,1080))
		}

		/**
		 * Keeps the items whose resolution, mapped through r, has an encoder at HD, 30 fps and
		 * 8,000,000 bitrate.
		 */
		fun <T> filterList(list: List<T>, r: (T) -> Resolution) = list.filter { isSupportCodec(CodecConfig(fps = 30), r.invoke(it)) }

		fun isSupportCodec(config: CodecConfig, res: Resolution) = isSupportNew(config, res) != null

		/**
		 * Returns the name of an encoder able to handle the config at the scaled size, or null. An
		 * encoder qualifies if it lists HEVC or AVC and, for its first listed type, accepts the
		 * bitrate, the frame rate and the size-and-rate combination. A name containing hevc is
		 * preferred; otherwise the first match is returned.
		 */
		fun isSupportNew(config: CodecConfig, res: Resolution): String? {
			val resolution = res.projectOnConfig(config)
			val list =
					MediaCodecList(MediaCodecList.ALL_CODECS).codecInfos
							.filter { it.isEncoder }
							.filter { it.supportedTypes.intersect(types).isNotEmpty() }
							.filter {
								val capability = it.getCapabilitiesForType(it.supportedTypes[0])
								val videoCaps = capability.videoCapabilities
								videoCaps.bitrateRange.contains(config.bitrate.toInt()) &&
										videoCaps.supportedFrameRates.contains(config.fps) &&
										videoCaps.areSizeAndRateSupported(resolution.w, resolution.h, config.fps.toDouble())
							}

			Log.d(TAG, "isSupportNew: ----------------------------------------------------------------")
			list.forEach {
				Log.d(TAG, "isSupportNew: ${it.name}")
			}
			Log.d(TAG, "isSupportNew: ----------------------------------------------------------------")

			return list.firstOrNull { it.name.contains("hevc") }?.name ?:
									list.firstOrNull()?.name
		}
	}

	/**
	 * Audio is used only when a non-empty path names an existing file, and this is re-checked on
	 * every call.
	 */
	private fun hasAudio() = audioFilePath.isNotEmpty() && File(audioFilePath).exists()

	private fun isSupportedEncoderType(type: String): Boolean {
		return MediaCodecList(MediaCodecList.ALL_CODECS)
				.codecInfos
				.filter { it.isEncoder }
				.filter { it.supportedTypes.contains(type) }.isNotEmpty()
	}

	/**
	 * Creates the named video encoder with a surface input, the muxer and, when audio exists, the
	 * audio extractor, decoder and AAC encoder. It must run before either coroutine starts, since
	 * both use these objects and the track indices reset at the end.
	 */
	private fun prepareEncoder(outputFile: File, codecName: String) {
		Log.d(TAG, "prepareEncoder: $codecName")
		videoEncoder = MediaCodec.createByCodecName(codecName)
		Log.d(TAG, "Will use encoder: ${videoEncoder?.name}")
		val type = videoEncoder?.codecInfo?.supportedTypes?.getOrNull(0)!!
		val format = MediaFormat.createVideoFormat(type, WIDTH, HEIGHT)
		videoEncoder?.codecInfo?.getCapabilitiesForType(type)?.run {
			// Chooses the Surface color format when it is listed, matching createInputSurface
			// below; otherwise the first listed format is set.
			if (colorFormats.contains(MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface)) {
				Log.d(TAG, "prepareEncoder: support COLOR_FormatSurface")
				format.setInteger(
						MediaFormat.KEY_COLOR_FORMAT,
						MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface)
			}
			else {
				val first = colorFormats.first()
				Log.d(TAG, "prepareEncoder: will use color format $first")
				format.setInteger(MediaFormat.KEY_COLOR_FORMAT, colorFormats.first())
			}
			// The bitrate key is set only when the value is in the encoder's range; otherwise the
			// format carries no bitrate.
			if (videoCapabilities.bitrateRange.contains(BIT_RATE)) {
				Log.d(TAG, "prepareEncoder: support bitrate: $BIT_RATE")
				format.setInteger(MediaFormat.KEY_BIT_RATE, BIT_RATE)
			}
			if (encoderCapabilities.isBitrateModeSupported(
							MediaCodecInfo.EncoderCapabilities.BITRATE_MODE_VBR)) {
				format.setInteger(
						MediaFormat.KEY_BITRATE_MODE,
						MediaCodecInfo.EncoderCapabilities.BITRATE_MODE_VBR)
				Log.d(TAG, "prepareEncoder: support BITRATE_MODE_VBR")
			} else {
				format.setInteger(
						MediaFormat.KEY_BITRATE_MODE,
						MediaCodecInfo.EncoderCapabilities.BITRATE_MODE_CBR)
				Log.d(TAG, "prepareEncoder: support BITRATE_MODE_CBR")
			}
			// Uses 30 fps in the format if the exact rate is not listed; the fake timestamps still
			// step by FRAMES_PER_SECOND.
			if (videoCapabilities.supportedFrameRates.contains(FRAMES_PER_SECOND)) {
				format.setInteger(MediaFormat.KEY_FRAME_RATE, FRAMES_PER_SECOND)
			} else {
				format.setInteger(MediaFormat.KEY_FRAME_RATE, 30)
			}
			format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, IFRAME_INTERVAL)

			val areSupported = videoCapabilities.areSizeAndRateSupported(WIDTH, HEIGHT, FRAMES_PER_SECOND.toDouble())
			Log.d(TAG, "prepareEncoder: support config $areSupported")
		}

		Log.d(TAG, "format: $format")

		videoEncoder?.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE)
		// MediaCodec requires the input surface to be created after configure and before start;
		// generateFrame draws onto it.
		mInputSurface = videoEncoder?.createInputSurface()
		videoEncoder?.start()
		Log.d(TAG, "output will go to $outputFile")
		muxer = MediaMuxer(
				outputFile.toString(),
				MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4)

		if (hasAudio()) {
			audioExtractor.setDataSource(audioFilePath)
			// Selects track 0 of the audio file; its format drives both the decoder and the AAC
			// encoder settings.
			audioExtractor.selectTrack(0)
			audioFormat = audioExtractor.getTrackFormat(0)!!

			audioDecoder = MediaCodec.createDecoderByType(
					audioFormat.getString(MediaFormat.KEY_MIME) ?: MediaFormat.MIMETYPE_AUDIO_AAC)
			audioDecoder!!.configure(audioFormat, null, null, 0)
			audioDecoder!!.start()

			val aacFormat = MediaFormat().apply {
				setString(MediaFormat.KEY_MIME, MediaFormat.MIMETYPE_AUDIO_AAC)
				setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC)
				// getInteger throws if the source track lacks the sample rate or channel count.
				// Without a source bitrate, the encoder chooses its own.
				setInteger(MediaFormat.KEY_SAMPLE_RATE, audioFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE))
				if (audioFormat.containsKey(MediaFormat.KEY_BIT_RATE))
					setInteger(MediaFormat.KEY_BIT_RATE, audioFormat.getInteger(MediaFormat.KEY_BIT_RATE))
				setInteger(MediaFormat.KEY_CHANNEL_COUNT, audioFormat.getInteger(MediaFormat.KEY_CHANNEL_COUNT))
				setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, 0x100000)
			}
			audioEncoder = MediaCodec.createEncoderByType(
					aacFormat.getString(MediaFormat.KEY_MIME) ?: MediaFormat.MIMETYPE_AUDIO_AAC)
			audioEncoder!!.configure(aacFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE)

			audioEncoder!!.start()
			audioEncoderFormat = audioEncoder!!.outputFormat

			// Converts the millisecond bounds to microseconds (the default audioEnd of 120000
			// becomes 120,000,000), then moves the extractor to the sync sample closest to start.
			start = audioStart * 1000
			end = audioEnd * 1000
			audioExtractor.seekTo(start, MediaExtractor.SEEK_TO_CLOSEST_SYNC)
		}

		// -1 marks a track not yet added; muxerReady checks both values before starting the muxer.
		audioTrackIndex = -1
		videoTrackIndex = -1
	}

	/**
	 * Loops the audio clip between start and end until the encoded audio reaches the video length,
	 * then ends the stream. Input timestamps are shifted by ptsOffset on each wrap so they keep
	 * rising, and output timestamps are made relative to start before muxing.
	 */
	private suspend fun addAudio() {
		var eosReceived = false
		var sawInputEOS = false
		var sawOutputEOS = false
		// Set once the written audio covers the video duration; stops feeding the decoder.
		var timeLimitReached = false

		val timeoutUs = 100L
		val info = MediaCodec.BufferInfo()
		var ptsOffset = 0L
		var prevSampleTime = start

		while (!eosReceived) {
			if (!sawInputEOS) {
				val inputBufferId = audioDecoder!!.dequeueInputBuffer(timeoutUs)
				if (inputBufferId >= 0) {
					val dstBuf = audioDecoder!!.getInputBuffer(inputBufferId)!!
					val sampleSize = audioExtractor.readSampleData(dstBuf, 0)

					if (sampleSize >= 0 && !timeLimitReached) {
						val sampleTime = audioExtractor.sampleTime
						audioDecoder!!.queueInputBuffer(
								inputBufferId, 0, sampleSize, sampleTime + ptsOffset, audioExtractor.sampleFlags)
						Log.d(TAG, "addAudio: $sampleTime")
						// When the extractor runs out or passes end, it jumps back to start and
						// ptsOffset grows so the next sample follows the last one by one sample
						// gap. Example: last sample at 5,000,000, previous at 4,976,000 and the
						// seek lands on 0, so the offset grows by 5,000,000 + 24,000 - 0 =
						// 5,024,000.
						if (!audioExtractor.advance() || audioExtractor.sampleTime > end) {
							audioExtractor.seekTo(start, MediaExtractor.SEEK_TO_PREVIOUS_SYNC)
							ptsOffset += sampleTime + (sampleTime - prevSampleTime) - audioExtractor.sampleTime
						}
						prevSampleTime = sampleTime
					} else {
						Log.d(TAG, "addAudio: stop called")
						audioDecoder!!.queueInputBuffer(inputBufferId, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM)
						sawInputEOS = true
					}
				}
			}

			var encoderOutputAvailable = true
			var decoderOutputAvailable = !sawOutputEOS

			// Loop while either the encoder or the decoder may still have output.
			while (encoderOutputAvailable || decoderOutputAvailable) {
				// Start by draining any pending output from the encoder.
				var outBufferId = audioEncoder!!.dequeueOutputBuffer(info, timeoutUs)
				if (outBufferId >= 0) {
					val encodedBuffer = audioEncoder!!.getOutputBuffer(outBufferId)
					// Timestamps are rebased to start and clamped at 0; the original value is put
					// back after the write.
					var presentationTime = info.presentationTimeUs - start
					if (presentationTime < 0) presentationTime = 0
					val originalPts = info.presentationTimeUs
					Log.d(TAG, "addAudio: present time $presentationTime")
					info.presentationTimeUs = presentationTime
					// Once a written buffer reaches time seconds (2,000,000 µs for time = 2), no
					// more samples are fed, and the next free decoder input gets end of stream.
					if (presentationTime >= time * 1000_000) timeLimitReached = true
					muxer!!.writeSampleData(audioTrackIndex, encodedBuffer!!, info)
					info.presentationTimeUs = originalPts
					audioEncoder!!.releaseOutputBuffer(outBufferId, false)

					if (info.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM != 0) {
						eosReceived = true
						break // out of while
					}
				} else if (outBufferId == MediaCodec.INFO_TRY_AGAIN_LATER) {
					encoderOutputAvailable = false
				} else if (outBufferId == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
					// Audio waits here until the video track is also added, so the muxer is
					// already started before the first audio write.
					audioTrackIndex = muxer!!.addTrack(audioEncoder!!.outputFormat)
					while (!muxerReady()) {
						delay(100)
						Log.d(TAG, "audio: wait")
					}
				}

				// Keeps draining the encoder while it returns buffers or a format change; decoder
				// output is moved only once the encoder reports nothing ready.
				if (outBufferId != MediaCodec.INFO_TRY_AGAIN_LATER) {
					// Continue attempts to drain output.
					continue
				}

				// Encoder is drained, check to see if the decoder has new output
				// to pass on to the encoder.
				if (!sawOutputEOS) {
					outBufferId = audioDecoder!!.dequeueOutputBuffer(info, timeoutUs)
					if (outBufferId >= 0) {
						val decodedBuffer = audioDecoder!!.getOutputBuffer(outBufferId)

						var inBufferId = audioEncoder!!.dequeueInputBuffer(timeoutUs)
						// Spins with 100 µs timeouts until the encoder has a free input buffer.
						while (inBufferId < 0) inBufferId = audioEncoder!!.dequeueInputBuffer(timeoutUs)

						val inBuf = audioEncoder!!.getInputBuffer(inBufferId)!!
						inBuf.put(decodedBuffer)
						audioEncoder!!.queueInputBuffer(inBufferId,
								info.offset, info.size, info.presentationTimeUs, info.flags)

						audioDecoder!!.releaseOutputBuffer(outBufferId, false)

						if (info.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM != 0) {
							sawOutputEOS = true
						}
					} else if (outBufferId == MediaCodec.INFO_TRY_AGAIN_LATER) {
						decoderOutputAvailable = false
					}
				}
			} // encoder and decoder can receive no more data at this time.
		}
	}

	/**
	 * Moves all ready video encoder output into the muxer. With endOfStream false it returns at
	 * the first TRY_AGAIN_LATER; with true it first signals end of input and keeps polling until
	 * the end-of-stream buffer appears.
	 */
	private suspend fun drainVideoEncoder(endOfStream: Boolean) {
		val TIMEOUT_USEC = 2000L

		if (endOfStream) {
			Log.d(TAG, "sending EOS to encoder")
			videoEncoder!!.signalEndOfInputStream()
		}

		while (true) {
			val encoderOutputBufferIndex = videoEncoder!!.dequeueOutputBuffer(mBufferInfo, TIMEOUT_USEC)

			if (encoderOutputBufferIndex == MediaCodec.INFO_TRY_AGAIN_LATER) {
				// no output available yet
				if (!endOfStream) {
					break
				} else {
					Log.d(TAG, "no output available, spinning to await EOS")
				}
			} else if (encoderOutputBufferIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
				// MediaMuxer accepts no new tracks once started, so a second format change is
				// treated as an error.
				if (mMuxerStarted) {
					throw RuntimeException("format changed twice")
				}
				val format = videoEncoder!!.outputFormat
				Log.d(TAG, "encoder output format changed: " + format)


				videoTrackIndex = muxer!!.addTrack(format)
				while (!muxerReady()) {
					delay(100)
					Log.d(TAG, "drainVideoEncoder: wait")
				}
			} else if (encoderOutputBufferIndex < 0) {
				// let's ignore it
				Log.w(TAG, "unexpected result from encoder.dequeueOutputBuffer: " +
						encoderOutputBufferIndex)
			} else {
				val encodedData = videoEncoder!!.getOutputBuffer(encoderOutputBufferIndex)
						?: throw RuntimeException("encoderOutputBuffer " + encoderOutputBufferIndex +
								" was null")

				// Drops codec config data from the samples by zeroing its size; the muxer takes
				// that data from the track format added above.
				if (mBufferInfo.flags and MediaCodec.BUFFER_FLAG_CODEC_CONFIG != 0) {
					Log.d(TAG, "ignoring BUFFER_FLAG_CODEC_CONFIG")
					mBufferInfo.size = 0
				}

				if (mBufferInfo.size != 0) {
					if (!mMuxerStarted) {
						throw RuntimeException("muxer hasn't started")
					}
					encodedData.position(mBufferInfo.offset)
					encodedData.limit(mBufferInfo.offset + mBufferInfo.size)
					// Replaces encoder timestamps with frame-count ones, so the n-th written frame
					// gets n * 1,000,000 / fps µs.
					mBufferInfo.presentationTimeUs = mFakePts.toLong()
					mFakePts += 1000000f / FRAMES_PER_SECOND
					muxer!!.writeSampleData(videoTrackIndex, encodedData, mBufferInfo)
				}

				videoEncoder!!.releaseOutputBuffer(encoderOutputBufferIndex, false)

				if (mBufferInfo.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM != 0) {
					if (!endOfStream) {
						Log.w(TAG, "reached end of stream unexpectedly")
					} else {
						Log.d(TAG, "end of stream reached")
					}
					break
				}
			}
		}
	}

	/**
	 * Draws frame frameNum with its progress in [0, 1) and its time in milliseconds; for example
	 * frame 30 at 60 fps is 0.25 of 120 frames and 500 ms. The canvas is posted in finally, so it
	 * is posted even if drawing throws.
	 */
	private fun generateFrame(frameNum: Int) {
		val canvas = mInputSurface!!.lockHardwareCanvas()
		try {
			val percent = frameNum.toFloat() / NUM_FRAMES.toFloat()
			drawer.drawFrame(percent, canvas, (frameNum * 1000L / FRAMES_PER_SECOND))
		} finally {
			mInputSurface!!.unlockCanvasAndPost(canvas)
		}
	}

	/**
	 * Stops and releases each codec and the muxer that exists; the video encoder, surface and
	 * muxer fields are nulled, so a second call skips those.
	 */
	private fun releaseEncoder() {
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


	/**
	 * Renders NUM_FRAMES frames and, if audio is present, the audio track, then finalizes the
	 * file. proceed is polled after every frame, and returning false ends the video early and
	 * reports onInterrupt. If no encoder supports finalConfig, onInterrupt is called and then,
	 * through finally, onRenderFinish(false). Exceptions are printed rather than rethrown, and
	 * onRenderFinish then receives false.
	 */
	suspend fun generateMovie(outputFile: File, listener: RenderProgressListener? = null, proceed: () -> Boolean) {
		Log.d(TAG, "generateMovie: $WIDTH x $HEIGHT" + " time is: $time" +
				" audio: $audioFilePath")

		val timeMillis = System.currentTimeMillis()
		var interrupted = false
		var finished = false

		listener?.onRenderStart()
		try {
			val codecName = isSupportNew(finalConfig, originResolution) ?: run {
				listener?.onInterrupt(); return@generateMovie
			}
			prepareEncoder(outputFile, codecName)

			coroutineScope {
				var audioJob: Job? = null
				// Each frame is preceded by a non-blocking drain, so encoded output reaches the
				// muxer before the next frame is drawn.
				val videoJob = launch {
					for (i in 0 until NUM_FRAMES) {
						// Feed any pending encoder output into the muxer.
						drainVideoEncoder(false)

						// Generate a new frame of input.
						generateFrame(i)
						listener?.onRenderProgress(i.toFloat() / NUM_FRAMES.toFloat())
						if (!proceed()) {
							interrupted = true
							// On cancel the stream is still ended and the audio job awaited before
							// release; releaseEncoder then runs again in finally.
							drainVideoEncoder(true)
							audioJob?.join()
							releaseEncoder()
							listener?.onInterrupt()
							return@launch
						}
					}

					// send end-of-stream to encoder, and drain remaining output
					drainVideoEncoder(true)
				}
				// Audio runs as a sibling coroutine; the two jobs share the muxer and meet in
				// muxerReady.
				audioJob = launch {
					if (hasAudio()) addAudio()
				}
				videoJob.join()
				audioJob?.join()
			}
			// Reached only when both jobs complete without throwing.
			finished = true

		} catch (e: Exception) {
			e.printStackTrace()
		} finally {
			try {
				releaseEncoder()
			} catch (e: Exception) {
				e.printStackTrace()
			}
			// An interrupted render reports only onInterrupt; otherwise onRenderFinish says
			// whether both jobs completed.
			if (!interrupted) listener?.onRenderFinish(finished)
		}
		val millis = System.currentTimeMillis() - timeMillis
		Log.d(TAG, "generateMovie: time is $millis millis or ${millis/1000} seconds")
	}
}
