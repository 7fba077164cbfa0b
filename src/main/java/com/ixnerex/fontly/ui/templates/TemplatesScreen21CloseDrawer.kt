/*
 * Suspends until the scaffold's navigation drawer has fully closed.
 */
package com.ixnerex.fontly.ui.templates

import androidx.compose.material.ScaffoldState

private suspend fun closeDrawerScreen21(scaffoldState: ScaffoldState) {
    scaffoldState.drawerState.close()
}
