/*
 * Loads thumbnail frames of a video for a timeline strip. FrameLoader opens a
 * MediaMetadataRetriever on the uri when it is built. loadFramesInto asks it for evenly spaced
 * frames, appends each frame to the state as it arrives, and releases the retriever when done or
 * cancelled. joinJob cancels a running load and waits for it to end.
 */
package com.ixnerex.commonandroid.ui.components.video

import android.content.Context
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.net.Uri
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.isActive

/**
 * Reads frames of a video, over [trimmingRange] (milliseconds) or the whole video. [frameRatio] is
 * the frame's width / height, so a strip of aspect r holds r / frameRatio frames.
 */
class FrameLoader(context: Context, uri: Uri, trimmingRange: LongRange?) {
    private val retriever = MediaMetadataRetriever().apply { setDataSource(context, uri) }
    /**
     * When the duration metadata is missing, the range is 0..0 and every frame is requested at
     * time 0.
     */
    private val range: LongRange = trimmingRange
        ?: 0L..(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLong() ?: 0L)

    val frameRatio: Float = getVideoAspectRatio(uri, context).let { it.w.toFloat() / it.h }

    /** The frame at [fraction] (0..1) of the range, [height] pixels high. */
    fun frameAt(fraction: Float, height: Int): Bitmap? {
        // The retriever takes microseconds: a range of 1000..5000 at fraction 0.5 gives 3000 ms,
        // which is 3,000,000 µs.
        val timeUs = (range.first + (range.last - range.first) * fraction).toLong() * 1000
        // With a height of 120 and a ratio of 0.5625 the width is 67; the floor of 1 covers
        // extreme ratios.
        val width = (height * frameRatio).toInt().coerceAtLeast(1)
        // CLOSEST_SYNC returns the nearest key frame, so nearby fractions can yield the same
        // picture. The call returns null when no frame is found.
        return retriever.getScaledFrameAtTime(timeUs, MediaMetadataRetriever.OPTION_CLOSEST_SYNC, width, height)
    }

    fun release() = retriever.release()
}

/** Loads [count] frames spread over the loader's range into [state], one after another. */
suspend fun loadFramesInto(loader: FrameLoader, count: Int, state: VideoTimelineState) {
    try {
        // With count 4 the fractions are 0, 0.25, 0.5 and 0.75, so the end of the range is never
        // read.
        for (i in 0 until count) {
            // The frame call blocks without suspending, so cancellation is checked between frames.
            if (!currentCoroutineContext().isActive) break
            // Null frames are skipped, so the list can end up shorter than count. Each += sets a
            // new list, which observers see.
            loader.frameAt(i.toFloat() / count, FRAME_HEIGHT)?.let { state.loadedFramesState.value += it }
        }
    } finally {
        // Runs on cancellation as well; the loader cannot be used afterwards.
        loader.release()
    }
}

/** Stops the loading job held in [job] and waits until it has ended. */
suspend fun joinJob(job: Ref.ObjectRef<Job>) {
    job.element?.cancelAndJoin()
}

private const val FRAME_HEIGHT = 120
