/*
 * Two effects keyed on the preference key tie a Compose int state to the DataStore: one copies
 * each stored value into the state, the other saves the state's changes.
 */
package com.ixnerex.commonandroid.utils

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.platform.LocalContext
import androidx.datastore.preferences.core.intPreferencesKey
import kotlinx.coroutines.flow.drop

/**
 * An Int state kept in the preferences under key: it holds initial until the stored value (or
 * defValue when none is stored) is read, and every value set afterwards is saved.
 */
@Composable
fun rememberIntPreference(key: String, defValue: Int, initial: Int): MutableState<Int> {
    val context = LocalContext.current
    val prefKey = remember(key) { intPreferencesKey(key) }
    // A new key resets the state to initial until that key's value has been read.
    val state = remember(key) { mutableIntStateOf(initial) }
    LaunchedEffect(prefKey) {
        // Values written elsewhere under this key are copied in as well.
        getValue(context, prefKey, defValue).collect { state.intValue = it }
    }
    LaunchedEffect(prefKey) {
        // drop(1) skips the value current when collection starts, so initial never overwrites what
        // is stored. A value copied in from storage is saved back unchanged.
        snapshotFlow { state.intValue }.drop(1).collect { save(context, prefKey, it) }
    }
    return state
}
