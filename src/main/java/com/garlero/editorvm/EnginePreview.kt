/*
 * Hosts a GL scene renderer view inside Compose and ties it to a render engine, drawing either
 * animated playback or a static frame picked by a progress state. A lifecycle observer sets a
 * foreground flag. A snapshot flow on that flag detaches the preview one second after the screen
 * stops and reattaches it when the screen returns. A duration listener stores the engine's last
 * duration in state, and the update block reads it, so a new duration reruns that block. The
 * renderer made by the factory is kept in remembered state so the collector can reach it later.
 */
package com.garlero.editorvm

import android.util.Log
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.garlero.engine.gl.GLSceneRendererNew
import com.garlero.engine.gl2.engine.DurationListener
import com.garlero.engine.gl2.engine.RenderEngine
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Forwards to the engine overload with the view model's engine and the same defaults.
 */
@Composable
fun EnginePreview(
    vm: BasicEditorVM,
    animate: Boolean,
    renderStaticProgressState: State<Float>,
    onAnimationProgress: (progress: Float) -> Unit,
    speed: Float = 1f,
    fps: Int = 60
) {
    EnginePreview(
        vm.engine, animate, renderStaticProgressState, onAnimationProgress,
        speed, fps
    )
}

@Composable
fun EnginePreview(
    engine: RenderEngine,
    animate: Boolean,
    renderStaticProgressState: State<Float>,
    onAnimationProgress: (progress: Float) -> Unit,
    speed: Float = 1f,
    fps: Int = 60
) {
    val lifecycleOwner = LocalLifecycleOwner.current
    // Null until the AndroidView factory runs, then holds the renderer so the foreground collector
    // can reattach it.
    val v = remember { mutableStateOf<GLSceneRendererNew?>(null) }

    val isForeground = remember { mutableStateOf(true) }
    // Keyed on Unit, so the observer is registered once for the whole composition, and disposal
    // detaches the preview from the engine captured at first composition.
    DisposableEffect(Unit) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_START) {
                Log.d(TAG, "ReelyPreview() called with: _ =, event = $event")
                isForeground.value = true
            } else if (event == Lifecycle.Event.ON_STOP) {
                Log.d(TAG, "ReelyPreview() called with: _ =, event = $event")
                isForeground.value = false
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
            engine.attachPreview(null)
        }
    }
    // Read inside the update block, so each new duration reported by the listener reruns that
    // block.
    val lastDuration = remember { mutableStateOf(0L) }
    DisposableEffect(engine) {
        val listener = DurationListener {
            lastDuration.value = it
        }
        engine.clipControl.addDurationListener(listener)
        onDispose {
            if (engine.hasClips()) {
                engine.clipControl.removeDurationListener(listener)
            }
        }
    }
    // The pending delayed-detach job; its final state tells the collector whether the detach
    // actually ran.
    val invalidationJob = remember {
        mutableStateOf<Job?>(null)
    }
    LaunchedEffect(Unit) {
        snapshotFlow { isForeground.value }.collect {
            if (it) {
                // True only if the job finished without cancellation, meaning the one-second delay
                // passed and attachPreview(null) ran; a return within the second cancels the job
                // and leaves this false.
                val detached = invalidationJob.value?.let { job -> job.isCompleted && !job.isCancelled } == true
                invalidationJob.value?.cancel()
                val nv = v.value
                // This is null until the AndroidView factory has run; otherwise it is attached again
                // if the delayed detach ran, and asks for a fresh frame when the screen becomes
                // visible again.
                if (detached && nv != null) {
                    engine.attachPreview(nv)
                    // The kept SurfaceTexture fires no new onSurfaceTextureAvailable, so the
                    // released target is set up again here.
                    nv.surfaceTexture?.let { nv.surfaceTextureListener?.onSurfaceTextureAvailable(it, nv.width, nv.height) }
                }
                nv?.requestRender()
            } else {
                // A second stop while a detach is pending leaves the running timer as it is and
                // does not start another.
                if (invalidationJob.value?.isActive == true) return@collect
                // stop engine
                invalidationJob.value = launch {
                    // A return to the foreground within this second cancels the job, so the
                    // preview is never detached.
                    delay(1000)
                    engine.attachPreview(null)
                }

            }
        }
    }

    AndroidView(
        modifier = Modifier.fillMaxSize(),
        factory = {
            val renderer = GLSceneRendererNew(it)
            v.value = renderer
            engine.attachPreview(renderer)
            renderer.setAnimationProgressListener {
                onAnimationProgress(it)
            }
            renderer
        },
        update = { renderer ->
            if (animate && (renderer.mode != GLSceneRendererNew.Mode.ANIMATION
                        || lastDuration.value != renderer.duration
                        || renderer.speedMultiplier != speed
                        || renderer.fps != fps)
            ) {
                with(engine) {
                    // With a duration of zero or less, animation is not started; the renderer
                    // keeps its current mode and, if static, still follows the progress below.
                    if (duration > 0L) {
                        // Playback starts at the current progress point, e.g. duration 10000 and
                        // progress 0.25 give a start time of 2500.
                        val t = (duration * renderStaticProgressState.value).toLong()
                        renderer.setTime(t)
                        renderer.speedMultiplier = speed
                        renderer.fps = fps
                        renderer.setMode(GLSceneRendererNew.Mode.ANIMATION, duration)
                    }
                }
            }
            if (!animate &&
                renderer.mode != GLSceneRendererNew.Mode.STATIC
            ) {
                // Runs once when animate turns false, because after that the mode already reads
                // STATIC.
                renderer.setMode(GLSceneRendererNew.Mode.STATIC, engine.duration)
            }
            // do it only when static rendering on
            if (renderer.mode == GLSceneRendererNew.Mode.STATIC) {
                // Runs on every update in static mode, so the shown frame follows the progress
                // state.
                val t = engine.duration * renderStaticProgressState.value
                renderer.setTime(t.toLong())
            }
            Log.d("bbb", "ReelyPreview: update lastDuration = ${lastDuration.value}")
        }
    )
}

private const val TAG = "ReelyPreview"
