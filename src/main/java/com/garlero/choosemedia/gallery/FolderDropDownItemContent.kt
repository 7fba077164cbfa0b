/*
 * Renders the folder dropdown as grid item content. Each time it is invoked, it reads the selected
 * folder and the folder list from their State holders, and it sends any folder the user picks to
 * vm.selectFolder.
 */
package com.garlero.choosemedia.gallery

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue

private class FolderDropDownItemContent(
    private val selectedFolderState: State<String>,
    private val foldersState: State<List<String>>,
    private val vm: GalleryVM,
) : @Composable LazyGridItemScope.() -> Unit {
    @Composable
    override fun invoke(scope: LazyGridItemScope) {
        val selectedFolder by selectedFolderState
        val folders = foldersState.value
        FolderDropDown(selectedFolder = selectedFolder, folders = folders) {
            vm.selectFolder(it)
        }
    }
}
