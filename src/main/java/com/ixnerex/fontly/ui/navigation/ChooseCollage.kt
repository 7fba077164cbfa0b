/*
 * Hands a chosen collage back to whoever opened the collage picker. The picker destination shows
 * CollagesGrid. A tap first pops back, then passes the collage to onCollageReady on the
 * SelectCollageVM that the ChooserCollage is built on.
 */
package com.ixnerex.fontly.ui.navigation

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalView
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.ixnerex.fontly.ui.templates.collage.CollagesGrid
import com.ixnerex.fontly.ui.templates.story.grid.TemplatesGridVM

@Composable
fun rememberCollageChooser(): ChooserCollage {
    // Scoped to the view tree owner, so this chooser and the ChooseCollage destination share one
    // SelectCollageVM.
    val selectCollageVM: SelectCollageVM =
        hiltViewModel(checkNotNull(LocalView.current.findViewTreeViewModelStoreOwner()))
    return ChooserCollage(selectCollageVM)
}

fun NavGraphBuilder.addSelectCollageDestination(controller: NavController) {
    composable(RootScreen.ChooseCollage.route) {
        // checkNotNull throws IllegalStateException when the view has no ViewModelStoreOwner.
        // Using the view tree owner instead of this destination's back-stack entry keeps the view
        // model alive after navigateUp.
        val selectCollageVM: SelectCollageVM =
            hiltViewModel(checkNotNull(LocalView.current.findViewTreeViewModelStoreOwner()))
        CollagesGrid(
            vm = hiltViewModel<TemplatesGridVM>(),
            onStorySelected = { collage ->
                controller.navigateUp()
                selectCollageVM.onCollageReady(collage)
            },
        )
    }
}
