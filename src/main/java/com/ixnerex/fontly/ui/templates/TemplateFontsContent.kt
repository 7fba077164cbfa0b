/*
 * Builds the navigation destination for the fonts grid and wires its callbacks to the fonts view
 * model and to the caller's handlers. Loading and downloading font files go straight to the view
 * model. Starring and custom font upload are passed to the caller's lambdas unchanged.
 */
package com.ixnerex.fontly.ui.templates

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.ixnerex.fontly.FontsVM
import com.ixnerex.fontly.ui.templates.fonts.FontsScreen
import com.ixnerex.fontly.ui.templates.TemplateItemUIData

@Composable
internal fun TemplateFontsContent(
    gridContentPadding: PaddingValues,
    changeStarredState: (TemplateItemUIData) -> Unit,
    onUploadCustomFontClick: () -> Unit,
    fontVM: FontsVM,
    onTemplateItemSelected: (TemplateItemUIData) -> Unit
): @Composable (AnimatedContentScope.(NavBackStackEntry) -> Unit) {
    return {
        // When a font is used, the view model first records its id, and only then is the caller
        // told of the selection.
        FontsScreen(
            contentPadding = gridContentPadding,
            onTemplateClick = changeStarredState,
            onAddFontClick = onUploadCustomFontClick,
            onFontUsed = {
                fontVM.fontUsed(it.id)
                onTemplateItemSelected(it)
            },
            loadFontFile = { fontVM.getFontFile(it) },
            onDownloadClick = { fontVM.downloadFontAsync(it) },
        )
    }
}
