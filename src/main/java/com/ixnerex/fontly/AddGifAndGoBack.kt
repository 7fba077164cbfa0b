/*
 * Callback that takes a GIF file path, adds it to the editor view model first, then navigates up
 * from the current destination.
 */
package com.ixnerex.fontly

import androidx.navigation.NavHostController
import com.ixnerex.fontly.ui.editor.FontlyEditorVM

private class AddGifAndGoBack(private val mainEditorVm: FontlyEditorVM,
                              private val navController: NavHostController,
    ) : (String) -> Unit {
    override fun invoke(giphyFilePath: String) {
        mainEditorVm.addGif(giphyFilePath)
        navController.navigateUp()
    }
}
