/*
 * Resolves Hilt view models inside Compose from either the view tree's ViewModelStoreOwner or a
 * back-stack entry found by route, so composables can share one instance.
 */
package com.garlero.rolly.image.utils

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalView
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController

@Composable
public inline fun <reified VM : ViewModel> viewHiltViewModel(): VM {
    val view = LocalView.current
    // Throws IllegalStateException when no owner is attached to the view tree.
    val owner = checkNotNull(view.findViewTreeViewModelStoreOwner())
    return hiltViewModel<VM>(owner)
}
@Composable
public inline fun <reified VM : ViewModel> getHiltGraphVm(navController: NavController, navBackStackEntry: NavBackStackEntry, route: String): VM {
    // Keyed on the current entry so the lookup reruns only when it changes; getBackStackEntry
    // throws if the route is absent.
    val parentEntry = remember(navBackStackEntry) {
        navController.getBackStackEntry(route)
    }
    return hiltViewModel<VM>(parentEntry)
}
