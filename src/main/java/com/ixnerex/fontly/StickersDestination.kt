/*
 * Shows the sticker categories list and connects its select, open and back callbacks to navigation
 * and to the editor view model. The main route must already be on the back stack, or the entry
 * lookup throws.
 */
package com.ixnerex.fontly

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.ixnerex.fontly.ui.editor.FontlyEditorVM
import com.ixnerex.fontly.ui.navigation.RootScreen
import com.ixnerex.fontly.ui.stickers.StickersCategoriesList

class StickersDestination(
    private val navController: NavHostController
) {
    @Composable
    operator fun AnimatedContentScope.invoke(backStackEntry: NavBackStackEntry) {
        // The editor view model is scoped to the main screen's back stack entry
        val mainEntry = remember(backStackEntry) {
            // The result is keyed on this entry, so the lookup repeats only when the entry
            // changes, not on every recomposition.
            navController.getBackStackEntry(RootScreen.Main.route)
        }
        val viewModel: FontlyEditorVM = hiltViewModel(mainEntry)
        StickersCategoriesList(
            onSelect = StickersSelectHandler(navController),
            onCategoryOpen = StickersOpenHandler(viewModel, navController),
            onBack = StickersBackHandler(navController)
        )
    }
}
