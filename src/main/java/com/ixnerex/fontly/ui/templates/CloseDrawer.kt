/*
 * Suspends until the scaffold's navigation drawer has finished closing.
 */
package com.ixnerex.fontly.ui.templates

import androidx.compose.material.ScaffoldState

internal suspend fun closeDrawer(scaffoldState: ScaffoldState) {
    scaffoldState.drawerState.close()
}
