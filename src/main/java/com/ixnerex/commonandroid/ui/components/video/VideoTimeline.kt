/*
 * Reads video metadata with MediaMetadataRetriever and draws a horizontal strip of frame
 * thumbnails in Compose. VideoTimeLine remembers a VideoTimelineState. LoadVideoFramesInState
 * starts an IO coroutine that builds a FrameLoader and writes the per-range frame count and the
 * loaded bitmaps into that state. EngineTimeLinePrepared passes both values to BasicTimeLine,
 * which redraws when the frame list changes. When the state key, range or uri changes, or the
 * effect leaves composition, the list is cleared and the stored job is handed to joinJob.
 */
package com.ixnerex.commonandroid.ui.components.video

import android.content.Context
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.util.Log
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import com.garlero.engine.model.Resolution
import java.io.IOException
import kotlin.math.ceil
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

private const val TAG = "VideoTimeline"


/**
 * Each call opens its own retriever; a null uri or a missing duration key gives 0.
 */
fun getVideoDurationMillis(uri: Uri?, context: Context): Long {
    var result = 0L
    if (uri != null) {
        val retriever = MediaMetadataRetriever()
        retriever.setDataSource(context, uri)
        val duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
        // The metadata value is a string of milliseconds, so "12500" becomes 12500L.
        result = duration?.toLong() ?: 0L
        retriever.release()
    }

    Log.d(TAG, "rememberDuration: $result")
    return result
}

@Throws(IOException::class)
fun getVideoAspectRatio(uri: Uri?, context: Context): Resolution {
    // Returned unchanged when uri is null.
    val xDef = Resolution.FHD_PORT
    var result = xDef

    if (uri != null) {
        val retriever = MediaMetadataRetriever()
        retriever.setDataSource(context, uri)

        // A missing width or height falls back to 1, so the Resolution never gets a zero side.
        val width =
            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)?.toInt() ?: 1
        val height =
            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)?.toInt() ?: 1
        val rotation =
            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION)?.toInt() ?: 0
        // Rotated by 90 or 270 degrees: width and height are swapped
        result = if (rotation == 0 || rotation == 180) {
            Resolution(width, height)
        } else {
            Resolution(height, width)
        }

        retriever.release()
    }

    Log.d(TAG, "getVideoAspectRatio: $result")
    return result
}

fun getVideoDurationSeconds(
    uri: Uri?,
    context: Context
): Float {
    // Converts milliseconds to seconds, so 12500 ms becomes 12.5f.
    return getVideoDurationMillis(uri, context).toFloat() / 1000f
}

@Composable
fun rememberVideoDuration(
    uri: Uri?,
    context: Context
): State<Float> {
    // Holds 1f until the IO read finishes, and reruns only when uri changes; a new context alone
    // does not restart it.
    return produceState(initialValue = 1f, uri) {
        value = withContext(Dispatchers.IO) { getVideoDurationSeconds(uri, context) }
    }
}


@Composable
fun BasicTimeLine(
    modifier: Modifier = Modifier,
    loadedFramesState: State<List<Bitmap>>,
    frameCount: Int
) {
    Spacer(modifier.clip(RectangleShape).drawWithCache {
        // Reading the State inside drawWithCache rebuilds the cache when the list changes, so
        // bitmaps are converted once per list, not on every draw.
        val loadedFrames = loadedFramesState.value
        val remembers = loadedFrames.map { it.asImageBitmap() }
        onDrawBehind {
            remembers.forEachIndexed { index, bitmap ->
                if (!bitmap.asAndroidBitmap().isRecycled) {
                    // Slot x is width / frameCount * index: width 700, frameCount 7, index 3 gives
                    // 300. Each image is scaled to full height with its own aspect ratio, so it
                    // may spill into the next slot; the clip keeps it inside the bounds.
                    drawImage(
                        bitmap,
                        dstOffset = IntOffset(
                            (size.width / frameCount * index).toInt(),
                            0
                        ),
                        dstSize = IntSize(
                            (((size.height / bitmap.height) * bitmap.width.toFloat())).toInt(),
                            size.height.toInt()
                        )
                    )
                }
            }
        }
    })
}

@Composable
fun VideoTimeLine(
    modifier: Modifier = Modifier,
    uri: Uri,
    perSecondFrameRatio: Float = 7f,
    trimmingRange: LongRange? = null
) {
    val state = rememberVideoTimelineState()

    LoadVideoFramesInState(state, perSecondFrameRatio, uri, trimmingRange)

    EngineTimeLinePrepared(modifier, state)
}

@Composable
fun LoadVideoFramesInState(
    state: VideoTimelineState,
    perSecondFrameRatio: Float = 7f,
    uri: Uri,
    trimmingRange: LongRange? = null
) {
    val scope = rememberCoroutineScope()
    val context = LocalContext.current

    DisposableEffect(state.key, trimmingRange, uri) {
        // A holder that onDispose can read.
        val job = Ref.ObjectRef<Job>()
        // FrameLoader opens the video, so it is built on IO, not on the main thread.
        job.element = scope.launch(Dispatchers.IO) {
            // If the video cannot be opened, the error is logged and the coroutine ends with
            // nothing loaded.
            val loader = try {
                FrameLoader(context, uri, trimmingRange)
            } catch (e: Exception) {
                Log.e(TAG, "LoadVideoFramesInState: ", e)
                return@launch
            }
            // Rounded up so a fractional result still loads a whole frame: 7f over a frameRatio of
            // 2f gives ceil(3.5) = 4.
            val realFramesPerRange =
                ceil(perSecondFrameRatio / loader.frameRatio).toInt()

            // Set before loading so BasicTimeLine's slot width already matches the frames as they
            // arrive.
            state.realFrames.value = realFramesPerRange
            loadFramesInto(loader, realFramesPerRange, state)
        }

        onDispose {
            // Cleared first so the next draw no longer uses frames from the old uri or range.
            state.loadedFramesState.value = emptyList()
            // runBlocking holds the disposing thread until joinJob returns for the stored job.
            runBlocking {
                joinJob(job)
            }
        }
    }
}

@Composable
fun EngineTimeLinePrepared(
    modifier: Modifier = Modifier,
    state: VideoTimelineState = rememberVideoTimelineState()
) {
    // Reading realFrames.value here recomposes the timeline whenever the frame count is updated.
    BasicTimeLine(modifier, state.loadedFramesState, state.realFrames.value)
}

@Composable
fun rememberVideoTimelineState(): VideoTimelineState =
    remember { VideoTimelineState() }
