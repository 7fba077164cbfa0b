/*
 * Supplies the drawer body for the templates screen scaffold. This is a settings panel that shows
 * the Apphud user id as support info, the current premium state, and a premium action.
 */
package com.ixnerex.fontly.ui.templates

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.apphud.sdk.Apphud
import com.garlero.settings.ui.SettingsContent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
internal fun TemplatesScreenScaffoldContent(
    onPremiumClick: () -> Unit,
    isUserPremium: State<Boolean>,
    coroutineScope: CoroutineScope,
    scaffoldState: ScaffoldState
): @Composable (ColumnScope.() -> Unit) {
    return {
        SettingsContent(
            versionName = "b.0.1.435",
            supportInfo = Apphud.userId(),
            isPremium = isUserPremium.value,
            onPremiumClick = onPremiumClick,
            drawerClose = {
                coroutineScope.launch {
                    // Closing the drawer is a suspending animation, so the click handler launches
                    // it in the given coroutine scope instead of calling it directly.
                    scaffoldState.drawerState.close()
                }
            }
        )
    }
}
