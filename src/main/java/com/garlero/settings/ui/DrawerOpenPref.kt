/*
 * Tracks whether the settings drawer has ever been opened, using one boolean preference, and draws
 * the dot shown until then.
 */
package com.garlero.settings.ui

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.datastore.preferences.core.booleanPreferencesKey
import com.ixnerex.commonandroid.utils.getValue
import com.ixnerex.commonandroid.utils.save
import kotlinx.coroutines.flow.first

private val drawerOpenedKey = booleanPreferencesKey("settingsDrawerOpened")

/**
 * Whether the settings drawer has ever been opened. Stored the first time the drawer opens; true
 * until the stored value is read, so no unread dot flashes up.
 */
@Composable
fun rememberDrawerOpenPref(context: Context, scaffoldState: ScaffoldState): State<Boolean> {
    // The read flow is built once for each context, so recomposition does not restart it.
    val opened = remember(context) { getValue(context, drawerOpenedKey, false) }.collectAsState(true)
    // The effect restarts if scaffoldState changes. If it leaves composition before the drawer
    // opens, its coroutine is cancelled and nothing is saved.
    LaunchedEffect(scaffoldState) {
        // snapshotFlow turns the drawer's open state into a flow, and first suspends until that
        // state is first true.
        snapshotFlow { scaffoldState.drawerState.isOpen }.first { it }
        // Writes true each time the effect runs and the drawer opens, even when true is already
        // stored.
        save(context, drawerOpenedKey, true)
    }
    return opened
}

/** Small dot telling that the settings drawer has something not seen yet. */
@Composable
fun UnreadDrawerDot(modifier: Modifier = Modifier) {
    // An 8 dp circle in the theme's error colour.
    Box(modifier.size(8.dp).background(MaterialTheme.colors.error, CircleShape))
}
