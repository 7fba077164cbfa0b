/*
 * Restores an enum state from shared preferences the first time it is remembered, and writes every
 * later value back as the constant's name.
 */
package com.ixnerex.commonandroid.compose

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.platform.LocalContext

/**
 * Like remember, but the enum value is kept in the preferences file name under key, so the next
 * launch starts from the last value instead of init's.
 */
@Composable
fun <T : Enum<T>> rememberSaveableAcrossLaunch(
    name: String = "saveable_across_launch",
    key: String = "value",
    init: () -> MutableState<T>,
): MutableState<T> {
    val prefs = LocalContext.current.getSharedPreferences(name, Context.MODE_PRIVATE)
    val state = remember {
        init().apply {
            val saved = prefs.getString(key, null)
            // The saved name is matched against the enum's constants; a missing or unknown name
            // keeps init's value.
            value.declaringJavaClass.enumConstants.firstOrNull { it.name == saved }?.let { value = it }
        }
    }
    LaunchedEffect(state) {
        // snapshotFlow emits the current value first, so the restored or initial value is written
        // at once; apply writes in the background.
        snapshotFlow { state.value }.collect { prefs.edit().putString(key, it.name).apply() }
    }
    return state
}
