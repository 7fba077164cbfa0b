/*
 * Fills a dropdown menu column with one row per folder, in list order, and tints the row of the
 * selected folder with the primary colour at 0.2 alpha. Clicking a row reports that folder through
 * onFolderSelected and then closes the menu by writing false into the shared isOpen state.
 */
package com.garlero.choosemedia.gallery

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

internal class FolderDropDownMenuContent(
    private val folders: List<String>,
    private val onFolderSelected: (String) -> Unit,
    private val selectedFolder: String,
    private val isOpen: MutableState<Boolean>,
) : @Composable ColumnScope.() -> Unit {

    @Composable
    override fun invoke(scope: ColumnScope) {
        // Folders are matched by string equality, so if a folder name appears twice and equals
        // selectedFolder, both of its rows are tinted.
        folders.forEach { folder ->
            //check if this item is selected, then mark background as primary color
            val backgroundColor =
                if (folder == selectedFolder) Modifier.background(
                    MaterialTheme.colors.primary.copy(
                        alpha = 0.2f
                    )
                ) else Modifier
            // The click lambda is remembered per callback and folder, so recomposition reuses it
            // until one of those two changes.
            DropdownMenuItem(
                onClick = remember(onFolderSelected, folder) {
                    {
                        onFolderSelected(folder)
                        isOpen.value = false
                    }
                },
                modifier = backgroundColor
            ) {
                DropDownFolderItem(folder = folder)
            }
        }
    }
}
