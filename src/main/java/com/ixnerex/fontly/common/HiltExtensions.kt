/*
 * Resolves a parent back-stack entry, by route string or by type R, remembers it, and creates a
 * Hilt view model scoped to it via hiltViewModel.
 */
package com.ixnerex.fontly.common

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.ViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController

@Composable
inline fun <reified VM : ViewModel> getHiltGraphVm(navController: NavController, route: String): VM {
    // Unkeyed remember keeps the first entry found for the life of this composition.
    val parentEntry = remember {
        navController.getBackStackEntry(route)
    }
    return hiltViewModel(parentEntry)
}

@Composable
inline fun <reified VM : ViewModel> getHiltGraphVmOptional(
    navController: NavController,
    route: String,
    entry: NavBackStackEntry,
): VM? {
    val parentEntry = remember(entry) {
        try {
            navController.getBackStackEntry(route)
        } catch (e: Exception) {
            null
        }
    }
    return parentEntry?.let {
        hiltViewModel(it)
    }
}

@Composable
inline fun <reified VM : ViewModel, reified R : Any> getHiltGraphVm(
    navController: NavController,
    entry: NavBackStackEntry
): VM {
    // Re-resolved when entry changes.
    val parentEntry = remember(entry) {
        navController.getBackStackEntry<R>()
    }
    return hiltViewModel(parentEntry)
}
