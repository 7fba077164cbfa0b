/*
 * Suspends until the scaffold's navigation drawer has finished closing.
 */
package com.ixnerex.fontly.ui.templates

import androidx.compose.material.ScaffoldState

private suspend fun closeDrawerScreen17(scaffoldState: ScaffoldState) {
    scaffoldState.drawerState.close()
}
