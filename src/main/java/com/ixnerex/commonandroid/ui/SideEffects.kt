/*
 * Ties Compose side effects to the host lifecycle: one function runs a suspend block on the main
 * thread on each resume and cancels it on pause, the other reports whether the last lifecycle
 * event was ON_RESUME. Both register an observer in a DisposableEffect and remove it on dispose,
 * so a new key or owner rebuilds the observer.
 */
package com.ixnerex.commonandroid.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
fun LaunchedEffectActivityAware(key: Any, func: suspend () -> Unit) {
    val lifecycleOwner = LocalLifecycleOwner.current
    DisposableEffect(key1 = key, lifecycleOwner) {
        var scope: CoroutineScope? = CoroutineScope(Job() + Dispatchers.Main)
        val lifecycleObserver = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_RESUME -> {
                    // A fresh scope is made on each resume because a cancelled scope cannot launch
                    // again.
                    scope = CoroutineScope(Job() + Dispatchers.Main)
                    scope!!.launch { func() }
                }

                Lifecycle.Event.ON_PAUSE -> scope!!.cancel()
                else -> {}
            }
        }
        // Adding the observer replays events up to the current state, so an owner that is already
        // resumed starts func at once.
        lifecycleOwner.lifecycle.addObserver(lifecycleObserver)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(lifecycleObserver)
            scope?.cancel()
        }
    }
}

@Composable
fun rememberIsLifecycleResumed(): State<Boolean> {
    val lifecycleOwner = LocalLifecycleOwner.current
    // Starts true, then the events replayed on registration overwrite it, ending true only if the
    // owner is resumed.
    val resumedState = remember(lifecycleOwner) { mutableStateOf(true) }
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            resumedState.value = (event == Lifecycle.Event.ON_RESUME)
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }
    return resumedState
}
